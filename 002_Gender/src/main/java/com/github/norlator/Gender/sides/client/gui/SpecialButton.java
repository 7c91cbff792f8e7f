package com.github.norlator.Gender.sides.client.gui;

import com.github.norlator.Gender.MinecraftFunct;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.AbstractButton;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

/**
 * Button drawn from the gender sprite sheet. textureColumn selects the sprite horizontally, and
 * rows select the normal, hovered and disabled states.
 */
public class SpecialButton extends AbstractButton {
	private static final ResourceLocation tex = new ResourceLocation("gender", "textures/guigender.png");

	public boolean enabled = true;
	private int buttonHeight = 20;
	private int buttonWidth = 20;
	private ScreenBase gui;
	public int buttonID;
	private Integer textureColumn = 0; // used to adjust the x position in the texture image
	private String text = "";

	public boolean isMouseInsideButton(int mouseX, int mouseY) {
		return mouseX >= x && mouseY >= y && mouseX < x + buttonWidth && mouseY < y + buttonHeight;
	}

	/**
	 * Height comes before width here, the reverse of AbstractButton's order.
	 */
	public SpecialButton(ScreenBase gui, int buttonID, int textureColumn, int buttonHeight, int buttonWidth, int x, int y, String text) {
		super(x, y, buttonWidth, buttonHeight, text);
		this.gui = gui;
		this.buttonID = buttonID;
		this.textureColumn = textureColumn;
		this.buttonHeight = buttonHeight;
		this.buttonWidth = buttonWidth;
		this.x = x;
		this.y = y;
		this.text = text;

	}

	@Override
	public void renderButton(int mouseX, int mouseY, float ticks) {
		int textureOffsetY = 0;
		// Button ID 13 uses rows three sprites lower: normal at 3, hovered at 4 and disabled at 5
		// times the height, against 0, 1 and 2 for the others.
		if (this.buttonID == 13)
			textureOffsetY = this.buttonHeight * 3;
		// require offset from spreadsheet because buttons are not rendered next to each other in the spreadsheet
		int textureOffsetX = this.textureColumn * 20;
		// The hover label is centred on the open screen, 34 pixels above its bottom edge.
		int screenWidth = MinecraftFunct.mc().field_71462_r.width;
		int screenHeight = MinecraftFunct.mc().field_71462_r.height;
		// selects the active button from spritesheet image
		if (!this.enabled) {
			textureOffsetY = this.buttonHeight * 2; // the disabled button
			if (this.buttonID == 13)
				textureOffsetY = this.buttonHeight * 5;
		} else if (isMouseInsideButton(mouseX, mouseY)) {
			textureOffsetY += this.buttonHeight; // the button under cursor
		}
		// renders pointed button text
		if (isMouseInsideButton(mouseX, mouseY)) {
			FontRenderer font = MinecraftFunct.fontRenderer();
			font.func_211126_b(this.text, screenWidth / 2 - font.func_78256_a(this.text) / 2 - 1, screenHeight - 34, -1);
		}
		// renders and offsets buttons
		GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F); // resets the colour before re-rendering the button
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		MinecraftFunct.bindTexture(tex);
		this.gui.blit(this.x, this.y, textureOffsetX, textureOffsetY, this.buttonWidth, this.buttonHeight);
	}

	public void onPress() {
		System.out.print(this.gui.getTitle() + " " + this.buttonID + " " + this.text);
		this.gui.onButtonPressed(this);
	}
}
