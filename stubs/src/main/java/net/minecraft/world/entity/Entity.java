/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;

public abstract class Entity {
	private static int nextId = 1;

	private final int id;
	private final UUID uuid;
	private final String name;
	public double x, y = 64, z;
	public boolean alive = true, invisible;

	protected Entity(int id, String name, UUID uuid) {
		this.id = id < 0 ? nextId++ : id;
		this.name = name;
		this.uuid = uuid;
	}

	public int m_142049_() { return id; }

	public UUID m_142081_() { return uuid; }

	public String m_20149_() { return uuid.toString(); }

	public Component m_7755_() { return new TextComponent(name); }

	public BlockPos m_142538_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

	public float m_20270_(Entity other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	public double m_20185_() { return x; }

	public double m_20186_() { return y; }

	public double m_20189_() { return z; }

	/**
	 * Width and height are fixed here; the game takes them from each entity type's dimensions and
	 * pose.
	 */
	public float m_20205_() { return 0.6F; }

	public float m_20206_() { return 1.8F; }

	public boolean m_6084_() { return alive; }

	public boolean m_20145_() { return invisible; }
}
