/*
 * Lists the profiles of one profile manager and, in the client view, lets the user cycle a
 * selected profile's age, gender and model, remove it, or add one by name. The constructor chooses
 * the manager: the temp list when server priority is on and that list is non-empty, otherwise the
 * client list. It stores the manager, the player's own profile and the view flag in static fields
 * shared by every instance. init builds the slot list and, only in the client view, the edit
 * controls, so keyPressed, tick and render check showTemp before touching those widgets. Each edit
 * opens a fresh ScreenList carrying the selection, and the new instance rebuilds everything from
 * the managers.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.Assets;
import com.github.norlator.gender.core.client.Config;
import com.github.norlator.gender.core.profiles.BaseListMgr;
import com.github.norlator.gender.core.profiles.EnumAge;
import com.github.norlator.gender.core.profiles.EnumGender;
import com.github.norlator.gender.core.profiles.EnumModel;
import com.github.norlator.gender.core.profiles.PlayerProfile;
import com.mojang.blaze3d.platform.GlStateManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.TextFieldWidget;
import net.minecraft.client.gui.widget.button.ImageButton;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.glfw.GLFW;

/**
* Shows client storage.
*/
public final class ScreenList extends ScreenBase {

    /**
     * -1 means no row is selected. render activates the edit and remove buttons only when this is
     * above -1.
     */
    protected int selected = -1;
    private static BaseListMgr manager;
    private static SpecialSlot slots;
    private static TextFieldWidget textField;
    private static ImageButton butAdd, butTogA, butTogG, butTogM, butDel;

    private static boolean showTemp = false;
    private static PlayerProfile self;
    
    /**
     * Instead of updating widgets in place, the screen is replaced so the slot list is rebuilt
     * from the changed manager data.
     */
    private void displayNew(int selected) {
        AccessorMC.instance().displayScreen(new ScreenList(selected));
    }

    /**
    * Call if previous screen was profile list, so that selected remains.
    */
    public ScreenList(int prevSelected) {
        // this() must run first because it picks the manager and view. The previous selection is
        // then restored on top.
        this();
        this.selected = prevSelected;
    }

    /**
    * Basic constructor.
    */
    public ScreenList() {
        // Show the temp (server) list instead of client when server priority is on and the temp list has entries.
        super(((ScreenList.showTemp = Config.serverPriority.value && Gender.client().tempMgr.getList().size() > 0) ? "Server" : "Client") + " Profile List");

        manager = ScreenList.showTemp ? Gender.client().tempMgr : Gender.client().getListManager();

        String name = AccessorMC.instance().getSelfUsername();
        String uuid = AccessorMC.instance().getSelfUuid();
        // self can be null when the player has no entry in this manager. The remove handler checks
        // for that before comparing names.
        self = manager.get(name, uuid);
    }

    @Override
    public void init(Minecraft mc, int screenWidth, int screenHeight) {
        super.init(mc, screenWidth, screenHeight);

        // Slot list.
        int up = 25, bot = screenHeight - 62; // Bottom should never be below this many.
        // The list is 20 pixels wider and shifted 20 pixels left. In the temp view it reaches the
        // footer because no edit row is drawn. In the client view it stops at height-62, above the
        // controls row at height-58.
        slots = new SpecialSlot(this, mc, manager, width + 20, height, up, ScreenList.showTemp ? this.height - 24 : bot, 14);
        slots.setLeftPos(-20);
        // Registered as a child so the slot list receives mouse and key events.
        this.children.add(slots);

        if (!ScreenList.showTemp) // Only show profile edit buttons if editing client profiles, which is default. 
            initLocal(mc, screenWidth, screenHeight);
    }

    /*
    * Profile edit controls.
    */
    private void initLocal(Minecraft mc, int screenWidth, int screenHeight) {

        ResourceLocation tex = Assets.TEX_ICONS.get();

        // Profile toggle buttons. Order: left to right.
        this.addButton(butTogA = new ImageButton(screenWidth/2 - 110, screenHeight - 58, 20, 20, 160, 0, 20, tex, 240, 80,
            (b) -> {
                if (selected >= 0 && selected <= slots.getItemCount()) { // Check cell selected, just in case.
                    // The selection is an index into the manager's list, so it must refer to the
                    // same list the slot list shows.
                    PlayerProfile target = (PlayerProfile)manager.getList().get(selected);
                    if (target != null) {
                        // isSelf is passed both to the enum's next() and to the manager, so the
                        // player's own profile can be handled differently by those calls.
                        boolean isSelf = target.isSamePlayer(self);
                        target.setAge(EnumAge.UNSET.next(target.getAge(), isSelf));
                        manager.onAttributeChangedByGUI(target, isSelf);
                        // Reopens the list with the same row still selected.
                        displayNew(selected);
                    }
                }
            }, "Age") {
                // Icon drawing picks its row by state: 0 normal, 20 hovered, 40 inactive. All use
                // the same column (160 here) of the 240x80 sheet, which gives disabled buttons a
                // distinct sprite.
                @Override
                public void renderButton(int mouseX, int mouseY, float p_230431_4_) {
			        AccessorMC.instance().bindTexture(Assets.TEX_ICONS.get());
			        GlStateManager.func_227731_j_();
			        int u = 0;
                    if (this.active) {
                        u = this.isHovered() ? 20 : 0;
			        } else {
                        u = 40;
			        }
                    this.blit(x, y, 160.0F, u, this.width, this.height, 240, 80);
			        GlStateManager.func_227734_k_();
                }         
            }
        );

        // Same flow as the age button, but it cycles gender, with icon column 140.
        this.addButton(butTogG = new ImageButton(screenWidth/2 - 88, screenHeight - 58, 20, 20, 140, 0, 20, tex, 240, 80,
            (b) -> {
                if (selected >= 0 && selected <= slots.getItemCount()) { // Check cell selected, just in case.
                    PlayerProfile target = (PlayerProfile)manager.getList().get(selected);
                    if (target != null) {
                        boolean isSelf = target.isSamePlayer(self);
                        target.setGender(EnumGender.UNSET.next(target.getGender(), isSelf));
                        manager.onAttributeChangedByGUI(target, isSelf);
                        displayNew(selected);
                    }
                }
            }, "Gender") {
                @Override
                public void renderButton(int mouseX, int mouseY, float p_230431_4_) {
			        AccessorMC.instance().bindTexture(Assets.TEX_ICONS.get());
			        GlStateManager.func_227731_j_();
			        int u = 0;
                    if (this.active) {
                        u = this.isHovered() ? 20 : 0;
			        } else {
                        u = 40;
			        }
                    this.blit(x, y, 140.0F, u, this.width, this.height, 240, 80);
			        GlStateManager.func_227734_k_();
                }         
            }
        );

        // Same flow again for the model attribute, with icon column 180.
        this.addButton(butTogM = new ImageButton(screenWidth/2 - 66, screenHeight - 58, 20, 20, 180, 0, 20, tex, 240, 80,
            (b) -> {
                if (selected >= 0 && selected <= slots.getItemCount()) { // Check cell selected, just in case.
                    PlayerProfile target = (PlayerProfile)manager.getList().get(selected);
                    if (target != null) {
                        boolean isSelf = target.isSamePlayer(self);
                        target.setModel(EnumModel.UNSET.next(target.getModel(), isSelf));
                        manager.onAttributeChangedByGUI(target, isSelf);
                        displayNew(selected);
                    }
                }
            }, "Model") {
                @Override
                public void renderButton(int mouseX, int mouseY, float p_230431_4_) {
			        AccessorMC.instance().bindTexture(Assets.TEX_ICONS.get());
			        GlStateManager.func_227731_j_();
			        int u = 0;
                    if (this.active) {
                        u = this.isHovered() ? 20 : 0;
			        } else {
                        u = 40;
			        }
                    this.blit(x, y, 180.0F, u, this.width, this.height, 240, 80);
			        GlStateManager.func_227734_k_();
                }         
            }
        );

        // Remove profile button. Only if selected && not self.
        this.addButton(butDel = new ImageButton(screenWidth/2 -44, screenHeight - 58, 20, 20, 220, 0, 20, tex, 240, 80,
            (b) -> {
                PlayerProfile p = ((PlayerProfile)manager.getList().get(selected));
                // Self is recognised by name here, so the player's own profile cannot be removed
                // from this list.
                boolean isSelf = self != null && p.name().equals(self.name());
                if (p != null && !isSelf) {
                    manager.removePlayer(selected);
                    // After removal, indices shift, so the new screen starts with nothing
                    // selected.
                    displayNew(-1);
                }
            }, "Remove") {
                @Override
                public void renderButton(int mouseX, int mouseY, float p_230431_4_) {
			        AccessorMC.instance().bindTexture(Assets.TEX_ICONS.get());
			        GlStateManager.func_227731_j_();
			        int u = 0;
                    if (this.active) {
                        u = this.isHovered() ? 20 : 0;
			        } else {
                        u = 40;
			        }
                    this.blit(x, y, 220.0F, u, this.width, this.height, 240, 80);
			        GlStateManager.func_227734_k_();
                }         
            }
        );

        // Name for new profile.
        this.textField = new TextFieldWidget(this.font, screenWidth/2 - 21, screenHeight - 58, 120, 20, "USERNAME");
        this.textField.func_146195_b(false);
        this.textField.func_146203_f(16);
        this.textField.func_146180_a("");
        // Added as a child so typing and clicks reach the username field.
        this.children.add(this.textField);

        // Add button. Creates a profile for the typed name and adds it to the manager.
        this.addButton(butAdd = new ImageButton(screenWidth/2 + 102, screenHeight - 58, 20, 20, 200, 0, 20, tex, 240, 80,
            (b) -> {
                if (textField.func_146179_b() != null) {
                    String name = textField.func_146179_b();
			        // The profile is created with an empty UUID, so only the typed name identifies
			        // it.
			        manager.getOrCreate(name, "", true);
                    displayNew(-1); // Create new list screen.
                }
            }, "Add") {
                @Override
                public void renderButton(int mouseX, int mouseY, float p_230431_4_) {
			        AccessorMC.instance().bindTexture(Assets.TEX_ICONS.get());
			        GlStateManager.func_227731_j_();
			        int u = 0;
                    if (this.active) {
                        u = this.isHovered() ? 20 : 0;
			        } else {
                        u = 40;
			        }
                    this.blit(x, y, 200.0F, u, this.width, this.height, 240, 80);
			        GlStateManager.func_227734_k_();
                }         
            }
        );
    }

    @Override
    public boolean keyPressed(int keyID, int scanCode, int modifiers) {
        // Enter and keypad Enter call the Add action directly, but only in the client view where
        // butAdd exists.
        if (!ScreenList.showTemp && (keyID == GLFW.GLFW_KEY_ENTER || keyID == GLFW.GLFW_KEY_KP_ENTER)) {
            // Enter triggers the add handler directly, without clicking butAdd. The key is
            // consumed, so the base screen does not handle it.
            this.butAdd.onPress();
            return true;
        }
        return super.keyPressed(keyID, scanCode, modifiers);
    }

    @Override
    public void tick() {
        // The text field exists only after initLocal, which the temp view skips.
        if (!ScreenList.showTemp)
            this.textField.func_146178_a();
        super.tick();
    }

    @Override
    public void render(int mouseX, int mouseY, float ticks) {
        // Slots over 'dirt' but under header and footer.
        this.slots.render(mouseX, mouseY, ticks);

        if (!ScreenList.showTemp) {
            // Activate buttons that require entry selection once one exists.
            boolean hasSelected = this.selected > -1;
            // Button states are recomputed every frame from the current selection and text, not
            // set once at init.
            this.butTogA.active = hasSelected;
            this.butTogG.active = hasSelected;
            this.butTogM.active = hasSelected;
            this.butDel.active = hasSelected;
    
            // Enable add button only after username typed.
            this.butAdd.active = this.textField.func_146179_b().length() > 0;

            // Text field for username.
            this.textField.render(mouseX, mouseY, ticks);
        }

        // Buttons.
        super.render(mouseX, mouseY, ticks);
    }

}
