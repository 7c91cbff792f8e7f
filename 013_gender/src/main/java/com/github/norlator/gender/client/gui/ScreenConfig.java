/*
 * Client settings screen that shows one GuiButton per Config setting in two columns, plus a Set
 * Defaults button. A click first goes to the base navigation check, then either resets all
 * settings or toggles the matching one, and in both cases opens a fresh ScreenConfig so every
 * label is rebuilt from the new values. The exitOnly flag carries over to each reopened screen and
 * hides the other navigation buttons.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
import com.github.norlator.gender.core.client.Config;
import com.github.norlator.gender.core.client.ConfigSetting;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.ScaledResolution;

public final class ScreenConfig extends ScreenBase {
	private boolean exitOnly; // exit button only
	private GuiButton butDef; // defaults button
	private GuiButton butPri; // priority
	private GuiButton butPA; // player age
	private GuiButton butPG; // player gender
	private GuiButton butPS; // player sounds
	private GuiButton butPE; // player effects
	private GuiButton butDA; // default age
	private GuiButton butDG; // default gender
	private GuiButton butDM; // default model
	private GuiButton butZG; // zombie genders

	public ScreenConfig() {
		this(false);
	}

	public ScreenConfig(boolean exitOnly) {
		super("Client Configuration");
		this.exitOnly = exitOnly;
	}

	@Override
	protected void func_146284_a(GuiButton button) {
		// check base (exit...) buttons (handles state change)
		checkBaseButtons(button);

		// check our buttons, handle state change
		if (button.field_146127_k == butDef.field_146127_k) { // defaults button
			// updateConfig follows defaults() so the reset values are applied before the screen
			// reopens and reads them for its labels.
			Config.defaults(); // reset to defaults
			Config.updateConfig(); // apply config
			AccessorMC.instance().displayScreen(new ScreenConfig(exitOnly));
			return; // stop
		}

		// find toggle setting
		ConfigSetting<?, ?> setting = null; // our found setting, null is nothing changed
		// Button ids are 20 and up, so they never collide with the base ids 0 to 4 that
		// checkBaseButtons already handled.
		if (button.field_146127_k == butPri.field_146127_k) setting = Config.serverPriority;
		else if (button.field_146127_k == butPA.field_146127_k) setting = Config.playerAges;
		else if (button.field_146127_k == butPG.field_146127_k) setting = Config.playerGenders;
		else if (button.field_146127_k == butPS.field_146127_k) setting = Config.playerGenderSounds;
		else if (button.field_146127_k == butPE.field_146127_k) setting = Config.playerUsernameEffect;
		else if (button.field_146127_k == butDA.field_146127_k) setting = Config.defaultPlayerAge;
		else if (button.field_146127_k == butDG.field_146127_k) setting = Config.defaultPlayerGender;
		else if (button.field_146127_k == butDM.field_146127_k) setting = Config.defaultPlayerModel;
		else if (button.field_146127_k == butZG.field_146127_k) setting = Config.zombieGenders;

		// toggle config, reinit GUI
		if (setting != null) {
			// Toggling changes the stored value but not this screen's labels, hence the new screen
			// opened next.
			Config.toggle(setting);
			AccessorMC.instance().displayScreen(new ScreenConfig(exitOnly));
		}
	}

	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		// Clears after the base buttons are built, so the other navigation fields stay assigned
		// and checkBaseButtons can still compare their ids even though they are not shown.
		if (exitOnly) {
			ImageButton keep = butExit;
			field_146292_n.clear();
			func_189646_b(keep);
		}
		// draw our config buttons
		ScaledResolution resolution = new ScaledResolution(field_146297_k);
		int wid = 180;
		int hei = 20;
		// Two 180 wide columns with a 4 pixel gap centred on the screen; at scaled width 400, the
		// left column starts at x 17 and the right at x 201.
		int c1x = resolution.func_78326_a() / 2 - wid - 3;
		int c2x = resolution.func_78326_a() / 2 + 1;
		// Centres the stack using half the settings count; with 10 settings, y1 is height / 2
		// minus 80 plus 2, and each row moves 24 pixels down (20 high plus a 4 gap).
		int y1 = resolution.func_78328_b() / 2 - (Config.settings.length / 2 - 1) * hei + 2;
		int x = c1x;
		int y = y1;
		int id = 20;
		func_189646_b(butPri = new GuiButton(id++, x, y, wid, hei, Config.serverPriority.getName() + ": " + Config.serverPriority.getValueStr()));
		y += hei + 4;
		func_189646_b(butPA = new GuiButton(id++, x, y, wid, hei, Config.playerAges.getName() + ": " + Config.playerAges.getValueStr()));
		y += hei + 4;
		func_189646_b(butPG = new GuiButton(id++, x, y, wid, hei, Config.playerGenders.getName() + ": " + Config.playerGenders.getValueStr()));
		y += hei + 4;
		func_189646_b(butPS = new GuiButton(id++, x, y, wid, hei, Config.playerGenderSounds.getName() + ": " + Config.playerGenderSounds.getValueStr()));
		y += hei + 4;
		func_189646_b(butPE = new GuiButton(id++, x, y, wid, hei, Config.playerUsernameEffect.getName() + ": " + Config.playerUsernameEffect.getValueStr()));
		// The right column restarts at y1, holding four settings and then Set Defaults in its
		// fifth row.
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
		func_189646_b(butDef = new GuiButton(id++, x, y, wid, hei, "Set Defaults"));
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		func_146278_c(0); // background
		// Called after the background so the bars, title and buttons from the base class are
		// painted over it.
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}
