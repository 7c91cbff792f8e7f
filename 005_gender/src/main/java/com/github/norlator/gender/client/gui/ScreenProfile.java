/*
 * Lets the local player view and cycle their own profile's age, gender and model beside a preview
 * of their player entity. init fetches the profile through getOrCreate and adds three icon
 * buttons. Each press advances one attribute through that enum's next, reports the change to the
 * list manager and then calls the no-argument init. buttonLogic hides the model button for MALE or
 * CHILD profiles, and it runs at the end of init and again on every render. render draws the name
 * at double scale, then the three attribute rows, then the entity through drawEntityOnScreen.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
import com.github.norlator.gender.client.GenderClient;
import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.profiles.EnumAge;
import com.github.norlator.gender.core.profiles.EnumGender;
import com.github.norlator.gender.core.profiles.EnumModel;
import com.github.norlator.gender.core.profiles.PlayerProfile;
import com.mojang.blaze3d.platform.GLX;
import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.client.renderer.entity.EntityRendererManager;

import org.lwjgl.opengl.GL11;

public final class ScreenProfile extends ScreenBase {

	private ImageButton butTogA;
	private ImageButton butTogG;
	private ImageButton butTogM;
	/**
	 * Set in init; render and buttonLogic dereference it directly, so init must run before either.
	 */
	private PlayerProfile self;

	public ScreenProfile() {
		super("Profile Settings");
	}

	@Override
	public void init(Minecraft mc, int w, int h) {
		super.init(mc, w, h);

		String name = AccessorMC.instance().getSelfUsername();
		String uuid = AccessorMC.instance().getSelfUuid();
		self = Gender.client().getListManager().getOrCreate(name, uuid, true);

		// The three buttons sit at x = w/2 + 29, 22 pixels apart (tops at h/2 - 22, h/2 and h/2 +
		// 22). Each top is 7 pixels above its text row in render, and each button takes a
		// different 20-wide column (160, 140, 180) of the 240x80 icon texture.
		addButton(butTogA = new ImageButton(w / 2 - 11 + 40, h / 2 - 22, 20, 20, 160, 0, 20, GenderClient.TEX_ICONS, 240, 80, button -> {
			if (butTogA.active && self != null) {
				self.setAge(EnumAge.UNSET.next(self.getAge(), true));
				Gender.client().getListManager().onAttributeChangedByGUI(self, true);
			}
			// Runs on every press, even when the inactive or null check skipped the change.
			init();
		}, "Age"));

		addButton(butTogG = new ImageButton(w / 2 - 11 + 40, h / 2, 20, 20, 140, 0, 20, GenderClient.TEX_ICONS, 240, 80, button -> {
			if (butTogG.active && self != null) {
				self.setGender(EnumGender.UNSET.next(self.getGender(), true));
				Gender.client().getListManager().onAttributeChangedByGUI(self, true);
			}
			init();
		}, "Gender"));

		addButton(butTogM = new ImageButton(w / 2 - 11 + 40, h / 2 + 22, 20, 20, 180, 0, 20, GenderClient.TEX_ICONS, 240, 80, button -> {
			if (butTogM.active && self != null) {
				self.setModel(EnumModel.UNSET.next(self.getModel(), true));
				Gender.client().getListManager().onAttributeChangedByGUI(self, true);
			}
			init();
		}, "Model"));

		buttonLogic();


	}

	private void buttonLogic() {
		// Only the button's visibility changes; the stored model stays as it was, whatever the
		// gender or age.
		if (self.getGender().equals(EnumGender.MALE) || self.getAge().equals(EnumAge.CHILD)) {
			butTogM.visible = false;
		} else {
			butTogM.visible = true;
		}
	}

	@Override
	public void render(int mX, int mY, float ticks) {
		renderDirtBackground(0);

		super.render(mX, mY, ticks);

		int xBase = width / 2 - 130;
		int yBase = height / 2 - 5;

		// A translucent panel (alpha 0x21), 300 wide and 130 tall, centred on the screen.
		fill(width / 2 - 150, height / 2 + 65, width / 2 + 150, height / 2 - 65, 0x21AAAAAA);

		// Under the doubled scale, drawing at (xBase/2, yBase/2 - 18) lands near screen (xBase,
		// yBase - 36); scaling by 0.5 afterwards restores the normal scale for the rows below.
		GL11.glScalef(2, 2, 2);
		font.func_211126_b(self.name(), xBase / 2, yBase / 2 - 18, 16777215);
		GL11.glScalef(.5F, .5F, .5F);
		String s = "Age: ";
		font.func_211126_b(s, xBase, yBase - 10, 0xAA77FF);
		font.func_211126_b(self.getAge() + "", xBase + font.func_78256_a(s), yBase - 10, 0xFFFFFF);
		s = "Gender: ";
		font.func_211126_b(s, xBase, yBase + 12, 0xAA77FF);
		font.func_211126_b(self.getGender() + "", xBase + font.func_78256_a(s), yBase + 12, 0xFFFFFF);
		s = "Model: ";
		font.func_211126_b(s, xBase, yBase + 34, 0xAA77FF);
		font.func_211126_b(self.getModel() + "", xBase + font.func_78256_a(s), yBase + 34, 0xFFFFFF);

		xBase = width / 2 + 110;
		yBase = height / 2 + 60;
		// Runs on every frame so the model button follows profile changes made anywhere.
		buttonLogic();
		ScreenProfile.drawEntityOnScreen(this.minecraft, xBase, yBase - 4, 60, mX, mY);
	}

	/**
	 * Saves five rotation fields of the player entity, overwrites them from the mouse position so
	 * the preview turns with the cursor, renders it, and then restores them. For mouseX 200, the
	 * first field becomes 25 - 2 = 23 and field_70177_z becomes 4 - 3.33 ≈ 0.67.
	 */
	public static void drawEntityOnScreen(Minecraft mc, int posX, int posY, int scale, float mouseX, float mouseY) {
		ClientPlayerEntity entity = mc.field_71439_g;
		GlStateManager.enableColorMaterial();
		GlStateManager.pushMatrix();
		GlStateManager.translatef(posX, posY, 50.0F);
		// Scaling x by -scale and rotating 180° about z keeps x positive and flips y, because
		// screen y grows downward.
		GlStateManager.scalef(-scale, scale, scale);
		GlStateManager.rotatef(180.0F, 0.0F, 0.0F, 1.0F);
		float savedYawOffset = entity.field_70761_aq;
		float savedRotYaw = entity.field_70177_z;
		float savedRotPitch = entity.field_70125_A;
		float savedPrevRotYawHead = entity.field_70758_at;
		float savedRotYawHead = entity.field_70759_as;
		// func_74519_b runs between a 135° turn about y and its reversal, so only that call sees
		// the turned frame.
		GlStateManager.rotatef(135.0F, 0.0F, 1.0F, 0.0F);
		RenderHelper.func_74519_b();
		GlStateManager.rotatef(-135.0F, 0.0F, 1.0F, 0.0F);
		GlStateManager.rotatef(-0.49989587F, 1.0F, 0.0F, 0.0F);
		entity.field_70761_aq = 25.0f - mouseX / 100F;
		entity.field_70177_z = 4.0f - mouseX / 60F;
		entity.field_70125_A = 0.049339294F + mouseY / 60F;
		entity.field_70759_as = 20.0f + entity.field_70177_z - mouseX / 60F;
		entity.field_70758_at = entity.field_70177_z;
		GlStateManager.translatef(0.0F, 0.0F, 0.0F);
		EntityRendererManager entityrenderermanager = Minecraft.func_71410_x().func_175598_ae();
		entityrenderermanager.func_178631_a(180.0F);
		// func_178633_a(false) and func_178633_a(true) bracket the single render call.
		entityrenderermanager.func_178633_a(false);
		GL11.glColor4f(1F, 1F, 1F, 1F);
		entityrenderermanager.func_188391_a(entity, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, false);
		entityrenderermanager.func_178633_a(true);
		// The restore must follow rendering, or the entity keeps the preview's rotation in the
		// world.
		entity.field_70761_aq = savedYawOffset;
		entity.field_70177_z = savedRotYaw;
		entity.field_70125_A = savedRotPitch;
		entity.field_70758_at = savedPrevRotYawHead;
		entity.field_70759_as = savedRotYawHead;
		GlStateManager.popMatrix();
		// After the matrix is popped, texture unit 1 is disabled and unit 0 is made active again.
		RenderHelper.func_74518_a();
		GlStateManager.disableRescaleNormal();
		GlStateManager.activeTexture(GLX.GL_TEXTURE1);
		GlStateManager.disableTexture();
		GlStateManager.activeTexture(GLX.GL_TEXTURE0);

	}


}
