/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.resources;

import java.util.UUID;

import net.minecraft.resources.ResourceLocation;

public class DefaultPlayerSkin {
	private static final ResourceLocation STEVE = new ResourceLocation("textures/entity/steve.png");
	private static final ResourceLocation ALEX = new ResourceLocation("textures/entity/alex.png");

	/** The skin of a player without one of its own: Alex for slim UUIDs, else Steve. */
	public static ResourceLocation m_118627_(UUID uuid) { return isSlim(uuid) ? ALEX : STEVE; }

	public static String m_118629_(UUID uuid) { return isSlim(uuid) ? "slim" : "default"; }

	private static boolean isSlim(UUID uuid) { return (uuid.hashCode() & 1) == 1; }
}
