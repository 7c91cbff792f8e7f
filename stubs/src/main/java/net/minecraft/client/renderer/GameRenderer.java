/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.renderer;

public class GameRenderer {
	private static final ShaderInstance POSITION = new ShaderInstance("position");
	private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");

	public static ShaderInstance m_172820_() { return POSITION; }

	public static ShaderInstance m_172811_() { return POSITION_COLOR; }
}
