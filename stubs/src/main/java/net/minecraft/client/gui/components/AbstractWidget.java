/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget extends GuiComponent implements Widget, GuiEventListener {
	public int f_93620_, f_93621_;
	protected int f_93618_, f_93619_;
	public boolean f_93623_ = true;
	public boolean f_93624_ = true;
	protected boolean f_93622_;
	private boolean focused;
	private final Component message;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.f_93620_ = x;
		this.f_93621_ = y;
		this.f_93618_ = width;
		this.f_93619_ = height;
		this.message = message;
	}

	public Component m_6035_() { return message; }

	public boolean m_198029_() { return f_93622_ || focused; }

	public boolean m_93696_() { return focused; }

	protected void setFocused(boolean focused) { this.focused = focused; }

	@Override
	public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
		if (!f_93624_) return;
		f_93622_ = m_5953_(mouseX, mouseY);
		m_6303_(pose, mouseX, mouseY, partialTick);
	}

	/**
	 * Draws nothing here; the game's version draws the widget's texture and message.
	 */
	public void m_6303_(PoseStack pose, int mouseX, int mouseY, float partialTick) {}

	public boolean m_5953_(double x, double y) {
		return f_93624_ && x >= f_93620_ && y >= f_93621_ && x < f_93620_ + f_93618_ && y < f_93621_ + f_93619_;
	}

	protected boolean clicked(double x, double y) { return f_93623_ && m_5953_(x, y); }

	public void m_5716_(double x, double y) {}

	@Override
	public boolean m_6375_(double x, double y, int button) {
		if (button != 0 || !clicked(x, y)) return false;
		// No press sound is played here, unlike the game, which plays it before running the click.
		m_5716_(x, y);
		return true;
	}

	public int getX() { return f_93620_; }

	public int getY() { return f_93621_; }

	public int getWidth() { return f_93618_; }

	public int getHeight() { return f_93619_; }
}
