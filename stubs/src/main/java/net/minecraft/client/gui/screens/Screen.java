/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.gui.screens;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiComponent;
import net.minecraft.client.gui.components.Widget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class Screen extends GuiComponent implements Widget, GuiEventListener {
	protected final Component f_96539_;
	protected Minecraft f_96541_;
	protected Font f_96547_;
	public int f_96543_, f_96544_;
	protected final List<GuiEventListener> f_96540_ = new ArrayList<>();
	protected final List<Widget> f_169369_ = new ArrayList<>();
	/** What narration reads; nothing is narrated here, but the list is kept as the game keeps it. */
	private final List<GuiEventListener> f_169368_ = new ArrayList<>();
	private GuiEventListener focused;

	protected Screen(Component title) { this.f_96539_ = title; }

	public Component m_96636_() { return f_96539_; }

	public Minecraft getMinecraft() { return f_96541_; }

	public List<GuiEventListener> children() { return f_96540_; }

	protected <T extends GuiEventListener & Widget> T m_142416_(T widget) {
		f_169369_.add(widget);
		return m_7787_(widget);
	}

	protected <T extends GuiEventListener> T m_7787_(T widget) {
		f_96540_.add(widget);
		f_169368_.add(widget);
		return widget;
	}

	protected void m_169413_() {
		f_169369_.clear();
		f_96540_.clear();
		f_169368_.clear();
	}

	/** Lays the screen out for a window size, from scratch. */
	public void m_6575_(Minecraft minecraft, int width, int height) {
		this.f_96541_ = minecraft;
		this.f_96547_ = minecraft.f_91062_;
		this.f_96543_ = width;
		this.f_96544_ = height;
		m_169413_();
		focused = null;
		m_7856_();
	}

	public void m_6574_(Minecraft minecraft, int width, int height) { m_6575_(minecraft, width, height); }

	protected void m_7856_() {}

	public void m_96624_() {}

	public void m_96626_(int offset) {}

	@Override
	public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
		for (Widget w : f_169369_) w.m_6305_(pose, mouseX, mouseY, partialTick);
	}

	public void m_7379_() { f_96541_.m_91346_(null); }

	/** Escape (256) closes the screen; other keys go to the focused child. */
	@Override
	public boolean m_7933_(int key, int scanCode, int modifiers) {
		if (key == 256) {
			m_7379_();
			return true;
		}
		return focused != null && focused.m_7933_(key, scanCode, modifiers);
	}

	@Override
	public boolean m_5534_(char c, int modifiers) { return focused != null && focused.m_5534_(c, modifiers); }

	/** The first child that takes the click gets the focus. */
	@Override
	public boolean m_6375_(double x, double y, int button) {
		for (GuiEventListener child : List.copyOf(f_96540_)) {
			if (child.m_6375_(x, y, button)) {
				focused = child;
				return true;
			}
		}
		return false;
	}
}
