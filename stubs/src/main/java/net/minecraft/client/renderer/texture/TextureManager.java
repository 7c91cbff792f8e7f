/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureManager {
	private ResourceLocation bound;

	public void m_174784_(ResourceLocation texture) { bound = texture; }

	public ResourceLocation bound() { return bound; }
}
