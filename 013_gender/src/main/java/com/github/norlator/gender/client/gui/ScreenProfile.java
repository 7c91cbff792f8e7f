/*
 * Shows and edits the player's own profile from the client list manager, with name, age, gender
 * and model on the left and a rendered player model on the right. Three buttons cycle age, gender
 * and model, and a fourth passes the current age and gender with the player's position to
 * onHurtSound. Each click handler finds or creates the own profile by name and UUID, changes it,
 * tells the manager, and opens a fresh ScreenProfile so the new state is drawn. func_73863_a looks
 * the profile up again every frame and draws it, then render temporarily overrides several player
 * fields to pose the model.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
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
import net.minecraft.util.math.BlockPos;

import org.lwjgl.opengl.GL11;

public final class ScreenProfile extends ScreenBase
{

    /**
     * Constructor
     */
    public ScreenProfile()
    {
        super("Profile Settings");

        // Taken once per instance; because every click opens a new ScreenProfile, it is read again
        // after each change.
        this.manager = Gender.client().getListManager();
    }

    /**
     * Handle button actions
     */
    @Override
    protected void func_146284_a(GuiButton b) 
    {
        // Base buttons are checked first. The profile is then fetched even when b is a base
        // button, with false as the third argument here and true in func_73863_a.
        this.checkBaseButtons(b);
        String n = AccessorMC.instance().getSelfUsername();
        String u = AccessorMC.instance().getSelfUuid();
        PlayerProfile self = this.manager.getOrCreate(n, u, false);
        
        // Toggle Button
        if (b.field_146127_k == this.butTogA.field_146127_k)
        {
            // isSelf is true in every branch because only the own profile is edited. The manager
            // is notified of each change before the screen is replaced.
            self.setAge(EnumAge.UNSET.next(self.getAge(), true));
            this.manager.onAttributeChangedByGUI(self, true);
            AccessorMC.instance().displayScreen(new ScreenProfile());
        }
        else if (b.field_146127_k == this.butTogG.field_146127_k)
        {
            self.setGender(EnumGender.UNSET.next(self.getGender(), true));
            this.manager.onAttributeChangedByGUI(self, true);
            AccessorMC.instance().displayScreen(new ScreenProfile());
        }
        else if (b.field_146127_k == this.butTogM.field_146127_k)
        {
            self.setModel(EnumModel.UNSET.next(self.getModel(), true));
            this.manager.onAttributeChangedByGUI(self, true);
            AccessorMC.instance().displayScreen(new ScreenProfile());
        }
        else if (b.field_146127_k == this.butSound.field_146127_k)
        {
            // The position comes from func_180425_c of the player and is passed as integer x, y
            // and z together with the current age and gender. The screen is then reopened, as with
            // the toggles.
            BlockPos pos = AccessorMC.instance().mc().field_71439_g.func_180425_c();
            Gender.client().onHurtSound(self.getAge(), self.getGender(), 
                    pos.func_177958_n(),
                    pos.func_177956_o(),
                    pos.func_177952_p());
            AccessorMC.instance().displayScreen(new ScreenProfile());
        }
    }
    
    /**
     * Init the display
     */
    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        

        // Buttons
        int id = 20;
        // IDs run from 20 to 23. The three toggles share x = width/2 + 29 and sit 22 pixels apart
        // vertically, the same spacing as the label rows drawn in func_73863_a.
        this.func_189646_b(this.butSound = new ImageButton(id++, this.field_146294_l / 2 + 100,     this.field_146295_m / 2 + 70, 120, 0, "Sound"));
        this.func_189646_b(this.butTogA  = new ImageButton(id++, (this.field_146294_l / 2) - 11 + 40, this.field_146295_m / 2 - 22, 160, 0, "Age"));
        this.func_189646_b(this.butTogG  = new ImageButton(id++, (this.field_146294_l / 2) - 11 + 40, this.field_146295_m / 2, 140, 0, "Gender"));
        this.func_189646_b(this.butTogM  = new ImageButton(id++, (this.field_146294_l / 2) - 11 + 40, this.field_146295_m / 2 + 22, 180, 0, "Model"));
    }

    /**
     * Draw the GUI
     */
    @Override
    public void func_73863_a(int mX, int mY, float ticks)
    {
        this.func_146278_c(0);

        super.func_73863_a(mX, mY, ticks);
        
        int xBase = this.field_146294_l / 2 - 130;
        int yBase = this.field_146295_m / 2 - 5;

        // Edit box
        this.func_73734_a(this.field_146294_l / 2 - 150,
                          this.field_146295_m / 2 + 65, 
                          this.field_146294_l / 2 + 150,
                          this.field_146295_m / 2 - 65,
                          0x21AAAAAA);
                
        // Player
        String n = AccessorMC.instance().getSelfUsername();
        String u = AccessorMC.instance().getSelfUuid();
        PlayerProfile self = this.manager.getOrCreate(n, u, true);
        // The name is drawn at double scale, so its coordinates are halved: xBase/2 and yBase/2 -
        // 18 land at xBase and yBase - 36 on screen. The 0.5 scale before the labels undoes the
        // doubling.
        GL11.glScalef(2, 2, 2);
        this.field_146289_q.func_78276_b(self.name(), xBase / 2, yBase / 2 - 18, 0xFFFFFF);
        
        // Labels
        GL11.glScalef(0.5f, 0.5f, 0.5f);
        String s = "Age: ";
        this.field_146289_q.func_78276_b(s, xBase, yBase - 10, 0xAA77FF);
        // The value starts right after its label, offset by func_78256_a of the label text. The
        // rows are 22 apart, at yBase - 10, + 12 and + 34.
        this.field_146289_q.func_78276_b(self.getAge() + "", xBase + this.field_146289_q.func_78256_a(s), yBase - 10, 0xFFFFFF);
        s = "Gender: ";
        this.field_146289_q.func_78276_b(s, xBase, yBase + 12, 0xAA77FF);
        this.field_146289_q.func_78276_b(self.getGender() + "", xBase + this.field_146289_q.func_78256_a(s), yBase + 12, 0xFFFFFF);
        s = "Model: ";
        this.field_146289_q.func_78276_b(s, xBase, yBase + 34, 0xAA77FF);
        this.field_146289_q.func_78276_b(self.getModel() + "", xBase + this.field_146289_q.func_78256_a(s), yBase + 34, 0xFFFFFF);

        // Draw player
        xBase = this.field_146294_l / 2 + 110;
        yBase = this.field_146295_m / 2 + 60;
        // The model is placed at width/2 + 110 and height/2 + 56 with scale 60, and the mouse
        // position steers its pose.
        render(this.field_146297_k, xBase, yBase - 4, 60, mX, mY);
    }




    //#####################################################
    // PRIVATE
    //#####################################################

    /* Local */
    private ImageButton butSound;
    private ImageButton butTogA;
    private ImageButton butTogG;
    private ImageButton butTogM;
    private BaseListMgr manager;
    




    //#####################################################
    // PRIVATE
    //#####################################################

    /**
     * Render the player entity at the given position and scale,
     * turned towards the mouse
     */
    private void render(Minecraft mc, int x, int y, int scale, float mX, float mY)
    {
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        // Push and pop keep the translate, the mirrored scale and the rotation from affecting
        // later drawing. The negative x scale is combined with a 180° turn about z.
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 50.0F);
        GL11.glScalef(-scale, scale, scale);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        // These three fields are saved so they can be written back after rendering.
        float pYO = mc.field_71439_g.field_70761_aq;
        float pRY = mc.field_71439_g.field_70177_z;
        float pRP = mc.field_71439_g.field_70125_A;
        RenderHelper.func_74519_b();
        // The pose follows the mouse. E.g. mX = 300 and mY = 120 give field_70761_aq = 22,
        // field_70177_z = 10 and field_70125_A ≈ 2.05; field_70759_as then becomes 20 + 10 - 5 =
        // 25, and field_70758_at becomes 30.
        mc.field_71439_g.field_70761_aq = 25.0f - (mX / 100);
        mc.field_71439_g.field_70177_z = 15.0f - (mX / 60);
        mc.field_71439_g.field_70125_A = 0.049339294F + mY / 60;
        mc.field_71439_g.field_70759_as = 20.0F+mc.field_71439_g.field_70177_z - (mX / 60);
        mc.field_71439_g.field_70758_at = 20.0F+mc.field_71439_g.field_70177_z;
        GL11.glTranslatef(0.0F, 0.0F, 0.0F);
        // field_78735_i is set to 180 on the object returned by func_175598_ae before
        // func_188391_a draws the player at the translated origin.
        mc.func_175598_ae().field_78735_i = 180.0F;
        mc.func_175598_ae().func_188391_a(mc.field_71439_g, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F, true);
        // Restored before the matrix pop, so outside this screen those three fields keep the
        // player's own values.
        mc.field_71439_g.field_70761_aq = pYO;
        mc.field_71439_g.field_70177_z = pRY;
        mc.field_71439_g.field_70125_A = pRP;
        GL11.glPopMatrix();
        RenderHelper.func_74518_a();
        GL11.glDisable(32826); //GL_RESCALE_NORMAL
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77476_b);
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        OpenGlHelper.func_77473_a(OpenGlHelper.field_77478_a);
   }
}
