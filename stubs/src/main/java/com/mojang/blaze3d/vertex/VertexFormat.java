/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package com.mojang.blaze3d.vertex;

public class VertexFormat {
	public enum Mode { QUADS }
}
