/* Stand-in for the game, Forge or brigadier (not the real one): only what the mod calls. */
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import host.RenderLog;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;

public class InventoryScreen {
	/** Draws an entity into a screen, turned towards the mouse; what was drawn is shown at its place. */
	public static void m_98850_(int x, int y, int scale, float mouseX, float mouseY, LivingEntity entity) {
		Minecraft mc = Minecraft.m_91087_();
		PoseStack pose = new PoseStack();
		RenderLog.take();
		mc.m_91290_().m_114384_(entity, 0, 0, 0, 0, 1, pose, type -> new BufferBuilder(), 15728880);
		mc.f_91062_.m_92883_(new PoseStack(), "[preview] " + String.join("; ", RenderLog.take()), x, y, 0xFFFFFF);
	}
}
