package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
import com.github.norlator.gender.core.client.Assets;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.StringTextComponent;

import org.lwjgl.opengl.GL11;

/**
* Base class for Gender GUI screens.
*/
public abstract class ScreenBase extends Screen {

    /**
     * Packed ARGB colours passed to fill(). BG_TRANS fills the header and footer bars, and
     * BG_BORDER draws the thin band at their inner edge.
     */
    private static final int BG_TRANS = 567398875;
    private static final int BG_BORDER = -1429418753;

    protected ImageButton butExit;

    protected ScreenBase(String title) {
        super(new StringTextComponent(title));
    }

    /**
     * Every subclass inherits the five navigation buttons from here. Their positions come from
     * this.width and this.height, so they are only valid after super.init has stored the new size.
     */
    @Override
    public void init(Minecraft mc, int width, int height) {
        // This must run before the buttons are built, because it sets width and height for the
        // current window size.
        super.init(mc, width, height);
        ResourceLocation tex = Assets.TEX_ICONS.get();

        // Exit button.
        this.addButton(this.butExit = new ImageButton(this.width/2 - 11, this.height - 22, 20, 20, 0, 0, 20, tex, 240, 80,
            (b) -> AccessorMC.instance().displayScreen(null), "Exit"));

        // Config button. Display config screen from whatever screen is currently active.
        this.addButton(new ImageButton(this.width - 22, this.height - 22, 20, 20, 40, 0, 20, tex, 240, 80,
            (b) -> AccessorMC.instance().displayScreen(new ScreenConfig()), "Config"));
            
        // Player button. Edit player profile from whatever screen is currently active.
        this.addButton(new ImageButton(24, this.height - 22, 20, 20, 80, 0, 20, tex, 240, 80,
            (b) -> {
                AccessorMC.instance().displayScreen(new ScreenProfile());
            }, "Profile"));
            
        // Profile list button. Display client profiles list from whatever screen is currently active.
        this.addButton(new ImageButton(2, this.height - 22, 20, 20, 100, 0, 20, tex, 240, 80,
            (b) -> {
                AccessorMC.instance().displayScreen(new ScreenList());
            }, "List"));

        // Info button. Display info screen from whatever screen is currently active.
        this.addButton(new ImageButton(this.width - 44, this.height - 22, 20, 20, 20, 0, 20, tex, 240, 80,
            (b) -> AccessorMC.instance().displayScreen(new ScreenInfo()), "Info"));
    }

    /**
     * The bars are drawn first and the buttons last, so buttons sit on top of the header and
     * footer.
     */
    @Override
    public void render(int mX, int mY, float ticks) {

        // Header and footer bars.
        this.fill(0, 0, this.width, 24, BG_TRANS);                   
        // A 2-pixel border directly under the 24-pixel header.
        this.fill(0, 24, this.width, 26, BG_BORDER);
        this.fill(0, this.height - 24, this.width, this.height, BG_TRANS);
        // A matching 2-pixel border directly above the 24-pixel footer.
        this.fill(0, this.height - 26, this.width, this.height - 24, BG_BORDER);
        
        // Resets the GL colour to opaque white so the title text is not tinted by earlier drawing.
        GL11.glColor4f(1F, 1F, 1F, 1F);

        // Screen title.
        String msg = this.title.func_150261_e();
        // Everything is drawn at double size until line 75, so coordinates are halved: width/4 is
        // the screen centre. For example, width 400 gives x 100, which lands at 200 on screen, and
        // y 3 lands at 6.
        GL11.glScaled(2.0D, 2.0D, 2.0D);
        this.font.func_211126_b(msg, this.width/4 - (this.font.func_78256_a(msg)/2), 3F, -1);
        // Undoes the 2x scale so the button text and buttons draw at normal size.
        GL11.glScaled(0.5D, 0.5D, 0.5D);

        // Draw button description, if hoverable button active AND mouseover.
        for (Widget b : this.buttons) {
            // Only active, hovered ImageButtons show their message. It is centred just above the
            // footer, at height - 34.
            if (b.active && b instanceof ImageButton && b.isHovered()) {
                msg = ((ImageButton)b).getMessage();
                if (msg != null)
                    this.font.func_211126_b(msg, this.width/2 - (this.font.func_78256_a(msg)/2) -1, this.height - 34, -1);
            }
        }

        // Buttons.
        super.render(mX, mY, ticks);
    }

}
