/*
 * A scrollable list widget that shows each profile of a list manager as one row of name, age,
 * gender and model. Rows index straight into manager.getList(), so the item count, drawing and
 * selection all follow that list's current contents. The selected index is stored on the owning
 * ScreenList.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.core.Side;
import com.github.norlator.gender.core.profiles.BaseListMgr;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.SlotGui;

public final class SpecialSlot extends SlotGui {

	/**
	 * Static, so constructing another SpecialSlot replaces the manager seen by every existing
	 * instance.
	 */
	private static BaseListMgr manager;
	private ScreenList screen;
	private FontRenderer font;

	public SpecialSlot(ScreenList screenIn, Minecraft mcIn, BaseListMgr managerIn, int width, int height, int boundUpper, int boundLower, int slotHeightIn) {
		super(mcIn, width, height, boundUpper, boundLower, slotHeightIn);
		SpecialSlot.manager = managerIn;
		screen = screenIn;
		this.font = mcIn.field_71466_p;
	}

	@Override
	protected int getItemCount() {
		return SpecialSlot.manager.getList().size();
	}

	@Override
	protected boolean isSelectedItem(int index) {
		return screen.selected == index;
	}

	@Override
	protected void renderBackground() {
		AbstractGui.fill(x0, y0, x1, y1, -1);
	}

	@Override
	protected void renderItem(int index, int xIn, int yIn, int height, int mouseX, int mouseY, float ticks) {
		int xOff = xIn;
		int yOff = yIn;
		// The selected row uses -1 (0xFFFFFFFF) and the other rows use -7829368 (0xFF888888).
		int color = isSelectedItem(index) ? -1 : -7829368;
		String label = "";
		PlayerProfile entry = (PlayerProfile) SpecialSlot.manager.getList().get(index);

		font.func_175063_a(label = entry.name(), xOff + 1, yOff + 1, color);
		// The name column is the fixed width of sixteen '@' plus a space, so age starts at the
		// same x in every row; each later column moves by its own label plus two spaces.
		xOff += font.func_78256_a("@@@@@@@@@@@@@@@@ ");
		font.func_211126_b(label = "[" + entry.getAge().toString().toLowerCase() + "]", xOff + 1, yOff + 1, color);
		xOff += font.func_78256_a(label + "  ");
		font.func_211126_b(label = "[" + entry.getGender().toString().toLowerCase() + "]", xOff + 1, yOff + 1, color);
		xOff += font.func_78256_a(label + "  ");
		font.func_211126_b(label = "[" + entry.getModel().toString().toLowerCase() + "]", xOff + 1, yOff + 1, color);
		xOff += font.func_78256_a(label + "  ");
	}

	@Override
	protected boolean selectItem(int index, int button, double cX, double cY) {
		// Selection is only taken when the manager's side is CLIENT and the index is in range;
		// otherwise false is returned and selected is left unchanged.
		if (SpecialSlot.manager.side() == Side.CLIENT) {
			if (index >= 0 && index < SpecialSlot.manager.getList().size()) {
				screen.selected = index;
				return true;
			}
		}
		return false;
	}

	@Override
	public int getRowWidth() {
		return 286;
	}

}
