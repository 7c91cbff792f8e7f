/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
	/** Nothing is drawn in pixels here, so binding a texture has no effect. */
	public void m_174784_(ResourceLocation texture) {}
}
