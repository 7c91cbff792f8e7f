/*
 * Client configuration screen. init lays out one toggle button per entry of Config.settings in two
 * columns, then a Set Defaults button. Every press changes the config and opens a fresh
 * ConfigScreen, so the button labels show the new values. openedFromModList is passed into each
 * rebuilt screen; when it is true, only the inherited exit button is kept.
 */
package com.github.norlator.gender.forge.client.gui;

import com.github.norlator.gender.core.client.cfg.Config;
import com.github.norlator.gender.core.client.cfg.ConfigSetting;
import com.github.norlator.gender.forge.client.Accessor;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.network.chat.TextComponent;

public final class ConfigScreen extends BaseScreen
{
	private boolean openedFromModList;

	/*
	 * Constructor
	 */
	public ConfigScreen()
	{
		this(false);
	}
	
	public ConfigScreen(boolean isPreviousScreenModList)
	{
		super("Client Configuration");
		this.openedFromModList = isPreviousScreenModList;
	}
	
	/*
	 * System initialization
	 */
	@Override
	public void init(Minecraft mc) {
		super.init(mc);

		// m_169413_ runs after super.init has added the shared buttons, so butExit is saved first
		// and re-added alone.
		if(this.openedFromModList)
		{
			// Only the exit button is kept
			ImageButton keep = this.butExit;

			this.m_169413_();
			this.m_142416_(keep);
		}
		
		final int bW = 210; // button width
		final int bH = 20; // button height
		int currX, currY;
		
		int c1x = this.f_96543_/2 - bW - 1; // column 1
		int c2x = this.f_96543_/2 + 2; // column 2
		// maxY is half the settings count by integer division; the first row starts (maxY-1)*bH
		// above f_96544_/2, e.g. 8 settings give maxY 4 and a start 60 above.
		int maxY = Config.settings.length / 2;
		currY = this.f_96544_/2 - (maxY-1) * bH;
		currX = c1x;
		
		int i = 0;
		for(ConfigSetting<?,?> setting : Config.settings)
		{
			this.m_142416_(new Button(currX, currY, bW, bH, new TextComponent(setting.name + ": "+setting.getValueStr()), (button) -> {
				Config.toggle(setting);
				// Rebuilding the screen is what refreshes every label.
				Accessor.instance().displayScreen(new ConfigScreen(this.openedFromModList));
			}));
			currY += bH + 4;
			// Use a 2 column layout
			if(i >= Math.round(maxY) - .6 && i <= Math.round(maxY) + .6)
			{
				currX = c2x;
				currY = this.f_96544_/2 - (maxY-1) * bH;
			}
			i++;
		}
	
		// Uses the currX/currY left by the loop, so it sits directly below the last setting.
		this.m_142416_(new Button(currX, currY, bW, bH, new TextComponent("Set Defaults"), (button) -> {
			Config.defaults();
			Config.updateConfig();
			Accessor.instance().displayScreen(new ConfigScreen(this.openedFromModList));
		}));
	}
	
	/*
	 * Display rendering
	 */
	@Override
	public void m_6305_(PoseStack matrixStack, int mouseX, int mouseY, float partialTicks)
	{
		// Background
		this.m_96626_(0);
		super.m_6305_(matrixStack, mouseX, mouseY, partialTicks);
	}

}
