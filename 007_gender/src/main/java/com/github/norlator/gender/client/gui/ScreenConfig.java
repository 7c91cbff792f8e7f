/*
 * Builds the client settings screen: each init lays out two columns of setting buttons under the
 * inherited navigation bar, each labelled with a setting's current name and value. A click goes
 * first to the base navigation handler, then either restores defaults or toggles the matched
 * setting. Both paths open a new ScreenConfig with the same exitOnly flag, so the labels are
 * rebuilt from the new values.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
import com.github.norlator.gender.core.client.Config;
import com.github.norlator.gender.core.client.ConfigSetting;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;

/** Class used for gui configuration of the mod's options. */
public final class ScreenConfig extends ScreenBase
{
	/** True to show only the exit button of the navigation bar, above the settings. */
	private boolean exitOnly;

	// Buttons
	private GuiButton butDef;
	/**
	 * Each button field is assigned in func_73866_w_ and compared by id in func_146284_a, so the
	 * screen must be initialised before clicks arrive.
	 */
	private GuiButton butPri;
	private GuiButton butPA;
	private GuiButton butPG;
	private GuiButton butPS;
	private GuiButton butPE;
	private GuiButton butDA;
	private GuiButton butDG;
	private GuiButton butDM;
	private GuiButton butZG;

	/** @see net.minecraft.client.gui.GuiScreen#GuiScreen() */
	public ScreenConfig()
	{
		// Defaults to the full navigation bar.
		this(false);
	}

	/**
	 * @see net.minecraft.client.gui.GuiScreen#GuiScreen()
	 * @param exitOnly
	 *            True to show only the exit button of the navigation bar.
	 */
	public ScreenConfig(boolean exitOnly)
	{
		super("Client Configuration");
		this.exitOnly = exitOnly;
	}

	@Override
	protected void func_146284_a(GuiButton button)
	{
		// Navigation ids run 0 to 4 and setting ids start at 20, so a navigation click matches
		// none of the checks below.
		checkBaseButtons(button);
		if(button.field_146127_k == butDef.field_146127_k)
		{
			// Reset config to default and update
			Config.defaults();
			Config.updateConfig();
			// Reopening rebuilds every button, so the labels show the restored default values.
			AccessorMC.displayScreen(new ScreenConfig(exitOnly));
		}
		else
		{
			// Toggle relevant config option
			ConfigSetting<?, ?> setting = null;
			// Ids follow creation order: butPri is 20 and butZG is 28.
			if(button.field_146127_k == butPri.field_146127_k) setting = Config.serverPriority;
			else if(button.field_146127_k == butPA.field_146127_k) setting = Config.playerAges;
			else if(button.field_146127_k == butPG.field_146127_k) setting = Config.playerGenders;
			else if(button.field_146127_k == butPS.field_146127_k) setting = Config.playerGenderSounds;
			else if(button.field_146127_k == butPE.field_146127_k) setting = Config.playerUsernameEffect;
			else if(button.field_146127_k == butDA.field_146127_k) setting = Config.defaultPlayerAge;
			else if(button.field_146127_k == butDG.field_146127_k) setting = Config.defaultPlayerGender;
			else if(button.field_146127_k == butDM.field_146127_k) setting = Config.defaultPlayerModel;
			else if(button.field_146127_k == butZG.field_146127_k) setting = Config.zombieGenders;
			// A click that matched no setting, such as a navigation button, leaves setting null
			// and toggles nothing.
			if(setting != null)
			{
				Config.toggle(setting);
				// Reopen the gui to reset button text
				AccessorMC.displayScreen(new ScreenConfig(exitOnly));
			}
		}
	}

	@Override
	public void func_73866_w_()
	{
		super.func_73866_w_();
		// If config buttons are not shown
		if(exitOnly)
		{
			// The base init has already added all five navigation buttons. Clearing the list and
			// re-adding only the exit button hides the rest, while their fields stay set so
			// checkBaseButtons can still compare ids.
			ImageButton keep = butExit;
			field_146292_n.clear();
			func_189646_b(keep);
		}
		ScaledResolution resolution = new ScaledResolution(field_146297_k);
		int wid = 180, hei = 20;
		// With a scaled width of 400, c1x is 17 and c2x is 201, leaving a 4-pixel gap around the
		// centre.
		int c1x = resolution.func_78326_a() / 2 - wid - 3;
		int c2x = resolution.func_78326_a() / 2 + 1;
		// Integer halving: a scaled height of 240 with ten settings gives 120 - 4*20 + 2 = 42.
		int y1 = resolution.func_78328_b() / 2 - (Config.settings.length / 2 - 1) * hei + 2;
		// x and y are reused for each column
		int x = c1x, y = y1, id = 20;
		// First column
		func_189646_b(butPri = new GuiButton(id++, x, y, wid, hei, Config.serverPriority.getName() + ": " + Config.serverPriority.getValueStr()));
		// Rows step by the button height plus a 4-pixel gap.
		y += hei + 4;
		func_189646_b(butPA = new GuiButton(id++, x, y, wid, hei, Config.playerAges.getName() + ": " + Config.playerAges.getValueStr()));
		y += hei + 4;
		func_189646_b(butPG = new GuiButton(id++, x, y, wid, hei, Config.playerGenders.getName() + ": " + Config.playerGenders.getValueStr()));
		y += hei + 4;
		func_189646_b(butPS = new GuiButton(id++, x, y, wid, hei, Config.playerGenderSounds.getName() + ": " + Config.playerGenderSounds.getValueStr()));
		y += hei + 4;
		func_189646_b(butPE = new GuiButton(id++, x, y, wid, hei, Config.playerUsernameEffect.getName() + ": " + Config.playerUsernameEffect.getValueStr()));
		// Second column
		x = c2x;
		y = y1;
		func_189646_b(butDA = new GuiButton(id++, x, y, wid, hei, Config.defaultPlayerAge.getName() + ": " + Config.defaultPlayerAge.getValueStr()));
		y += hei + 4;
		func_189646_b(butDG = new GuiButton(id++, x, y, wid, hei, Config.defaultPlayerGender.getName() + ": " + Config.defaultPlayerGender.getValueStr()));
		y += hei + 4;
		func_189646_b(butDM = new GuiButton(id++, x, y, wid, hei, Config.defaultPlayerModel.getName() + ": " + Config.defaultPlayerModel.getValueStr()));
		y += hei + 4;
		func_189646_b(butZG = new GuiButton(id++, x, y, wid, hei, Config.zombieGenders.getName() + ": " + Config.zombieGenders.getValueStr()));
		y += hei + 4;
		// Set Defaults becomes the fifth row of the second column, with id 29.
		func_189646_b(butDef = new GuiButton(id++, x, y, wid, hei, "Set Defaults"));
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks)
	{
		// Draw the default background
		func_146278_c(0);
		// The background is drawn first, so the bars, title and buttons render over it.
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}
