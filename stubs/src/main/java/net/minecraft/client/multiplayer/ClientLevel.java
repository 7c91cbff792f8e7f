/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.multiplayer;

import host.Out;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.monster.Zombie;

public class ClientLevel {
	private final List<AbstractClientPlayer> players = new ArrayList<>();
	public final List<Zombie> zombies = new ArrayList<>();

	public List<AbstractClientPlayer> m_6907_() { return players; }

	public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double xs, double ys, double zs) {
		Out.line(String.format("[particle] %s at %.2f %.2f %.2f", particle.name(), x, y, z));
	}
}
