/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
	/** One box: texture offset u, v; corner x, y, z; size w, h, d. */
	public record Cube(int u, int v, float x, float y, float z, float w, float h, float d) {
		@Override
		public String toString() { return "(" + x + "," + y + "," + z + " " + w + "x" + h + "x" + d + " uv " + u + "," + v + ")"; }
	}

	public final List<Cube> cubes = new ArrayList<>();
	private int u, v;

	public static CubeListBuilder m_171558_() { return new CubeListBuilder(); }

	public CubeListBuilder m_171514_(int u, int v) {
		this.u = u;
		this.v = v;
		return this;
	}

	public CubeListBuilder m_171481_(float x, float y, float z, float w, float h, float d) {
		cubes.add(new Cube(u, v, x, y, z, w, h, d));
		return this;
	}
}
