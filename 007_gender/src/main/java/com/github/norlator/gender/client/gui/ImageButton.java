package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/** Button to display an image rather than a message when being rendered. */
public class ImageButton extends GuiButton
{
	/** Resource location of the image to render. */
	private ResourceLocation tex = new ResourceLocation("gender", "textures/guigender.png");
	/** The x and y texture position. */
	private int u, v;
	/** The y offset for the texture. */
	private int yOff;

	/**
	 * @see net.minecraft.client.gui.GuiButton#GuiButton(int, int, int, String)
	 * @param x
	 *            The x position.
	 * @param y
	 *            The y position.
	 * @param size
	 *            Unused; the button is always 20 by 20.
	 * @param message
	 *            Message to display on this button.
	 */
	public ImageButton(int id, int x, int y, int size, String message)
	{
		// The size argument is ignored. The button is always 20 by 20.
		super(id, x, y, 20, 20, message);
	}

	/** Creates a GuiButton renderable by the provided image. */
	public ImageButton(int id, int x, int y, int w, int h, int u, int v, int yOff, ResourceLocation tex, int twid, int thei, String msg)
	{
		// The fields assigned below set the final position, size and message, whatever the super
		// constructor stored.
		super(id, x, y, h, w, msg);
		field_146128_h = x;
		field_146129_i = y;
		field_146120_f = w;
		field_146121_g = h;
		this.u = u;
		this.v = v;
		this.yOff = yOff;
		this.tex = tex;
		field_146126_j = msg;
	}

	public void func_191745_a(Minecraft mc, int x, int y, float partialTicks)
	{
		if(field_146125_m)
		{
			// Bind the desired button texture
			AccessorMC.bindTexture(tex);
			// Reset GL color to white
			GL11.glColor4f(1f, 1f, 1f, 1f);
			// The bounds are half-open, so a 20-wide button at x 10 counts x 10 to 29 as hovered.
			field_146123_n = x >= field_146128_h && y >= field_146129_i && x < field_146128_h + field_146120_f && y < field_146129_i + field_146121_g;
			// Get the y texture offset
			int yTex = v;
			// Rows in the texture are v for normal and v + yOff for hovered. Disabled always uses
			// yOff * 2 and ignores v; with yOff 20 that is row 40.
			if(field_146123_n) yTex += yOff;
			if(!field_146124_l) yTex = yOff * 2; // If disabled override to disabled
			// Render the image to the screen
			func_73729_b(field_146128_h, field_146129_i, u, yTex, field_146120_f, field_146121_g);
		}
	}
	
	/**
	 * Returns the hover state from the last draw, so it is false until the button has been
	 * rendered.
	 */
	@Override
	public boolean func_146115_a()
	{
		return field_146123_n;
	}
}
