/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

/** Measures text at six pixels a character and keeps what was drawn, where, in screen pixels. */
public class Font {
	public record Drawn(float x, float y, String text) {}

	public final int f_92710_ = 9;
	public final int f_92715_ = 9;
	public final List<Drawn> drawn = new ArrayList<>();

	public int m_92895_(String text) { return 6 * text.replaceAll("\u00a7.", "").length(); }

	public int m_92883_(PoseStack pose, String text, float x, float y, int color) {
		float[] s = pose.scale();
		drawn.add(new Drawn(x * s[0], y * s[1], text));
		return (int) x + m_92895_(text);
	}

	public int m_92750_(PoseStack pose, String text, float x, float y, int color) { return m_92883_(pose, text, x, y, color); }
}
