package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
import com.github.norlator.gender.client.Renders;
import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.Assets;
import com.github.norlator.gender.core.profiles.EnumAge;
import com.github.norlator.gender.core.profiles.EnumGender;
import com.github.norlator.gender.core.profiles.EnumModel;
import com.github.norlator.gender.core.profiles.PlayerProfile;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.Quaternion;
import net.minecraft.client.renderer.Vector3f;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

import org.lwjgl.opengl.GL11;

public final class ScreenProfile extends ScreenBase {
  private PlayerProfile self;
  private ImageButton butTogG;
  private ImageButton butTogA;
  private ImageButton butTogM;

  public ScreenProfile() {
    super("Profile Settings");
  }

  @Override
  public void init(Minecraft mc, int w, int h) {
    super.init(mc, w, h);
    // target profile
    String name = AccessorMC.instance().getSelfUsername();
    String uuid = AccessorMC.instance().getSelfUuid();
    // The profile is fetched again on every init, so each button click, which re-runs init, reads
    // the stored values fresh.
    this.self = Gender.client().getListManager().getOrCreate(name, uuid, true);
    // GUI stuff
    final ResourceLocation tex = Assets.TEX_ICONS.get();
    // button: sound preview
    this.addButton(new ImageButton(width / 2 + 100, h / 2 + 70, 20, 20, 120, 0, 20, tex, 240, 80, (b) -> {
      if (this.self != null) {
        // play the hurt sound for this profile
        BlockPos pos = AccessorMC.instance().mc().field_71439_g.func_180425_c();
        Gender.client().onHurtSound(self.getAge(), self.getGender(), pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
      }
      // refresh
      init();
    }, "Sound"));
    // button: age toggle
    this.addButton(butTogA = new ImageButton(w / 2 - 11 + 40, h / 2 - 22, 20, 20, 160, 0, 20, tex, 240, 80, (b) -> {
      // The active flag is checked again inside the callback, so a disabled toggle changes
      // nothing.
      if (this.butTogA.active && this.self != null) {
        // UNSET is only the receiver; next steps on from the profile's current age.
        this.self.setAge(EnumAge.UNSET.next(this.self.getAge(), true));
        // Persist the change right after setting it, before init rebuilds the screen.
        Gender.client().getListManager().onAttributeChangedByGUI(this.self, true);
      }
      // refresh
      init();
    }, "Age"));
    // button: gender toggle
    this.addButton(butTogG = new ImageButton(w / 2 - 11 + 40, h / 2, 20, 20, 140, 0, 20, tex, 240, 80, (b) -> {
      if (this.butTogG.active && this.self != null) {
        this.self.setGender(EnumGender.UNSET.next(this.self.getGender(), true));
        Gender.client().getListManager().onAttributeChangedByGUI(this.self, true);
      }
      // refresh
      init();
    }, "Gender"));
    // button: model toggle
    this.addButton(this.butTogM = new ImageButton(w / 2 - 11 + 40, h / 2 + 22, 20, 20, 180, 0, 20, tex, 240, 80, (b) -> {
      if (this.butTogM.active && this.self != null) {
        this.self.setModel(EnumModel.UNSET.next(this.self.getModel(), true));
        Gender.client().getListManager().onAttributeChangedByGUI(this.self, true);
      }
      // refresh
      init();
    }, "Model") {
      @Override
      public void renderButton(int mouseX, int mouseY, float partialTicks) {
        // Custom drawing lets the model button show a disabled image, which the other toggles
        // never need.
        AccessorMC.instance().bindTexture(Assets.TEX_ICONS.get());
        // This call and the one after the blit are a pair and must stay balanced.
        GlStateManager.func_227731_j_();
        int u = 0;
        // Pick the row on the 240x80 icon sheet: 0 normal, 20 hovered, 40 disabled. Column 180 is
        // fixed.
        if (this.active) {
          u = this.isHovered() ? 20 : 0;
        } else {
          u = 40;
        }
        this.blit(this.x, this.y, 180.0F, u, this.width, this.height, 240, 80);
        GlStateManager.func_227734_k_();
      };
    });
    // refresh
    buttonLogic();
  }

  /**
   * A model choice only applies to non-male adults, so the model toggle is disabled for MALE or
   * CHILD. This runs in both init and render, so it keeps up with changes.
   */
  private void buttonLogic() {

    // LOGIC FOR MODEL BUTTON
    if (self.getGender().equals(EnumGender.MALE) || self.getAge().equals(EnumAge.CHILD)) {
      this.butTogM.active = false;
    } else {
      this.butTogM.active = true;
    }

  }

  @Override
  public void render(int mX, int mY, float ticks) {
    this.renderDirtBackground(0);
    // Draw the background first, then the widgets, then the text on top.
    super.render(mX, mY, ticks);
    buttonLogic();
    // profile: background
    this.fill(width / 2 - 150, height / 2 + 65, width / 2 + 150, height / 2 - 65, 0x21AAAAAA);
    // profile: headline
    int xBase = this.width / 2 - 150 + 20;
    int yBase = this.height / 2 - 5;
    // The name is drawn at double size, so its coordinates are halved. For example, yBase / 2 - 18
    // lands 36 px above yBase on screen.
    GL11.glScalef(2, 2, 2);
    this.font.func_211126_b(self.name(), xBase / 2, yBase / 2 - 18, 0xFFFFFF);
    // Exactly undoes the 2x scale. Anything drawn later would be doubled without it.
    GL11.glScalef(0.5F, 0.5F, 0.5F);
    // profile: entries
    String s = "Age: ";
    this.font.func_211126_b(s, xBase, yBase - 10, 0xAA77FF);
    // The value starts where the label's measured width ends.
    this.font.func_211126_b(self.getAge() + "", xBase + this.font.func_78256_a(s), yBase - 10, 0xFFFFFF);
    s = "Gender: ";
    this.font.func_211126_b(s, xBase, yBase + 12, 0xAA77FF);
    this.font.func_211126_b(self.getGender() + "", xBase + this.font.func_78256_a(s), yBase + 12, 0xFFFFFF);
    s = "Model: ";
    this.font.func_211126_b(s, xBase, yBase + 34, 0xAA77FF);
    this.font.func_211126_b(self.getModel() + "", xBase + this.font.func_78256_a(s), yBase + 34, 0xFFFFFF);
    // preview rendering
    xBase = this.width / 2 + 110;
    yBase = this.height / 2 + 60;
    // label above entity preview (self)
    final boolean isGuiRender = Renders.isGuiRender();
    String label = Renders.label(self.name(), self.uuid(), true, isGuiRender, AccessorMC.instance().mc().field_71439_g.func_145748_c_().func_150254_d());
    // Centred on width / 2 + 110, the same x as the preview entity.
    this.font.func_211126_b(label, this.width / 2 + 110 - this.font.func_78256_a(label) / 2, yBase - 8, 0xFFFFFF);
    // entity preview rendering
    drawEntityOnScreen(minecraft, xBase, yBase - 12, 52, (float) mX, (float) mY);

  }

  /**
   * Draws the client player onto the screen with the desired scale, turned
   * towards the mouse position.
   */
  public static void drawEntityOnScreen(Minecraft mc, int sX, int sY, int scale, float mX, float mY) {
    // setup
    ClientPlayerEntity e = mc.field_71439_g;
    RenderSystem.pushMatrix();
    // The z offsets and the flipped z scale put the model in front of the GUI layers.
    RenderSystem.translatef((float) sX, (float) sY, 1050.0F);
    RenderSystem.scalef(1.0F, 1.0F, -1.0F);
    MatrixStack matrix = new MatrixStack();
    matrix.func_227861_a_(0.0D, 0.0D, 1000.0D);
    matrix.func_227862_a_((float) scale, (float) scale, (float) scale);
    Quaternion qua1 = Vector3f.field_229183_f_.func_229187_a_(180.0F);
    Quaternion qua2 = Vector3f.field_229179_b_.func_229187_a_(0.0F);
    qua1.func_195890_a(qua2);
    matrix.func_227863_a_(qua1);
    // save the real rotations and override them for the preview
    float realYawOff = e.field_70761_aq;
    float realRotYaw = e.field_70177_z;
    float realRotPitch = e.field_70125_A;
    float realPrevRotYawHead = e.field_70758_at;
    float realRotYawHead = e.field_70759_as;
    // Worked pose at mX = 600: yaw offset 202.667, rotation yaw 174, head yaw 20 + 174 - 10 = 184.
    // At mY = 60 the pitch is about 1.049.
    e.field_70761_aq = 208.667F - mX / 100.0F;
    e.field_70177_z = 184.0F - mX / 60.0F;
    e.field_70125_A = 0.049339294F + mY / 60.0F;
    // This reads the rotation yaw already overridden just above, so it must stay after that line.
    e.field_70759_as = 20.0F + e.field_70177_z - mX / 60.0F;
    e.field_70758_at = 20.0F + e.field_70177_z;
    // render
    EntityRendererManager r = Minecraft.func_71410_x().func_175598_ae();
    qua2.func_195892_e();
    r.func_229089_a_(qua2);
    // Switched off only for this draw and switched back on right after.
    r.func_178633_a(false);
    IRenderTypeBuffer.Impl buffer = Minecraft.func_71410_x().func_228019_au_().func_228487_b_();
    r.func_229084_a_(e, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, matrix, buffer, 12583104);
    // The buffer is flushed while the preview rotations are still in place.
    buffer.func_228461_a_();
    r.func_178633_a(true);
    // restore the real rotations
    e.field_70761_aq = realYawOff;
    e.field_70177_z = realRotYaw;
    e.field_70125_A = realRotPitch;
    e.field_70758_at = realPrevRotYawHead;
    e.field_70759_as = realRotYawHead;
    // clean-up
    RenderSystem.popMatrix();
  }

}
