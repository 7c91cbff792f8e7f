/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.world.entity.monster;

import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;

public class Zombie extends LivingEntity {
	private final boolean baby;

	public Zombie(int id, boolean baby) {
		super(id, "Zombie", UUID.randomUUID());
		this.baby = baby;
	}

	@Override
	public boolean m_6162_() { return baby; }
}
