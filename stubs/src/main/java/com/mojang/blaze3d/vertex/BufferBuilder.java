/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package com.mojang.blaze3d.vertex;

/** Counts the vertices between begin and end. */
public class BufferBuilder implements VertexConsumer {
	private int vertices;

	public void m_166779_(VertexFormat.Mode mode, VertexFormat format) { vertices = 0; }

	@Override
	public VertexConsumer m_5483_(double x, double y, double z) { return this; }

	@Override
	public VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }

	@Override
	public void m_5752_() { vertices++; }

	public int vertices() { return vertices; }
}
