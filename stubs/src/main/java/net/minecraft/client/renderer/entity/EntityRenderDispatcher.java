/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
	private final Map<String, EntityRenderer<? extends Player>> playerRenderers = new LinkedHashMap<>();
	private final ZombieRenderer zombieRenderer = new ZombieRenderer();

	public EntityRenderDispatcher() {
		playerRenderers.put("default", new PlayerRenderer(false));
		playerRenderers.put("slim", new PlayerRenderer(true));
	}

	public Map<String, EntityRenderer<? extends Player>> getSkinMap() { return playerRenderers; }

	@SuppressWarnings("unchecked")
	public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
		// Picks the model by the UUID's default skin, not by the player's own model name as the
		// game does.
		if (entity instanceof AbstractClientPlayer p) return (EntityRenderer<? super T>) playerRenderers.get(DefaultPlayerSkin.m_118629_(p.m_142081_()));
		if (entity instanceof Zombie) return (EntityRenderer<? super T>) zombieRenderer;
		throw new IllegalArgumentException("No renderer for " + entity);
	}

	/**
	 * Ignores x, y and z; the game moves the pose to that position before drawing.
	 */
	@SuppressWarnings("unchecked")
	public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
		((EntityRenderer<E>) m_114382_(entity)).m_7392_(entity, yaw, partialTick, pose, buffers, light);
	}
}
