/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public abstract class Player extends LivingEntity {
	protected Player(String name, UUID uuid) { super(-1, name, uuid); }

	/** The name as shown, after the mods have formatted it. */
	public Component m_5446_() {
		PlayerEvent.NameFormat event = new PlayerEvent.NameFormat(this, m_7755_());
		MinecraftForge.EVENT_BUS.post(event);
		return event.getDisplayname();
	}
}
