/*
 * Draws one row of the profile list and records the rectangle that isMouseInside later tests;
 * before its first draw every bound is zero, so no click can hit it.
 */
package com.github.norlator.Gender.sides.client.gui;

import com.github.norlator.Gender.MinecraftFunct;
import com.github.norlator.Gender.profiles.PlayerPreferences;

import net.minecraft.client.gui.FontRenderer;

public class SpecialSlot {
	protected int xLeft, xRight, yTop, yBottom;

	/**
	 * Position of this row's profile in the list manager's list.
	 */
	protected int index;

	public SpecialSlot(int index) {
		this.index = index;
	}

	public void draw(PlayerPreferences profile, int boundLeft, int boundRight, int xOff, int yOff, FontRenderer font, int color) {
		this.xLeft = boundLeft;
		this.yTop = yOff - 1;
		ScreenList.fill(boundLeft, this.yTop, boundRight, yOff, 0xFF111111);
		this.xRight = boundRight;
		this.yBottom = yOff + 23;
		ScreenList.fill(boundLeft, yOff + 22, boundRight, yBottom, 0xFF111111);
		String s = "";
		// With yOff 32, the borders cover 31 to 32 and 54 to 55 and the body 32 to 54, and the
		// recorded rectangle spans 31 to 54.
		this.yBottom = yOff + 23 - 1;
		ScreenList.fill(boundLeft, yOff, boundRight, this.yBottom, 0x21FFFFFF);
		// username
		font.func_211126_b(s = profile.username(), xOff + 1, yOff + 1, color);
		// age
		font.func_211126_b(s = "[" + profile.getAge().name() + "]", xOff + 1, yOff + 13, color);
		// Each tag on the second line starts after the previous tag's width plus two spaces.
		xOff += MinecraftFunct.fontRenderer().func_78256_a(s + "  ");
		// gender
		font.func_211126_b(s = "[" + profile.getGender().name() + "]", xOff + 1, yOff + 13, color);
		xOff += MinecraftFunct.fontRenderer().func_78256_a(s + "  ");
		// model
		font.func_211126_b(s = "[" + profile.getModel().name() + "]", xOff + 1, yOff + 13, color);
		xOff += MinecraftFunct.fontRenderer().func_78256_a(s + "  ");
	}

	public boolean isMouseInside(double mouseX, double mouseY) {
		// Strict comparisons leave the edge pixels outside the row, so a click at y 31 or 54 in
		// the example above misses.
		boolean xPlane = mouseX > this.xLeft && mouseX < this.xRight;
		boolean yPlane = mouseY > this.yTop && mouseY < this.yBottom;
		return xPlane && yPlane;
	}
}
