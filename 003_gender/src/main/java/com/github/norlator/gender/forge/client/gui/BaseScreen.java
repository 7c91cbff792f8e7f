/*
 * Abstract base for the mod's GUI screens. m_7856_ calls super and then, when Minecraft.m_91087_()
 * is non-null, runs init(mc), which places five shared 20x20 image buttons cut from
 * Assets.TEX_GENDER_UI. Each button's press passes a new screen, or null for Exit, to
 * Accessor.instance().displayScreen. Subclasses override init and call super.init first, so the
 * shared buttons exist before their own widgets. m_6305_ paints strips at top and bottom, draws
 * the title at double scale, then calls super.
 */
package com.github.norlator.gender.forge.client.gui;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.assets.Assets;
import com.github.norlator.gender.core.client.cfg.Config;
import com.github.norlator.gender.forge.client.Accessor;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;

/**
 * Common configuration for screens.
 *
 */
public abstract class BaseScreen extends Screen
{
	/**
	 * Kept in a field so ConfigScreen can keep this one button after dropping the others.
	 */
	protected ImageButton butExit;
	
	protected BaseScreen(String title)
	{
		super(new TextComponent(title));
	}

	/*
	 * System initialization
	 */
	@Override
	public void m_7856_()
	{
		super.m_7856_();
		if(Minecraft.m_91087_() != null)
			init(Minecraft.m_91087_());
	}

	/**
	 * Each ImageButton reads a 20x20 region at (u, 0) of a 240x80 texture, with the hover variant
	 * 20 rows lower; the u values 0, 40, 80, 100 and 20 pick the icons for Exit, Client
	 * Configuration, My Profile, Profile List and Information.
	 */
	public void init(Minecraft mc) {
		ResourceLocation tex = Assets.TEX_GENDER_UI.get();

		butExit = this.m_142416_(new ImageButton(this.f_96543_/2 - 11, this.f_96544_ - 22, 20, 20, 0, 0, 20, tex, 240, 80, (button) -> {
			Accessor.instance().displayScreen(null);
		}, new TextComponent("Exit")));

		this.m_142416_(new ImageButton(this.f_96543_ - 22, this.f_96544_ - 22, 20, 20, 40, 0, 20, tex, 240, 80, (button) -> {
			Accessor.instance().displayScreen(new ConfigScreen());
		}, new TextComponent("Client Configuration")));
		
		this.m_142416_(new ImageButton(24, this.f_96544_ - 22, 20, 20, 80, 0, 20, tex, 240, 80, (button) -> {
			Accessor.instance().displayScreen(new ProfileScreen());
		}, new TextComponent("My Profile")));
		
		this.m_142416_(new ImageButton(2, this.f_96544_ - 22, 20, 20, 100, 0, 20, tex, 240, 80, (button) -> {
			// The list screen gets true only when Config.serverPriority.value is set and the temp
			// manager's list is non-empty; an empty list gives false even with the setting on.
			Accessor.instance().displayScreen(new ListScreen(Config.serverPriority.value && Gender.client().tempMgr.getList().size() > 0));
		}, new TextComponent("Profile List")));
		
		this.m_142416_(new ImageButton(this.f_96543_ - 44, this.f_96544_ - 22, 20, 20, 20, 0, 20, tex, 240, 80, (button) -> {
			Accessor.instance().displayScreen(new InfoScreen());
		}, new TextComponent("Information")));
	}
	
	/*
	 * Display rendering
	 */
	@Override
	public void m_6305_(PoseStack matrixStack, int mX, int mY, float partialTicks)
	{
		// Background
		this.m_96626_(0);

		// Top strip covers rows 0 to 24 with a 2-row line under it, and the bottom mirrors this
		// from f_96544_ - 26.
		this.m_93172_(matrixStack, 0, 0, this.f_96543_, 24, 0x21D1D1DB);
		this.m_93172_(matrixStack, 0, 24, this.f_96543_, 26, 0xAACCCCFF);
		this.m_93172_(matrixStack, 0, this.f_96544_ - 24, this.f_96543_, this.f_96544_, 0x21D1D1DB);
		this.m_93172_(matrixStack, 0, this.f_96544_ - 26, this.f_96543_, this.f_96544_ - 24, 0xAACCCCFF);
		
		// Title, drawn at double scale
		{
			String title = this.f_96539_.getString();
			int x = this.f_96547_.m_92895_(title);
			// The 2.0 and 0.5 calls bracket the title, so its coordinates are halved before
			// drawing: with f_96543_ 400 and a m_92895_ result of 60, x = 400/2/2 - 60/2 = 70; the
			// 0.5 call restores unit scale for what follows.
			matrixStack.m_85841_(2.0f, 2.0f, 2.0f);
			this.f_96547_.m_92883_(matrixStack, title, this.f_96543_/2/2 - x/2, (3+this.f_96547_.f_92715_/2)/2, 0xFFFFFFFF);
			matrixStack.m_85841_(0.5f, 0.5f, 0.5f);
		}
		
		// Runs last so the widgets draw over the strips and the title.
		super.m_6305_(matrixStack, mX, mY, partialTicks);
	}
	
}
