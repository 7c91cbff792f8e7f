package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
import com.github.norlator.gender.client.GenderClient;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

/** Reusable template to make a clean and structured screen. */
public abstract class ScreenBase extends GuiScreen
{
	/** String to display at the top of the screen. */
	private String title;

	// Buttons
	/** Used to exit the current screen. */
	protected ImageButton butExit;
	/** Used to open the configuration screen. */
	private ImageButton butConfig;
	/** Used to open the player profile screen. */
	private ImageButton butProfile;
	/** Used to open the player list screen. */
	private ImageButton butList;
	/** Used to open the information screen. */
	private ImageButton butInfo;

	/**
	 * @see net.minecraft.client.gui.GuiScreen#GuiScreen()
	 * @param title
	 *            String to display at the top of the screen.
	 */
	protected ScreenBase(String title)
	{
		this.title = title;
	}

	@Override
	public void func_73876_c()
	{
		super.func_73876_c();
	}

	public void func_146281_b()
	{
		// Turns key repeat off when the screen closes.
		Keyboard.enableRepeatEvents(false);
	}

	/**
	 * Like {@link #func_146284_a} except only handles buttons relevant to this
	 * base.
	 * 
	 * @see net.minecraft.client.gui.GuiScreen#func_146284_a(GuiButton)
	 */
	protected void checkBaseButtons(GuiButton button)
	{
		// Precondition: func_73866_w_ must have run so the buttons are not null. Buttons are
		// matched by id, so a subclass id must not repeat ids 0 to 4.
		if(button.field_146127_k == butExit.field_146127_k) AccessorMC.displayScreen(null);
		else if(button.field_146127_k == butConfig.field_146127_k) AccessorMC.displayScreen(new ScreenConfig());
		else if(button.field_146127_k == butProfile.field_146127_k) AccessorMC.displayScreen(new ScreenProfile());
		else if(button.field_146127_k == butList.field_146127_k) AccessorMC.displayScreen(new ScreenList());
		else if(button.field_146127_k == butInfo.field_146127_k) AccessorMC.displayScreen(new ScreenInfo());
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		// The base buttons take ids 0 to 4 in order. Subclasses start higher to keep ids unique.
		int id = 0;
		// Close button
		func_189646_b(butExit = new ImageButton(id++, field_146294_l / 2 - 11, field_146295_m - 22, 20, 20, 0, 0, 20, GenderClient.TEX_ICONS, 256, 256, "Exit"));
		// Extra buttons
		func_189646_b(butConfig = new ImageButton(id++, field_146294_l - 22, field_146295_m - 22, 20, 20, 40, 0, 20, GenderClient.TEX_ICONS, 256, 256, "Config"));
		// Profile and List sit at the bottom left, 2 pixels apart. Info and Config sit at the
		// bottom right.
		func_189646_b(butProfile = new ImageButton(id++, 24, field_146295_m - 22, 20, 20, 80, 0, 20, GenderClient.TEX_ICONS, 256, 256, "Profile"));
		func_189646_b(butList = new ImageButton(id++, 2, field_146295_m - 22, 20, 20, 100, 0, 20, GenderClient.TEX_ICONS, 256, 256, "List"));
		func_189646_b(butInfo = new ImageButton(id++, field_146294_l - 44, field_146295_m - 22, 20, 20, 20, 0, 20, GenderClient.TEX_ICONS, 256, 256, "Info"));
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Color values used for background and lines.
		int color1 = 0x21D1D1DB, color2 = 0xAACCCCFF;
		// Top info box
		func_73734_a(0, 0, field_146294_l, 24, color1);
		// A 2-pixel line under the top box. The bottom box gets the same line above it.
		func_73734_a(0, 24, field_146294_l, 26, color2);
		// Bottom info box
		func_73734_a(0, field_146295_m - 24, field_146294_l, field_146295_m, color1);
		func_73734_a(0, field_146295_m - 26, field_146294_l, field_146295_m - 24, color2);
		// Title
		// While scaled by 2, coordinates are halved, so width / 4 centers the text and y 3 lands 6
		// pixels down.
		GL11.glScaled(2, 2, 2);
		field_146289_q.func_78276_b(title, field_146294_l / 4 - field_146289_q.func_78256_a(title) / 2, 3, -1);
		// Restores the scale so buttons and hover text draw at normal size.
		GL11.glScaled(0.5, 0.5, 0.5);
		// Check for button hover
		for(GuiButton button : field_146292_n)
		{
			if(button instanceof ImageButton)
			{
				if(button.func_146115_a())
				{
					String msg = ((ImageButton) button).field_146126_j;
					if(msg != null)
					{
						// The hover text is centered just above the bottom box.
						field_146289_q.func_78276_b(msg, field_146294_l / 2 - field_146289_q.func_78256_a(msg) / 2 - 1, field_146295_m - 34, -1);
					}
				}
			}
		}
		// Buttons are drawn last, over the boxes and text.
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}
