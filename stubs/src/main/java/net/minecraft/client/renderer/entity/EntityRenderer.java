/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import host.RenderLog;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.RenderNameplateEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class EntityRenderer<T extends Entity> {
	public abstract ResourceLocation m_5478_(T entity);

	/** Draws the name plate of a player, as the nameplate event leaves it. */
	public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
		if (entity instanceof Player p) {
			RenderNameplateEvent event = new RenderNameplateEvent(entity, p.m_5446_());
			MinecraftForge.EVENT_BUS.post(event);
			RenderLog.add("nameplate " + event.getContent().getString());
		}
	}
}
