/*
 * A 20 by 20 GUI button drawn from one region of the shared icon sheet, with its own hover test.
 * The u and v offsets choose the icon; while drawing, v moves to row 20 on hover and to row 40
 * when disabled. The hover flag is stored during drawing and func_146115_a returns it, so callers
 * see the state from the most recent draw.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
import com.github.norlator.gender.core.client.Assets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class ImageButton extends GuiButton {
	private static final ResourceLocation tex = (ResourceLocation) Assets.TEX_ICONS.get();
	private int u;
	private int v;
	private int textureWidth = 240;
	/**
	 * textureWidth and textureHeight go as the last two arguments of func_146110_a.
	 */
	private int textureHeight = 80;

	/**
	 * Leaves u and v at 0 and ignores i, so the icon comes from the sheet's top-left cell.
	 */
	public ImageButton(int id, int x, int y, int i, String s) {
		super(id, x, y, 20, 20, s);
	}

	public ImageButton(int id, int x, int y, int u, int v, String s) {
		super(id, x, y, 20, 20, s);
		field_146128_h = x;
		field_146129_i = y;
		field_146120_f = 20;
		field_146121_g = 20;
		this.u = u;
		this.v = v;
		field_146126_j = s;
	}

	public void func_191745_a(Minecraft minecraft, int mouseX, int mouseY, float partialTicks) {
		if (field_146125_m) {
			AccessorMC.instance().bindTexture(tex);
			GL11.glColor4f(1f, 1f, 1f, 1f);
			// Upper edges are exclusive: at field_146128_h 10 with width 20, mouseX 29 hovers and
			// 30 does not.
			field_146123_n = (mouseX >= field_146128_h) && (mouseY >= field_146129_i) && (mouseX < (field_146128_h + field_146120_f)) && (mouseY < (field_146129_i + field_146121_g));
			int v = this.v;
			if (field_146123_n) v = 20;
			// Checked after hover, so a disabled button shows row 40 even when the mouse is over
			// it.
			if (!field_146124_l) v = 40;
			func_146110_a(field_146128_h, field_146129_i, u, v, field_146120_f, field_146121_g, textureWidth, textureHeight);
		}
	}

	@Override
	public boolean func_146115_a() {
		return field_146123_n;
	}
}
