/*
 * Abstract screen that gives each subclass a shared frame: a black-then-dirt background, header
 * and footer bars, the title at double size, and four navigation buttons in the footer. Subclasses
 * call super.init and super.render first and then add their own widgets or drawing.
 * onButtonPressed matches the shared buttons by identity, then either closes the screen or opens a
 * new config, list or profile screen.
 */
package com.github.norlator.Gender.sides.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.text.ITextComponent;

import org.lwjgl.opengl.GL11;

public abstract class ScreenBase extends Screen {
	
	private SpecialButton butExit;
	
	private SpecialButton butOpt;
	private SpecialButton butList;
	private SpecialButton butSelf;

	protected ScreenBase(ITextComponent titleIn) {
		super(titleIn);
	}
	
	@Override
	public void init(Minecraft mc, int width, int height) {
		super.init(mc, width, height);
		// Each shared button is 20 px square and sits 22 px above the bottom edge inside the
		// footer bar; Exit is centred, so a 400 px wide screen puts it at x 189, Config is at the
		// right edge, and List and Profile are at the left.
		addButton(this.butExit = new SpecialButton(this, 0, 0, 20, 20, width / 2 - 10 - 1, height - 22, "Exit"));
		addButton(this.butOpt = new SpecialButton(this, 2, 2, 20, 20, width - 22, height - 22, "Config"));
		addButton(this.butSelf = new SpecialButton(this, 4, 4, 20, 20, 24, height - 22, "Profile"));
		addButton(this.butList = new SpecialButton(this, 5, 5, 20, 20, 2, height - 22, "List"));
	}
	
	@Override
	public void render(int mouseX, int mouseY, float ticks) {
		this.fill(0, 0, this.width, this.height, -16777216);
		this.renderDirtBackground(0);
		
		this.fill(0, 0, this.width, 24, 567398875);
		this.fill(0, 24, this.width, 26, -1429418753);
		
		this.fill(0, this.height - 24, this.width, this.height, 567398875);
		this.fill(0, this.height - 26, this.width, this.height - 24, -1429418753);
		
		// Title drawn at double scale
		String s = this.title.getString();
		// Doubling the scale doubles every drawing coordinate, so width / 4 lands at the screen's
		// centre and y 3 becomes 6 px; subtracting half the text width centres the title.
		GL11.glScaled(2.0D,2.0D,2.0D);
		this.font.func_211126_b(s, this.width / 4 - this.font.func_78256_a(s) / 2, 3, -1);
		
		// Restoring the scale before super.render keeps the buttons at normal size and position.
		GL11.glScaled(0.5D,0.5D,0.5D);
		
		super.render(mouseX, mouseY, ticks);
	}
	
	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		return super.keyPressed(keyCode, scanCode, modifiers);
	}
	
	protected void onButtonPressed(SpecialButton guibutton) {
		// Null, hidden or disabled buttons are ignored.
		if (guibutton != null && guibutton.visible && guibutton.enabled) {
			if (guibutton == this.butExit) {
				this.minecraft.func_147108_a(null);
				this.minecraft.func_213228_a(true);
			} else if (this.butOpt == guibutton) {
				this.minecraft.func_147108_a(new ScreenConfig());
			} else if (this.butList == guibutton) {
				this.minecraft.func_147108_a(new ScreenList());
			} else if (this.butSelf == guibutton) {
				this.minecraft.func_147108_a(new ScreenProfile());
			}
		}
	}
}
