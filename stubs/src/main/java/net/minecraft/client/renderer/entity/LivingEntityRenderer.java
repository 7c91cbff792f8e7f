/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import host.RenderLog;
import host.Resources;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
	protected final M model;
	protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

	protected LivingEntityRenderer(M model) { this.model = model; }

	public final boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

	@Override
	public M m_7200_() { return model; }

	/**
	 * Always 0 here; the game packs an overlay from the white flash and hurt state.
	 */
	public static int m_115338_(LivingEntity entity, float whiteOverlay) { return 0; }

	/** Scales the pose before the model is drawn. */
	protected void m_7546_(T entity, PoseStack pose, float partialTick) {}

	@Override
	public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
		pose.m_85836_();
		m_7546_(entity, pose, partialTick);
		float[] s = pose.scale();
		RenderLog.add(String.format("scale %.4f", s[1]));
		ResourceLocation tex = m_5478_(entity);
		RenderLog.add("texture " + tex + (Resources.exists(tex) ? "" : " (missing)"));
		for (RenderLayer<T, M> layer : layers) {
			RenderLog.add("layer " + layer.getClass().getSimpleName());
			// Limb, age and head angles are zero here; the game computes them per entity.
			layer.m_6494_(pose, buffers, light, entity, 0, 0, partialTick, 0, 0, 0);
		}
		pose.m_85849_();
		super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
	}
}
