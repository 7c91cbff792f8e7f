/*
 * Draws an extra model piece on a player, chosen per player from two styles. The constructor turns
 * the point lists Assets.model1 and Assets.model2 into two layer definitions, each holding one
 * named part. On every render call, players that fail the m_6084_ or m_20145_ checks, or that wear
 * a top, are skipped. Logic.getVisibleModel then picks the style, and the piece is drawn with the
 * player's own skin texture from the renderer, tied to the f_102810_ part of the renderer's model.
 */
package com.github.norlator.gender.forge.client;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.Logic;
import com.github.norlator.gender.core.client.assets.Assets;
import com.github.norlator.gender.core.client.assets.Point;
import com.github.norlator.gender.core.options.EnumModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

public class LayerPlayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	private LayerDefinition style1Def;
	private LayerDefinition style2Def;

	public LayerPlayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parentIn) {
		super(parentIn);
		style1Def = initModel("cs1", Assets.model1);
		style2Def = initModel("cs2", Assets.model2);
		Gender.log().logInfo("Finished initilizing Gender layers");
	}
	
	/**
	 * Each Point adds one cube to the same builder, first its u, v values, then its x, y, z
	 * position and its xd, yd, zd extents. All the cubes end up under a single part named by name.
	 */
	private LayerDefinition initModel(String name, ArrayList<Point> pts) {
		CubeListBuilder clb = CubeListBuilder.m_171558_();
		for(Point pt : pts) {
			clb.m_171514_(pt.u(), pt.v()).m_171481_(pt.x(), pt.y(), pt.z(), pt.xd(), pt.yd(), pt.zd());
		}
		MeshDefinition md = new MeshDefinition();
		PartDefinition pd = md.m_171576_();
		pd.m_171599_(name, clb, PartPose.f_171404_);
		return LayerDefinition.m_171565_(md, 64, 64);
	}

	@Override
	public void m_6494_(PoseStack pose, MultiBufferSource mbuff, int light, AbstractClientPlayer p,
			float limbSwing, float limbSwingDif, float tickPartial, float tickAge, float headYaw, float headPitch) {
		// Stops early for players failing either check and for anyone with an item in the third
		// slot tested by isWearingTop.
		if(!p.m_6084_() || p.m_20145_() || Accessor.isWearingTop(p)) return;
		
		Accessor mca = Accessor.instance();
		EnumModel model = Logic.getVisibleModel(mca.getName(p), mca.getUUID(p), mca.isSelf(p), mca.isGuiRender());
		// Assumes the dispatcher returns a PlayerRenderer for a client player; any other renderer
		// throws ClassCastException.
		PlayerRenderer renderer = (PlayerRenderer)mca.getEntityRenderDispatcher()
			.m_114382_(p);
		// The render type comes from the renderer's texture for this player, so the piece is drawn
		// with the player's skin.
		RenderType type = RenderType.m_110446_(renderer.m_5478_(p));
		VertexConsumer buffer = mbuff.m_6299_(type);
		int overlay = LivingEntityRenderer.m_115338_(p, 0.0F);

		// Both definitions are turned into fresh ModelParts on every call, even when only one of
		// them is drawn.
		ModelPart style1Parts = style1Def.m_171564_();
		// Comparing ordinals matches only CYNTHIA here and only STEPHANIE below; any other model
		// draws nothing.
		if(model.ordinal() == EnumModel.CYNTHIA.ordinal()) {
			// The part takes f_102810_ from the renderer's current model before it is drawn with
			// the layer's light and overlay values.
			style1Parts.m_104315_(renderer.m_7200_().f_102810_);
			style1Parts.m_104301_(pose, buffer, light, overlay);
		}

		ModelPart style2Parts = style2Def.m_171564_();
		if(model.ordinal() == EnumModel.STEPHANIE.ordinal()) {
			style2Parts.m_104315_(renderer.m_7200_().f_102810_);
			style2Parts.m_104301_(pose, buffer, light, overlay);
		}
	}
}
