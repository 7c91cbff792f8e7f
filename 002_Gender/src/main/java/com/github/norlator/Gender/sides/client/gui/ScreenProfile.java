/*
 * Shows the client player's own profile in a centred panel with its username, age, gender and
 * model, next to a rendering of the player entity that turns with the mouse. Three buttons cycle
 * those settings. Each press looks up the profile again through the list manager, advances one
 * setting, notifies the manager and calls init. render reads the same profile every frame, so the
 * panel shows each change on the next draw.
 */
package com.github.norlator.Gender.sides.client.gui;

import com.github.norlator.Gender.Gender;
import com.github.norlator.Gender.MinecraftFunct;
import com.github.norlator.Gender.profiles.EnumSettingAge;
import com.github.norlator.Gender.profiles.EnumSettingGender;
import com.github.norlator.Gender.profiles.EnumSettingModel;
import com.github.norlator.Gender.profiles.PlayerPreferences;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.Quaternion;
import net.minecraft.client.renderer.Vector3f;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.entity.LivingEntity;
import net.minecraft.util.text.StringTextComponent;

import org.lwjgl.opengl.GL11;

public class ScreenProfile extends ScreenBase {
	private SpecialButton butTogA;
	private SpecialButton butTogG;
	private SpecialButton butTogM;

	public ScreenProfile() {
		super(new StringTextComponent("Profile Settings"));
	}

	@Override
	public void init(Minecraft mc, int width, int height) {
		super.init(mc, width, height);
		// The three toggles stack 22 pixels apart just right of centre, roughly level with the
		// Age, Gender and Model lines drawn in render.
		this.addButton(butTogA = new SpecialButton(this, 8, 8, 20, 20, width / 2 - 11 + 40, height / 2 - 22, "Age")); // age
		this.addButton(butTogG = new SpecialButton(this, 7, 7, 20, 20, width / 2 - 11 + 40, height / 2 + 0, "Gender")); // gender
		this.addButton(butTogM = new SpecialButton(this, 9, 9, 20, 20, width / 2 - 11 + 40, height / 2 + 22, "Model")); // model
	}

	@Override
	public void onButtonPressed(SpecialButton guibutton) {
		PlayerPreferences selfProfile = Gender.client().getListManager().getPlayer(MinecraftFunct.getSelfUsername(), MinecraftFunct.getSelfUuid());
		// Without a profile for the client, the press is ignored and neither super nor init runs.
		if (selfProfile == null)
			return;
		if (guibutton != null && guibutton.visible && guibutton.enabled) {
			if (guibutton == butTogA) {
				// true is passed as the own-profile flag because this screen edits only the
				// player's own profile.
				selfProfile.setAge(EnumSettingAge.next(selfProfile.getAge(), true));
				Gender.client().getListManager().onAttributeChanged(selfProfile);
			} else if (guibutton == butTogG) {
				selfProfile.setGender(EnumSettingGender.next(selfProfile.getGender(), true));
				Gender.client().getListManager().onAttributeChanged(selfProfile);
			} else if (guibutton == butTogM) {
				selfProfile.setModel(EnumSettingModel.next(selfProfile.getModel(), true));
				Gender.client().getListManager().onAttributeChanged(selfProfile);
			}
		}
		super.onButtonPressed(guibutton);
		init();
	}

	@Override
	public void render(int mouseX, int mouseY, float ticks) {
		super.render(mouseX, mouseY, ticks);

		int xBase = width / 2 - 130;
		int yBase = height / 2 - 5;
		// Draws a translucent 300 by 130 panel centred on the screen behind the text and the
		// model.
		fill(width / 2 - 150, height / 2 + 65, width / 2 + 150, height / 2 - 65, 0x21AAAAAA);

		PlayerPreferences selfProfile = Gender.client().getListManager().getPlayer(MinecraftFunct.getSelfUsername(), MinecraftFunct.getSelfUuid());

		String text = "Username: ";
		// If no profile is found, username() throws before the scale is changed, so the exception
		// is printed, the panel stays empty and the doubled scale is never applied.
		try {
			text = selfProfile.username();
			// The username is drawn at double size, so its halved coordinates land at xBase, 36
			// pixels above yBase; the 0.5 scale afterwards undoes the doubling.
			GL11.glScalef(2f, 2f, 2f);
			font.func_211126_b(text, xBase / 2, yBase / 2 - 18, 0xFFFFFF);

			GL11.glScalef(0.5f, 0.5f, 0.5f);
			text = "Age: ";
			font.func_211126_b(text, xBase, yBase - 10, 0xAA77FF);
			// Each value starts where its label ends, offset by the label's measured width.
			font.func_211126_b(selfProfile.getAge() + "", xBase + font.func_78256_a(text), yBase - 10, 0xFFFFFF);

			text = "Gender: ";
			font.func_211126_b(text, xBase, yBase + 12, 0xAA77FF);
			font.func_211126_b(selfProfile.getGender() + "", xBase + font.func_78256_a(text), yBase + 12, 0xFFFFFF);

			text = "Model: ";
			font.func_211126_b(text, xBase, yBase + 34, 0xAA77FF);
			font.func_211126_b(selfProfile.getModel() + "", xBase + font.func_78256_a(text), yBase + 34, 0xFFFFFF);

			xBase = width / 2 + 110;
			yBase = height / 2 + 60;

			// Places the entity at scale 60, 40 pixels left of the panel's right edge and 9 pixels
			// above its bottom edge.
			drawEntityOnScreen(xBase, yBase - 4, 60, mouseX, mouseY, minecraft.field_71439_g);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void drawEntityOnScreen(int screenX, int screenY, int scale, float mouseX, float mouseY, LivingEntity entity) {
		// rotation of the rendered entity follows the mouse position
		int pitchOffset = -7;

		RenderSystem.pushMatrix();
		RenderSystem.translatef(screenX, screenY, 1050.0F);
		RenderSystem.scalef(1.0F, 1.0F, -1.0F);
		MatrixStack matrixStack = new MatrixStack();
		matrixStack.func_227861_a_(0.0D, 0.0D, 1000.0D);
		matrixStack.func_227862_a_(scale, scale, scale);
		Quaternion flip = Vector3f.field_229183_f_.func_229187_a_(180.0F);
		Quaternion spin = Vector3f.field_229179_b_.func_229187_a_(0.0F);
		flip.func_195890_a(spin);
		matrixStack.func_227863_a_(flip);
		// Five rotation fields are saved here and restored after drawing, so the mouse-driven
		// angles used for this one draw leave the entity's own rotation unchanged.
		float savedYawOffset = entity.field_70761_aq;
		float savedRotYaw = entity.field_70177_z;
		float savedRotPitch = entity.field_70125_A;
		float savedPrevRotYawHead = entity.field_70758_at;
		float savedRotYawHead = entity.field_70759_as;
		// With mouseX 120 this field becomes 200 - 20 + 30 = 210 and the next 200 - 15 = 185, and
		// the head fields become 20 + 185 - 1.5 = 203.5 and 205; with mouseY 75 the pitch becomes
		// -(atan(-7/120) - 1) * 10 - 10, about 0.58.
		entity.field_70761_aq = 200.0F - mouseX / 60.0F * 10.0F + 30.0F;
		entity.field_70177_z = 200.0F - mouseX / 120.0F * 15F;
		entity.field_70125_A = -((float) Math.atan(pitchOffset / 120.0F) - mouseY / 75.0F) * 10.0F - 10F;
		entity.field_70759_as = 20F + entity.field_70177_z - mouseX / 80.0F;
		entity.field_70758_at = 20F + entity.field_70177_z;
		EntityRendererManager renderer = Minecraft.func_71410_x().func_175598_ae();
		spin.func_195892_e();
		renderer.func_229089_a_(spin);
		// The renderer flag is switched off only around this single draw and switched back on
		// before the saved fields are restored.
		renderer.func_178633_a(false);
		IRenderTypeBuffer.Impl buffer = Minecraft.func_71410_x().func_228019_au_().func_228487_b_();
		renderer.func_229084_a_(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, matrixStack, buffer, 15728880);
		buffer.func_228461_a_();
		renderer.func_178633_a(true);

		entity.field_70761_aq = savedYawOffset;
		entity.field_70177_z = savedRotYaw;
		entity.field_70125_A = savedRotPitch;
		entity.field_70758_at = savedPrevRotYawHead;
		entity.field_70759_as = savedRotYawHead;
		// Pairs with the pushMatrix at the start, undoing the translation and the z flip for later
		// drawing.
		RenderSystem.popMatrix();
	}
}
