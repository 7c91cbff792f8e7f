/*
 * Shows every locally known player profile as a paged list of rows. The player can select one row
 * and cycle its age, gender and model, or delete it, and can add a new profile by name from a text
 * field. init builds one SpecialSlot per manager entry and sizes the pages. render recomputes the
 * visible window each frame, and renderList draws the rows and moves the four profile buttons onto
 * the selected row. The buttons, text field, slot list, manager and selection are static, so every
 * ScreenList shares them, and each edit rebuilds the screen through displayNew, keeping or
 * clearing the selection.
 */
package com.github.norlator.Gender.sides.client.gui;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.MinecraftFunct;
import com.github.norlator.Gender.profiles.EnumSettingAge;
import com.github.norlator.Gender.profiles.EnumSettingGender;
import com.github.norlator.Gender.profiles.EnumSettingModel;
import com.github.norlator.Gender.profiles.PlayerPreferences;
import com.github.norlator.Gender.sides.ListManagerBase;
import com.github.norlator.Gender.sides.client.ListManagerClient;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.util.text.StringTextComponent;

import org.lwjgl.glfw.GLFW;

public class ScreenList extends ScreenBase {

	private static SpecialButton butTogA;
	private static SpecialButton butTogG;
	private static SpecialButton butTogM;
	private static SpecialButton butAdd;
	private static SpecialButton butDel;
	private SpecialButton butPageInc;
	private SpecialButton butPageDec;

	private static TextFieldWidget textField;

	/**
	 * Index of the selected row, used both in list and in the manager's list, or -1 for none; it
	 * is static so a rebuilt screen can keep it.
	 */
	private static int selected = -1;
	/**
	 * Holds one slot per manager entry and is refilled on each init, so a slot's position here
	 * equals its index field.
	 */
	private static ArrayList<SpecialSlot> list = new ArrayList<SpecialSlot>();
	private static ListManagerClient manager;

	/** bounds of the background of the list */
	private int boundUpper = 32;
	/** bounds of the background of the list */
	private int boundRight;
	/** bounds of the background of the list */
	private int boundLower;
	/** bounds of the background of the list */
	private int boundLeft = 20;

	// page system things
	private int currentPage = 1;
	private int totalPages = 1;
	private int showable;
	private int viewingStartNum;
	private int viewingEndNum;

	/**
	 * Sets the shared selection after construction, so the next screen opens with that row still
	 * picked.
	 */
	public ScreenList(int prevSelected) {
		this();
		selected = prevSelected;
	}

	public ScreenList() {
		super(new StringTextComponent("Local Profile List"));
	}

	/**
	 * Passes a new ScreenList built with the given selection to the Minecraft client; toggles pass
	 * the current row, while add and delete pass -1.
	 */
	private void displayNew(int selected) {
		MinecraftFunct.mc()
				.func_147108_a(new ScreenList(selected));
	}

	@Override
	public void init(Minecraft mc, int width, int height) {
		super.init(mc, width, height);

		// With height 240 this gives boundLower 178, and init then gets showable = (178 - 32) / 22
		// = 6 rows per page.
		boundLower = height - 62;
		boundRight = width - 20;

		manager = (ListManagerClient) Gender.client()
				.getListManager();

		list.clear();
		for (int i = 0; i < manager.getList()
				.size(); i++)
			list.add(new SpecialSlot(i));

		// buttons
		this.addButton(butTogA = new SpecialButton(this, 8, 8, 20, 20, width * 2, height * 2, "Age")); // age
		// The four profile buttons start at twice the screen size, outside the visible area, until
		// renderList moves them onto a selected row.
		this.addButton(butTogG = new SpecialButton(this, 7, 7, 20, 20, width * 2, height * 2, "Gender")); // gender
		this.addButton(butTogM = new SpecialButton(this, 9, 9, 20, 20, width * 2, height * 2, "Model")); // model
		this.addButton(butDel = new SpecialButton(this, 11, 11, 20, 20, width * 2, height * 2, "Remove")); // del
		this.addButton(butAdd = new SpecialButton(this, 10, 10, 20, 20, width / 2 + 68, height - 58, "Add")); // add
		this.addButton(butPageInc = new SpecialButton(this, 12, 12, 10, 10, boundLeft + 12, boundLower + 8, "Next Page")); // +
		// Both page buttons use texture column 12, and SpecialButton picks different sprite rows
		// for ID 13.
		this.addButton(butPageDec = new SpecialButton(this, 13, 12, 10, 10, boundLeft, boundLower + 8, "Previous Page")); // -
		// TextField
		textField = new TextFieldWidget(font, width / 2 - 86, height - 58, 150, 20, "USERNAME");
		textField.func_146195_b(false);
		textField.func_146203_f(16);
		textField.func_146180_a("");
		// Adding the field to children lets the base screen route key and mouse input to it.
		children.add(textField);

		// page stuff
		showable = (boundLower - boundUpper) / (22);
		viewingStartNum = 0;
		viewingEndNum = showable - 1;
		currentPage = 1;

		// The integer part of the float's text sets totalPages when nonzero, and a nonzero
		// fractional part after it adds a page; e.g. 7 profiles with showable 6 give 8 / 6 =
		// 1.3333334, so totalPages is 2, while 3 profiles give 0.6666667 and stay at 1 page.
		float pageCount = ((float) (list.size() + 1)) / (float) showable;
		String[] strs = String.valueOf(pageCount)
				.split("\\.");
		if (strs.length > 0) {
			if (Integer.parseInt(strs[0]) != 0)
				totalPages = Integer.parseInt(strs[0]);

			if (Integer.parseInt(strs[1]) != 0 && Integer.parseInt(strs[0]) != 0)
				totalPages++;
		}
		// With a single page there is nowhere to move, so both page buttons are greyed out.
		if (currentPage == totalPages) {
			butPageInc.enabled = false;
			butPageDec.enabled = false;
		}
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int mouseButton) {
		// Only slots inside the window from the last render are hit-tested. This runs before
		// super, so a click on a profile button over the selected row reselects that row before
		// the button acts.
		for (int i = 0; i < list.size(); i++) {
			if (i >= viewingStartNum && i < viewingEndNum) {
				SpecialSlot p = list.get(i);
				if (p.isMouseInside(mouseX, mouseY)) {
					// SpecialSlot does not override equals, so indexOf finds this exact slot and
					// returns i.
					selected = list.indexOf(p);
				}
			}
		}

		return super.mouseClicked(mouseX, mouseY, mouseButton);
	}

	@Override
	public void onButtonPressed(SpecialButton guibutton) {
		if (guibutton != null && guibutton.visible && guibutton.enabled) {
			// this button does not require a selection
			if (guibutton == butAdd) {
				doActOnTextEntry();
			} else if (guibutton == butPageInc) {
				// Next wraps from the last page to the first and Previous from the first to the
				// last; both clear the selection, since the old row may not be on the new page.
				if (currentPage == totalPages)
					currentPage = 1;
				else
					currentPage++;

				selected = -1;
			} else if (guibutton == butPageDec) {
				if (currentPage == 1)
					currentPage = totalPages;
				else
					currentPage--;

				selected = -1;
			} else if (selected >= 0 && selected <= list.size()) {
				// everything down here requires a valid selection
				PlayerPreferences pSelected = manager.getList()
						.get(selected);
				if (pSelected != null) {
					// A row is the player's own when its username matches the profile the manager
					// returns for the client's name and UUID; isSelf blocks deletion and is passed
					// to each next call.
					PlayerPreferences clientSelf = manager.getPlayer(MinecraftFunct.getSelfUsername(), MinecraftFunct.getSelfUuid());
					boolean isSelf = clientSelf != null && pSelected.username()
							.equals(clientSelf.username());

					if (!isSelf && guibutton == butDel) {
						doDeleteSeleted();
					} else if (guibutton == butTogA) {
						pSelected.setAge(
								EnumSettingAge.next(pSelected.getAge(), isSelf));
						manager.onAttributeChanged(pSelected);
						// Rebuilding with the same index keeps the edited row selected and redraws
						// its new values.
						displayNew(selected);
					} else if (guibutton == butTogG) {
						pSelected.setGender(EnumSettingGender
								.next(pSelected.getGender(), isSelf));
						manager.onAttributeChanged(pSelected);
						displayNew(selected);
					} else if (guibutton == butTogM) {
						pSelected.setModel(EnumSettingModel.next(pSelected.getModel(), isSelf));
						manager.onAttributeChanged(pSelected);
						displayNew(selected);
					}
				}
			}

		}
		super.onButtonPressed(guibutton);
	}

	@Override
	public boolean keyPressed(int keyID, int scanCode, int modifiers) {
		// Either Enter key submits the text field, the same as the Add button.
		if (keyID == GLFW.GLFW_KEY_ENTER || keyID == GLFW.GLFW_KEY_KP_ENTER) {
			doActOnTextEntry();
		}
		return super.keyPressed(keyID, scanCode, modifiers);
	}

	/**
	 * Repeats the own-profile check before removing by index, then rebuilds with nothing selected,
	 * since the removed index may now point at another profile.
	 */
	private void doDeleteSeleted() {
		PlayerPreferences p = manager.getList()
				.get(selected);
		PlayerPreferences clientSelf = manager.getPlayer(MinecraftFunct.getSelfUsername(), MinecraftFunct.getSelfUuid());
		boolean isSelf = clientSelf != null && p.username()
				.equals(clientSelf.username());
		if (p != null && !isSelf) {
			manager.removePlayer(selected);
			displayNew(-1);
		}
	}

	private void doActOnTextEntry() {
		if (textField.func_146179_b() != null) {
			String usr = textField.func_146179_b();
			ListManagerBase manager = Gender.client()
					.getListManager();
			// Hands the typed name to getPlayerElseCreate with an empty second argument, then
			// rebuilds with no selection so init makes slots from the manager's updated list.
			manager.getPlayerElseCreate(usr, "");
			displayNew(-1);
		}
	}

	@Override
	public void tick() {
		textField.func_146178_a();
		super.tick();
	}

	@Override
	public void render(int mouseX, int mouseY, float ticks) {
		super.render(mouseX, mouseY, ticks);

		// page system
		font.func_211126_b("Page " + currentPage + "/" + totalPages, boundLeft + 25, boundLower + 9, 0xFFFFFF);

		// With showable 6, page 1 gives start -1 and end 5, so the loops take indices 0 to 4, and
		// page 2 gives 5 and 11, indices 5 to 10. These values overwrite the window set in init,
		// and mouseClicked tests against them.
		viewingStartNum = (currentPage * showable) - showable - 1;
		viewingEndNum = (currentPage * showable) - 1;

		// Dropping a selection that lies outside the current window also makes renderList park the
		// profile buttons.
		if (selected < viewingStartNum || selected > viewingEndNum) {
			selected = -1;
		}

		// draw username list
		renderList(boundUpper, boundLower, boundLeft, boundRight, viewingStartNum, viewingEndNum);

		// textfield
		textField.render(mouseX, mouseY, ticks);
	}

	/**
	 * @param boundUpper,
	 *          upper bound of the box
	 * @param boundLower,
	 *          lower bound of the box
	 * @param boundLeft,
	 *          left bound of the box
	 * @param boundRight,
	 *          right bound of the box
	 * @param startAtNum,
	 *          lower item number
	 * @param endAtNum,
	 *          upper item number
	 **/
	private void renderList(int boundUpper, int boundLower, int boundLeft, int boundRight, int startAtNum, int endAtNum) {
		int xOff = boundLeft;
		int yOff = boundUpper;
		int current = 0;
		// With no selection, the profile buttons are moved off-screen instead of being removed.
		if (selected < 0) {
			// deativate profile buttons
			butDel.x = this.width * 2;
			butDel.y = this.height * 2;
			butTogM.x = this.width * 2;
			butTogM.y = this.height * 2;
			butTogG.x = this.width * 2;
			butTogG.y = this.height * 2;
			butTogA.x = this.width * 2;
			butTogA.y = this.height * 2;
		}
		// profiles
		for (int i = 0; i < list.size(); i++) {
			SpecialSlot p = list.get(i);
			if (i >= startAtNum && i < endAtNum) {
				// current counts every slot, drawn or not, so it equals i and compares directly
				// with selected.
				boolean isCurrent = (current == selected);
				PlayerPreferences profile = manager.getList()
						.get(p.index);

				p.draw(profile, boundLeft, boundRight, xOff, yOff, font, isCurrent ? 0xFFFFFFFF : 0xFF888888);

				if (isCurrent) {
					// activate profile buttons
					PlayerPreferences clientSelf = manager.getPlayer(MinecraftFunct.getSelfUsername(), MinecraftFunct.getSelfUuid());
					boolean isSelf = clientSelf != null && profile.username()
							.equals(clientSelf.username());
					// Delete is disabled on the player's own row; the buttons line up right to
					// left from the screen edge, one pixel below the row top.
					butDel.enabled = !isSelf;
					butDel.x = this.width - 41;
					butDel.y = yOff + 1;
					butTogM.x = this.width - 63;
					butTogM.y = yOff + 1;
					butTogG.x = this.width - 84;
					butTogG.y = yOff + 1;
					butTogA.x = this.width - 107;
					butTogA.y = yOff + 1;
				}
				xOff = boundLeft;
				// Rows advance 23 pixels, so each row's top border line overlaps the bottom border
				// line of the row above.
				yOff += 23;
			}
			current++;
		}
	}
}
