/*
 * Shows and edits the local player's own profile: the name enlarged, the current age, gender and
 * model values, a toggle button beside each, and a live render of the player that turns with the
 * mouse. Each toggle advances one attribute on the own profile in the client list manager, reports
 * the change and reopens a fresh ScreenProfile. Drawing fetches the own profile by name and UUID
 * every frame, so the shown values follow the manager's data.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
import com.github.norlator.gender.client.GenderClient;
import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.profiles.BaseListMgr;
import com.github.norlator.gender.core.profiles.EnumAge;
import com.github.norlator.gender.core.profiles.EnumGender;
import com.github.norlator.gender.core.profiles.EnumModel;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.RenderHelper;

import org.lwjgl.opengl.GL11;

/**
 * Screen for a single player's profile settings
 */
public final class ScreenProfile extends ScreenBase {
    
    private ImageButton butTogA;
    private ImageButton butTogG;
    private ImageButton butTogM;
    private BaseListMgr manager;
    
    /**
     * Creates a fresh GUI screen for a player's profile
     */
    public ScreenProfile() {
        super("Profile Settings");
        // Always uses the client list manager, not the temporary one that ScreenList may show.
        manager = Gender.client().getListManager();
    }

    /**
     * Checks gui button presses
     */
    @Override
    protected void func_146284_a(GuiButton button) {
    	checkBaseButtons(button);
    	String n = AccessorMC.getSelfUsername();
    	String u = AccessorMC.getSelfUuid();
        // The own profile is fetched, or created, on every press before the button ids are
        // compared.
        PlayerProfile self = manager.getOrCreate(n, u, false);
        
        if (button.field_146127_k == butTogA.field_146127_k) {
            // isSelf is always true here, since only the player's own profile is edited.
            self.setAge(EnumAge.UNSET.next(self.getAge(), true));
            manager.onAttributeChanged(self, true);
            AccessorMC.displayScreen(new ScreenProfile());
        }
        
        else if (button.field_146127_k == butTogG.field_146127_k) {
            self.setGender(EnumGender.UNSET.next(self.getGender(), true));
            manager.onAttributeChanged(self, true);
            AccessorMC.displayScreen(new ScreenProfile());
        }
        
        else if (button.field_146127_k == butTogM.field_146127_k) {
            self.setModel(EnumModel.UNSET.next(self.getModel(), true));
            manager.onAttributeChanged(self, true);
            AccessorMC.displayScreen(new ScreenProfile());
        }
    }

    /**
     * Initializes the age, gender and model toggle buttons
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        
    	int id = 20;
        // The three buttons stack 22 pixels apart at x = centre + 29, beside the Age, Gender and
        // Model text rows drawn in func_73863_a.
        func_189646_b(butTogA = new ImageButton(id++, field_146294_l / 2 - 11 + 40, field_146295_m / 2 - 22, 20, 20, 160, 0, 20, GenderClient.TEX_ICONS, 256, 256, "Age"));
        func_189646_b(butTogG = new ImageButton(id++, field_146294_l / 2 - 11 + 40, field_146295_m / 2, 20, 20, 140, 0, 20, GenderClient.TEX_ICONS, 256, 256, "Gender"));
        func_189646_b(butTogM = new ImageButton(id++, field_146294_l / 2 - 11 + 40, field_146295_m / 2 + 22, 20, 20, 180, 0, 20, GenderClient.TEX_ICONS, 256, 256, "Model"));
    }

    /**
     * Draws the user interface to the screen
     */
    @Override
    public void func_73863_a(int mX, int mY, float ticks) {
        func_146278_c(0); // draw default background first
        super.func_73863_a(mX, mY, ticks);
        
        // Main rectangle
        int xBase = field_146294_l / 2 - 130;
        int yBase = field_146295_m / 2 - 5;
        // Background panel 300 pixels wide and 130 tall, centred on the screen.
        func_73734_a(field_146294_l / 2 - 145 - 5, field_146295_m / 2 + 65, field_146294_l / 2 + 145 + 5, field_146295_m / 2 - 65, 0x21AAAAAA);

    	String n = AccessorMC.getSelfUsername();
    	String u = AccessorMC.getSelfUuid();
        PlayerProfile self = manager.getOrCreate(n, u, true);
        
        // Name
        GL11.glScalef(2.0F, 2.0F, 2.0F);
        // Coordinates are halved because the 2x scale doubles them, so the name lands near (xBase,
        // yBase - 36). The following 0.5 scale returns later text to normal size.
        field_146289_q.func_78276_b(self.name(), xBase / 2, yBase / 2 - 18, 0xFFFFFF);
        GL11.glScalef(0.5F, 0.5F, 0.5F);
        
        // Age
        String s = "Age: ";
        field_146289_q.func_78276_b(s, xBase, yBase - 10, 0xAA77FF);
        // The value starts where the measured label ends, so it follows the label whatever the
        // label's width.
        field_146289_q.func_78276_b(self.getAge() + "", xBase + field_146289_q.func_78256_a(s), yBase - 10, 0xFFFFFF);
        
        s = "Gender: ";
        field_146289_q.func_78276_b(s, xBase, yBase + 12, 0xAA77FF);
        field_146289_q.func_78276_b(self.getGender() + "", xBase + field_146289_q.func_78256_a(s), yBase + 12, 0xFFFFFF);
        
        s = "Model: ";
        field_146289_q.func_78276_b(s, xBase, yBase + 34, 0xAA77FF);
        field_146289_q.func_78276_b(self.getModel() + "", xBase + field_146289_q.func_78256_a(s), yBase + 34, 0xFFFFFF);

        xBase = field_146294_l / 2 + 110;
        yBase = field_146295_m / 2 + 60;
        // The model is drawn at (centre + 110, middle + 56) with scale 60, while the raw mouse
        // position drives its turn.
        render(field_146297_k, xBase, yBase - 4, 60, mX, mY);
    }

    /**
     * Renders the player model that the user is configuring
     */
    private void render(Minecraft mc, int x, int y, int scale, float mX, float mY) {
        // Rotation and scale
        GL11.glEnable(2929); // 2929=GL_DEPTH_TEST
        GL11.glEnable(2903); // 2903=GL_COLOR_MATERIAL
        // Pushed here and popped after the render, so the translate, scale and rotate affect only
        // the model.
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 50.0F);
        // A negative x scale combined with the 180-degree turn about z gives the model's on-screen
        // orientation at the requested size.
        GL11.glScalef(-scale, scale, scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        // The three angles overwritten below are saved so the real player's values can be put back
        // after rendering.
        float pYO = mc.field_71439_g.field_70761_aq;
        float pRY = mc.field_71439_g.field_70177_z;
        float pRP = mc.field_71439_g.field_70125_A;
        RenderHelper.func_74519_b();
        // Angles are derived from the mouse. For example, mX = 300 gives field_70761_aq = 22,
        // field_70177_z = 10, field_70759_as = 25 and field_70758_at = 30.
        mc.field_71439_g.field_70761_aq = 25.0F - mX / 100.0F;
        mc.field_71439_g.field_70177_z = 15.0F - mX / 60.0F;
        mc.field_71439_g.field_70125_A = 0.049339294F + mY / 60.0F;
        mc.field_71439_g.field_70759_as = 20.0F + mc.field_71439_g.field_70177_z - mX / 60.0F;
        mc.field_71439_g.field_70758_at = 20.0F + mc.field_71439_g.field_70177_z;
        GL11.glTranslatef(0.0F, 0.0F, 0.0F);

        // The actual render of the model
        mc.func_175598_ae().field_78735_i = 180.0F;
        // Renders the player entity at the translated origin, so its position comes from the GL
        // matrix set up above.
        mc.func_175598_ae().func_188391_a(mc.field_71439_g,  0.0, 0.0, 0.0, 0.0F, 1.0F, true);
        
        // Puts back the three saved angles so the player's in-game values are as before the
        // render.
        mc.field_71439_g.field_70761_aq = pYO;
        mc.field_71439_g.field_70177_z = pRY;
        mc.field_71439_g.field_70125_A = pRP;
        GL11.glPopMatrix();
        RenderHelper.func_74518_a();
        GL11.glDisable(32826);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
        GL11.glDisable(3553); // 3553=GL_TEXTURE_2D
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
    }
}
