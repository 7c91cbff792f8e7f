/*
 * A 20-by-20 icon button: it draws the parent button, then overlays one cell of the mod's
 * guigender.png sheet, with buttonNum picking the column and the button's state picking the row.
 */
package com.github.norlator.gender.client;

import com.github.norlator.gender.References;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public class GuiCustomButton extends GuiButton {

	/**
	 * Column index into the sheet; each step moves 20 pixels to the right.
	 */
	private Integer buttonNum = 0;
	private ResourceLocation tex = new ResourceLocation(References.modid, "textures/guigender.png");
	
	public GuiCustomButton(int buttonId, int x, int y, int num) {
		super(buttonId, x, y, 20, 20, "");
		buttonNum = num;
	}
	
	@Override
	public void func_146112_a(Minecraft mc, int mouseX, int mouseY) {
		super.func_146112_a(mc, mouseX, mouseY);
	
    	if (field_146125_m) {
    		mc.field_71446_o.func_110577_a(tex);
    		GL11.glColor4f(1f, 1f, 1f, 1f);
    		
    		// True only when the mouse lies inside the rectangle starting at (field_146128_h,
    		// field_146129_i) and spanning field_146120_f by field_146121_g, with the right and
    		// bottom edges excluded.
    		boolean isHovered = mouseX >= field_146128_h && mouseY >= field_146129_i && mouseX < field_146128_h + field_146120_f && mouseY < field_146129_i + field_146121_g;
    		int textureOffsetY = 0;
    		int textureOffsetX = 0;
    		
            if (isHovered) {
            	textureOffsetY += field_146121_g;
            }
            
            // Each button icon is a 20px wide column in the texture
            textureOffsetX = buttonNum * 20;
            
            // Runs after the hover shift so it overrides it: with field_146121_g of 20 and
            // buttonNum 2, a hovered button reads x 40, y 20, but y becomes 40 whenever
            // field_146124_l is false.
            if (!field_146124_l) {
            	textureOffsetY = field_146121_g * 2;
            }
            
            func_73729_b(field_146128_h, field_146129_i, textureOffsetX, textureOffsetY, field_146120_f, field_146121_g);
    	}
	}
	
    public boolean func_146115_a() {
    	return field_146123_n;
    }
}
