/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.EntityEvent;

public class RenderNameplateEvent extends EntityEvent {
	private Component content;

	public RenderNameplateEvent(Entity entity, Component content) {
		super(entity);
		this.content = content;
	}

	public Component getContent() { return content; }

	public void setContent(Component content) { this.content = content; }
}
