/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

/** A scrolling list of rows; a click on a row reaches that row's entry. */
public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> implements Widget, GuiEventListener {
	public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
		public abstract void m_6311_(PoseStack pose, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovered, float partialTick);

		public abstract Component m_142172_();
	}

	protected final Minecraft f_93386_;
	protected int f_93388_, f_93389_;
	protected int f_93390_, f_93391_, f_93392_, f_93393_;
	protected final int f_93387_;
	private final List<E> entries = new ArrayList<>();
	private E selected;

	public ObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
		this.f_93386_ = minecraft;
		this.f_93388_ = width;
		this.f_93389_ = height;
		this.f_93390_ = y0;
		this.f_93391_ = y1;
		this.f_93387_ = itemHeight;
		this.f_93393_ = 0;
		this.f_93392_ = width;
	}

	public void m_93507_(int left) {
		f_93393_ = left;
		f_93392_ = left + f_93388_;
	}

	public boolean m_7987_(int index) { return Objects.equals(selected, entries.get(index)); }

	public void m_6987_(E entry) { selected = entry; }

	public int m_5759_() { return 220; }

	protected int m_5756_() { return f_93388_ / 2 + 124; }

	public int m_5747_() { return f_93393_ + f_93388_ / 2 - m_5759_() / 2 + 2; }

	protected final void m_93516_() { entries.clear(); }

	protected int m_7085_(E entry) {
		entries.add(entry);
		return entries.size() - 1;
	}

	protected int m_5773_() { return entries.size(); }

	protected E m_93500_(int index) { return entries.get(index); }

	/**
	 * Always 0, so this list never scrolls, unlike the game's, which keeps a scroll amount.
	 */
	public double m_93517_() { return 0; }

	protected int m_5775_() { return m_5773_() * f_93387_; }

	public int m_93518_() { return Math.max(0, m_5775_() - (f_93391_ - f_93390_ - 4)); }

	public int m_7610_(int index) { return f_93390_ + 4 - (int) m_93517_() + index * f_93387_; }

	@Override
	public void m_6305_(PoseStack pose, int mouseX, int mouseY, float partialTick) {
		m_93451_(pose, m_5747_(), f_93390_ + 4, mouseX, mouseY, partialTick);
	}

	protected void m_93451_(PoseStack pose, int x, int y, int mouseX, int mouseY, float partialTick) {
		for (int i = 0; i < m_5773_(); i++) {
			// Every row is drawn and hovered is always false; the game skips rows outside the list
			// and passes whether the mouse is over the row.
			m_93500_(i).m_6311_(pose, i, m_7610_(i), m_5747_(), m_5759_(), f_93387_, mouseX, mouseY, false, partialTick);
		}
	}

	/** The entry whose row holds the point, or null. */
	protected E getEntryAtPosition(double x, double y) {
		int half = m_5759_() / 2;
		int centre = f_93393_ + f_93388_ / 2;
		int m = (int) Math.floor(y - f_93390_) + (int) m_93517_() - 4;
		int n = m / f_93387_;
		return x < m_5756_() && x >= centre - half && x <= centre + half && n >= 0 && m >= 0 && n < m_5773_() ? entries.get(n) : null;
	}

	@Override
	public boolean m_6375_(double x, double y, int button) {
		if (y < f_93390_ || y > f_93391_ || x < f_93393_ || x > f_93392_) return false;
		E entry = getEntryAtPosition(x, y);
		// The entry only gets the click here; the game also makes it the focus and starts
		// dragging.
		return entry != null && entry.m_6375_(x, y, button);
	}

	/** A point inside the given row, where a click selects it. */
	public double[] rowPoint(int index) {
		return new double[] { f_93393_ + f_93388_ / 2.0, m_7610_(index) + f_93387_ / 2.0 };
	}

	public int rows() { return m_5773_(); }
}
