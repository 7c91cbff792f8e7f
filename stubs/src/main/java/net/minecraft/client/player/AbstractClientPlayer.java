/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
	protected AbstractClientPlayer(String name, UUID uuid) { super(name, uuid); }

	/** No player here has a skin of its own, so each gets the default skin for its UUID. */
	public ResourceLocation m_108560_() { return DefaultPlayerSkin.m_118627_(m_142081_()); }
}
