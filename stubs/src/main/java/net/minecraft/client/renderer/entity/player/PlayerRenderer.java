/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	public PlayerRenderer(boolean slim) { super(new PlayerModel<>()); }

	@Override
	public ResourceLocation m_5478_(AbstractClientPlayer player) { return player.m_108560_(); }

	@Override
	protected void m_7546_(AbstractClientPlayer player, PoseStack pose, float partialTick) {
		pose.m_85841_(0.9375F, 0.9375F, 0.9375F);
	}
}
