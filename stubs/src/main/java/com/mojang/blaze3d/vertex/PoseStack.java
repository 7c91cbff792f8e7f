/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

/** Keeps the scale of each pose; nothing else of the matrix is needed by the mod. */
public class PoseStack {
	private final Deque<float[]> poses = new ArrayDeque<>();

	public PoseStack() { poses.push(new float[] { 1, 1, 1 }); }

	public void m_85841_(float x, float y, float z) {
		float[] p = poses.peek();
		p[0] *= x;
		p[1] *= y;
		p[2] *= z;
	}

	public void m_85836_() { poses.push(poses.peek().clone()); }

	public void m_85849_() { poses.pop(); }

	/** The scale of the current pose, x, y and z. */
	public float[] scale() { return poses.peek().clone(); }
}
