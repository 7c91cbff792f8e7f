/*
 * Abstract base for the mod's screens, giving each a title, top and bottom bars and five
 * navigation ImageButtons with ids 0 to 4. func_73866_w_ must run before checkBaseButtons, since
 * the button fields are only assigned there, and subclasses must keep their own button ids outside
 * 0 to 4 because buttons are matched by id. Clicking a navigation button swaps in a new screen
 * through AccessorMC, with null closing the GUI. The draw pass paints bars, the doubled-size title
 * and the hovered button's label before drawing the buttons.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public abstract class ScreenBase extends GuiScreen {
	private String title;

	// buttons
	protected ImageButton butExit;
	private ImageButton butConfig;
	private ImageButton butProfile;
	private ImageButton butList;
	private ImageButton butInfo;

	// constructor
	protected ScreenBase(String title) {
		this.title = title;
	}

	@Override
	public void func_73876_c() {
		super.func_73876_c();
	}

	public void func_146281_b() {
		Keyboard.enableRepeatEvents(false);
	}

	// interaction
	protected void checkBaseButtons(GuiButton button) { // handles base buttons
		// Compares ids rather than references, so a button rebuilt with the same id still matches;
		// an id matching none of the five is ignored.
		if (button.field_146127_k == butExit.field_146127_k) AccessorMC.instance().displayScreen(null);
		else if (button.field_146127_k == butConfig.field_146127_k) AccessorMC.instance().displayScreen(new ScreenConfig());
		else if (button.field_146127_k == butProfile.field_146127_k) AccessorMC.instance().displayScreen(new ScreenProfile());
		else if (button.field_146127_k == butList.field_146127_k) AccessorMC.instance().displayScreen(new ScreenList());
		else if (button.field_146127_k == butInfo.field_146127_k) AccessorMC.instance().displayScreen(new ScreenInfo());
	}

	// draw
	@Override
	public void func_73866_w_() {
		super.func_73866_w_();
		// init basic buttons
		int id = 0;
		// Ids run 0 to 4 in this order, all in the bottom bar 22 pixels up; on a 320 wide screen
		// Exit sits at x 149, Config at 298, Info at 276, List at 2 and Profile at 24.
		func_189646_b(butExit = new ImageButton(id++, field_146294_l / 2 - 11, field_146295_m - 22, 0, 0, "Exit"));
		func_189646_b(butConfig = new ImageButton(id++, field_146294_l - 22, field_146295_m - 22, 40, 0, "Config"));
		func_189646_b(butProfile = new ImageButton(id++, 24, field_146295_m - 22, 80, 0, "Profile"));
		func_189646_b(butList = new ImageButton(id++, 2, field_146295_m - 22, 100, 0, "List"));
		func_189646_b(butInfo = new ImageButton(id++, field_146294_l - 44, field_146295_m - 22, 20, 0, "Info"));
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		// draw background
		func_73734_a(0, 0, field_146294_l, 24, 0x21d1d1db);
		func_73734_a(0, 24, field_146294_l, 26, 0xaaccccff);
		func_73734_a(0, field_146295_m - 24, field_146294_l, field_146295_m, 0x21d1d1db);
		func_73734_a(0, field_146295_m - 26, field_146294_l, field_146295_m - 24, 0xaaccccff);
		// draw title
		String text = title;
		// Text drawn while scaled by 2 has its coordinates doubled, so centring uses width / 4 and
		// y 3 lands 6 pixels down; the 0.5 scale below restores the matrix for the rest of the
		// draw.
		GL11.glScaled(2, 2, 2);
		field_146289_q.func_78276_b(text, field_146294_l / 4 - field_146289_q.func_78256_a(text) / 2, 3, 0xffffffff);
		GL11.glScaled(0.5, 0.5, 0.5);
		// draw button descriptions
		for (Object obj : field_146292_n) {
			// Hover comes from func_146115_a, which for ImageButton reflects the previous draw,
			// since buttons are drawn only after this loop.
			if ((obj instanceof ImageButton) && (((GuiButton) obj).func_146115_a())) {
				String msg = ((ImageButton) obj).field_146126_j;
				// Centres the hovered button's text just above the bottom bar, 34 pixels from the
				// screen's lower edge.
				if (msg != null) field_146289_q.func_78276_b(msg, field_146294_l / 2 - field_146289_q.func_78256_a(msg) / 2 - 1, field_146295_m - 34, 0xffffffff);
			}
		}
		// draw buttons
		super.func_73863_a(mouseX, mouseY, partialTicks);
	}
}
