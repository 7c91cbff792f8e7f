/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import host.RenderLog;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.builders.CubeListBuilder;

public class ModelPart {
	private final String name;
	private final List<CubeListBuilder.Cube> cubes;
	private final Map<String, ModelPart> children;
	public float x, y, z;

	public ModelPart(String name, List<CubeListBuilder.Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
		this.name = name;
		this.cubes = cubes;
		this.children = children;
		this.x = pose.x;
		this.y = pose.y;
		this.z = pose.z;
	}

	/** Takes the position of another part. */
	public void m_104315_(ModelPart other) {
		x = other.x;
		y = other.y;
		z = other.z;
	}

	/** Draws each cube as its eight corners into the buffer, and notes the cubes drawn. */
	public void m_104301_(PoseStack pose, VertexConsumer buffer, int light, int overlay) {
		if (!cubes.isEmpty()) RenderLog.add("cubes " + name + ": " + cubes);
		for (CubeListBuilder.Cube c : cubes) {
			for (int i = 0; i < 8; i++) {
				buffer.m_5483_(x + c.x() + ((i & 1) == 0 ? 0 : c.w()), y + c.y() + ((i & 2) == 0 ? 0 : c.h()), z + c.z() + ((i & 4) == 0 ? 0 : c.d())).m_5752_();
			}
		}
		for (ModelPart child : children.values()) child.m_104301_(pose, buffer, light, overlay);
	}
}
