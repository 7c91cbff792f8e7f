/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.model.geom;

public class PartPose {
	public static final PartPose f_171404_ = new PartPose(0, 0, 0);

	public final float x, y, z;

	public PartPose(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
