/*
 * Adds a render layer to a player renderer that draws extra parts through RenderHooks on top of
 * the player's main model. The constructor hands that model to RenderHooks.init once. Each render
 * call then sets rotations from the same model, scales, and renders for the given player inside a
 * pushed matrix.
 */
package com.github.norlator.gender.client;

import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;

import org.lwjgl.opengl.GL11;

public class LayerGender implements LayerRenderer<AbstractClientPlayer>
{

	private RenderPlayer renderPlayer;
	
	public LayerGender(RenderPlayer renderPlayer)
	{
		this.renderPlayer = renderPlayer;
		
		RenderHooks.init(this.renderPlayer.func_177087_b());
	}

	/**
	 * Renders the desired {@code T} type Entity.
	 */
	@Override
	public void func_177141_a(AbstractClientPlayer entity, float limbSwing, float limbSwingAmount, float partialTicks,
			float ageInTicks, float netHeadYaw, float headPitch, float scale)
	{
		
		GL11.glEnable(GL11.GL_NORMALIZE);
		
		//Begin rendering
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
		// Binds the texture the player entity returns, so the parts are drawn with that texture.
		this.renderPlayer.func_110776_a(entity.func_110306_p());
		
		
		GlStateManager.func_179094_E();
		
		RenderHooks.setRotations(this.renderPlayer.func_177087_b());
		
		// The scale goes onto the matrix inside the push, so the pop below undoes it.
		GL11.glScaled(scale, scale, scale);
		
		RenderHooks.render(this.renderPlayer.func_177087_b(), entity, partialTicks);
		
		//End rendering
		GlStateManager.func_179121_F();
		
		//Reset the color
		GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public boolean func_177142_b()
	{
		// Returns false for every player.
		return false;
	}

}
