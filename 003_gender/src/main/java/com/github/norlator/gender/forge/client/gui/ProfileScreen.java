/*
 * Lets the local player view and cycle their own profile's age, gender and model, and hear the
 * hurt sound that profile plays. init looks up or creates that profile in the client list manager
 * and adds four image buttons. Each toggle sets one attribute to its next value, reports the
 * change to the list manager, then calls refresh, which lays the screen out again at the same
 * size. buttonLogic runs at the end of init and on every render, and disables the model toggle for
 * male or child profiles. Rendering draws a panel with the name at double size, the three values,
 * a label and the player entity turned toward the mouse.
 */
package com.github.norlator.gender.forge.client.gui;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.Logic;
import com.github.norlator.gender.core.client.assets.Assets;
import com.github.norlator.gender.core.client.events.PlayerHurt;
import com.github.norlator.gender.core.options.EnumGender;
import com.github.norlator.gender.core.options.EnumLifeStage;
import com.github.norlator.gender.core.profiles.PlayerProfile;
import com.github.norlator.gender.forge.client.Accessor;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;

public final class ProfileScreen extends BaseScreen {
  /**
   * Set by init; buttonLogic and render read it without a null check, so init must run before
   * either.
   */
  private PlayerProfile self;
  private ImageButton butTogG;
  private ImageButton butTogA;
  private ImageButton butTogM;

  public ProfileScreen() {
    super("Profile Settings");
  }

  @Override
  public void init(Minecraft mc) {
    super.init(mc);
    final int w = this.f_96543_, h = this.f_96544_;
    // target profile
    String name = Accessor.instance().getSelfUsername();
    String uuid = Accessor.instance().getSelfUuid();
    // Looked up again on each init, so after a refresh the screen shows the list manager's current
    // entry for this player.
    this.self = Gender.client().getListManager().getOrCreate(name, uuid, true);
    // GUI stuff
    final ResourceLocation tex = Assets.TEX_GENDER_UI.get();
    // button: sound preview
    this.m_142416_(new ImageButton(w / 2 + 100, h / 2 + 70, 20, 20, 120, 0, 20, tex, 240, 80, (b) -> {
      if (this.self != null) {
        // play the hurt sound for this profile
        BlockPos pos = Accessor.instance().getSelfEntity().m_142538_();
        // Plays at the player's own block position; unlike the toggles, this button does not check
        // the active flag.
        PlayerHurt.event(Accessor.instance(), self.uuid(), self.name(), true, pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
      }
      // refresh
      refresh();
    }, new TextComponent("Sound")));
    // button: age toggle
    this.m_142416_(butTogA = new ImageButton(w / 2 - 11 + 40, h / 2 - 22, 20, 20, 160, 0, 20, tex, 240, 80, (b) -> {
      // Reads the active flag that buttonLogic sets, so a disabled toggle changes nothing but
      // still refreshes.
      if (this.butTogA.f_93623_ && this.self != null) {
        // next steps on from the profile's current age.
        this.self.setAge(this.self.getAge().next(true));
        // Called after the setter, so the manager is given the profile already holding the new
        // value.
        Gender.client().getListManager().onAttributeChangedByGUI(this.self, true);
      }
      // refresh
      refresh();
    }, new TextComponent("Age")));
    // button: gender toggle
    this.m_142416_(butTogG = new ImageButton(w / 2 - 11 + 40, h / 2, 20, 20, 140, 0, 20, tex, 240, 80, (b) -> {
      if (this.butTogG.f_93623_ && this.self != null) {
        this.self.setGender(this.self.getGender().next(true));
        Gender.client().getListManager().onAttributeChangedByGUI(this.self, true);
      }
      // refresh
      refresh();
    }, new TextComponent("Gender")));
    // button: model toggle
    this.m_142416_(this.butTogM = new ImageButton(w / 2 - 11 + 40, h / 2 + 22, 20, 20, 180, 0, 20, tex, 240, 80, (b) -> {
      if (this.butTogM.f_93623_ && this.self != null) {
        this.self.setModel(this.self.getModel().next(true));
        Gender.client().getListManager().onAttributeChangedByGUI(this.self, true);
      }
      // refresh
      refresh();
    }, new TextComponent("Model")) {
      @Override
      public void m_6303_(PoseStack stack, int mouseX, int mouseY, float partialTicks) {
        Accessor.instance().bindTexture(Assets.TEX_GENDER_UI.get());
        GlStateManager.m_84507_();
        // Vertical offset into the sprite sheet: 0 when normal, 20 when hovered, 40 when inactive,
        // read from the column at 180 given to the constructor.
        int u = 0;
        if (this.f_93623_) {
          u = this.m_198029_() ? 20 : 0;
        } else {
          u = 40;
        }
        this.m_93133_(stack, this.f_93620_, this.f_93621_, 180.0F, u, this.f_93618_, this.f_93619_, 240, 80);
        GlStateManager.m_84513_();
      };
    });
    // refresh
    buttonLogic();
  }

  /** Rebuilds the widgets of this screen, as a resize does. */
  private void refresh() {
    // Laying out again clears every widget and the focus, so the button that was pressed is
    // replaced by a new one.
    this.m_6575_(this.f_96541_, this.f_96543_, this.f_96544_);
  }

  private void buttonLogic() {

    // LOGIC FOR MODEL BUTTON
    if (self.getGender().equals(EnumGender.MALE) || self.getAge().lifeStage.equals(EnumLifeStage.CHILD)) {
      // Either condition is enough; a female child, for example, still gets a disabled toggle.
      this.butTogM.f_93623_ = false;
    } else {
      this.butTogM.f_93623_ = true;
    }

  }

  @Override
  public void m_6305_(PoseStack stack, int mX, int mY, float ticks) {
    this.m_96626_(0);
    super.m_6305_(stack, mX, mY, ticks);
    // Runs after the widgets have drawn, so this frame's model button look uses the state from the
    // previous call.
    buttonLogic();
    // profile: background
    this.m_93172_(stack, f_96543_ / 2 - 150, f_96544_ / 2 + 65, f_96543_ / 2 + 150, f_96544_ / 2 - 65, 0x21AAAAAA);
    // profile: headline
    int xBase = this.f_96543_ / 2 - 150 + 20;
    int yBase = this.f_96544_ / 2 - 5;
    // Scaling by 2 and later by 0.5 multiplies the pose back to 1. The name's coordinates are
    // halved to land near xBase: at width 480, xBase is 110 and the name is drawn at 55 × 2. At
    // height 270, yBase is 130, so y is 47 × 2 = 94.
    stack.m_85841_(2, 2, 2);
    this.f_96547_.m_92883_(stack, self.name(), xBase / 2, yBase / 2 - 18, 0xFFFFFF);
    stack.m_85841_(0.5F, 0.5F, 0.5F);
    // profile: entries
    String s = "Age: ";
    this.f_96547_.m_92883_(stack, s, xBase, yBase - 10, 0xAA77FF);
    // Each value starts at the measured width of its label, so it follows the label directly.
    this.f_96547_.m_92883_(stack, self.getAge() + "", xBase + this.f_96547_.m_92895_(s), yBase - 10, 0xFFFFFF);
    s = "Gender: ";
    this.f_96547_.m_92883_(stack, s, xBase, yBase + 12, 0xAA77FF);
    this.f_96547_.m_92883_(stack, self.getGender() + "", xBase + this.f_96547_.m_92895_(s), yBase + 12, 0xFFFFFF);
    s = "Model: ";
    this.f_96547_.m_92883_(stack, s, xBase, yBase + 34, 0xAA77FF);
    this.f_96547_.m_92883_(stack, self.getModel() + "", xBase + this.f_96547_.m_92895_(s), yBase + 34, 0xFFFFFF);
    // preview rendering
    xBase = this.f_96543_ / 2 + 110;
    // The entity is drawn 12 above this line at size 52; the look offsets measure the mouse from a
    // point 50 above that.
    yBase = this.f_96544_ / 2 + 60;
    // label above entity preview (self)
    final boolean isGuiRender = Accessor.instance().isGuiRender();
    String label = Logic.getLabel(self.name(), self.uuid(), true, isGuiRender, self.name());
    // Centred on the preview by subtracting half the label's measured width.
    this.f_96547_.m_92883_(stack, label, this.f_96543_ / 2 + 110 - this.f_96547_.m_92895_(label) / 2, yBase - 8, 0xFFFFFF);
    // entity preview rendering, turned towards the mouse position
    InventoryScreen.m_98850_(xBase, yBase - 12, 52, xBase - mX, yBase - 12 - 50 - mY, Accessor.instance().getSelfEntity());

  }

}
