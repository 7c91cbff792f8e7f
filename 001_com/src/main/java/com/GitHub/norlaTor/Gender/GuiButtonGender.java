/*
 * Draws a 20 by 20 button from /resources/gui.png, picking the image column from a number given as
 * a string and the row from hover and g state. Nothing is drawn while h is false.
 */
package com.GitHub.norlaTor.Gender;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;

import unnamed.atb;

public class GuiButtonGender extends atb
{
	private Integer buttonNum = 0;
	public GuiButtonGender(int id, int x, int y, String buttonNum) {
        super(id, x, y, 20, 20, "");
        // Integer.valueOf throws NumberFormatException for non-numeric text; "2" gives a column
        // offset of 40.
        this.buttonNum = Integer.valueOf(buttonNum);
    }
	
	@Override
    public void a(Minecraft mc, int mouseX, int mouseY) {
        if (this.h) {
        	GL11.glBindTexture(GL11.GL_TEXTURE_2D, mc.o.b("/resources/gui.png"));
            GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
            // The left and top edges count as inside the button, the right and bottom edges do
            // not.
            boolean isHovered = (mouseX >= this.c && mouseY >= this.d && mouseX < this.c + this.a && mouseY < this.d + this.b);
            int textureOffsetX = 0;
            int textureOffsetY = 0;
            if (isHovered)
            {
                textureOffsetY += this.b;
            }
            textureOffsetX = buttonNum * 20;
        	if (!this.g)
            {
                // This overrides the hover offset: with height 20 the row starts at 40 whether or
                // not the button is hovered.
                textureOffsetY = this.b * 2;
            }
            this.b(this.c, this.d, textureOffsetX, textureOffsetY, this.a, this.b);
        }
    }
	
}
