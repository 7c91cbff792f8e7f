/*
 * Lists player profiles in a scrolling slot list. When the client's own list is shown, the user
 * can cycle a selected profile's age, gender and model, delete it, or add a new profile by name.
 * The constructor picks which manager to show, and func_73866_w_ builds the slot list plus, for
 * the client list only, the buttons and text field. Each change goes to the manager and then
 * replaces the screen with a fresh ScreenList carrying the selection, so the list and button
 * states are rebuilt from current data. The widgets and the mode flag are static, shared by
 * whichever instance is current.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
import com.github.norlator.gender.client.GenderClient;
import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.Config;
import com.github.norlator.gender.core.profiles.BaseListMgr;
import com.github.norlator.gender.core.profiles.EnumAge;
import com.github.norlator.gender.core.profiles.EnumGender;
import com.github.norlator.gender.core.profiles.EnumModel;
import com.github.norlator.gender.core.profiles.PlayerProfile;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;

import org.lwjgl.input.Keyboard;

/**
 * Main screen for GenderMod allowing modification of profiles in the list
 */
public final class ScreenList extends ScreenBase {
    
    /**
     * Index into manager.getList(). A value of -1 means nothing is selected, which disables the
     * edit buttons.
     */
    protected int selected = -1;
    private static BaseListMgr manager;
    private static SpecialSlot slots;
    private static GuiTextField textField;
    private static ImageButton butAdd;
    private static ImageButton butTogA;
    private static ImageButton butTogG;
    private static ImageButton butTogM;
    private static ImageButton butDel;
    /**
     * True when the server's temporary list is shown. In that mode the screen is view-only and
     * creates no buttons or text field, so each widget access is guarded by this flag.
     */
    private static boolean showTemp = false;

    /**
     * Creates a fresh GUI screen for the list of profiles
     */
    public ScreenList(int prevSelected) {
        this();
        // Restores the selection after displayNew rebuilds the screen.
        this.selected = prevSelected;
    }

    /**
     * Creates a fresh GUI screen for the list of profiles
     */
    public ScreenList() {
        // showTemp is assigned inside the super argument so the title can depend on it. For
        // example, serverPriority on with two temporary profiles gives "Server Profile List",
        // while an empty temporary list always falls back to the client list.
        super(((showTemp = (Config.serverPriority.value && Gender.client().tempMgr.getList().size() > 0)) ? "Server" : "Client") + " Profile List");
        manager = (showTemp) ? Gender.client().tempMgr : Gender.client().getListManager();
    }
    
    private void displayNew(int selected) {
    	// Replaces the current screen with a new instance so the slot list and buttons are rebuilt
    	// from the manager's updated data, keeping the given selection.
    	AccessorMC.displayScreen(new ScreenList(selected));
    }

    /**
     * Sets up buttons and list slots
     */
    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        int boundUpper = 25;
        // Leaves room below the list for the button row at height - 58. The view-only mode has no
        // row, so its list extends down to height - 24.
        int boundLower = field_146295_m - 56 - 6;
        slots = new SpecialSlot(this, field_146297_k, manager, field_146294_l + 20, field_146295_m,
        		boundUpper, (showTemp) ? field_146295_m - 24 : boundLower, 14);
        
        if (!showTemp) {
            initLocal(field_146297_k, field_146294_l, field_146295_m);
            // The status check runs only after the widgets exist, since it reads the text field
            // and the selection.
            checkButtonStatuses();
        }
    }

    /**
     * Initializes buttons and text adding field (client-configuration only)
     */
    private void initLocal(Minecraft mc, int width, int height) {
        int id = 20;
        // Ids run from 20 to 25, with the text field taking 24. The toggle and delete buttons sit
        // 22 pixels apart left of centre, the 120-wide text field starts at centre - 21, and Add
        // sits to its right at centre + 102.
        func_189646_b(butTogA = new ImageButton(id++, width / 2 - 110, height - 58, 20, 20, 160, 0, 20, GenderClient.TEX_ICONS, 256, 256, "Age"));
        func_189646_b(butTogG = new ImageButton(id++, width / 2 - 88, height - 58, 20, 20, 140, 0, 20, GenderClient.TEX_ICONS, 256, 256, "Gender"));
        func_189646_b(butTogM = new ImageButton(id++, width / 2 - 66, height - 58, 20, 20, 180, 0, 20, GenderClient.TEX_ICONS, 256, 256, "Model"));
        func_189646_b(butDel = new ImageButton(id++, width / 2 - 44, height - 58, 20, 20, 220, 0, 20, GenderClient.TEX_ICONS, 256, 256, "Remove"));
        textField = new GuiTextField(id++, field_146289_q, width / 2 - 21, height - 58, 120, 20);
        textField.func_146195_b(false);
        textField.func_146203_f(16);
        textField.func_146180_a("");
        func_189646_b(butAdd = new ImageButton(id++, width / 2 + 102, height - 58, 20, 20, 200, 0, 20, GenderClient.TEX_ICONS, 256, 256, "Add"));
    }

    /**
     * Ensures buttons stay enabled (as appropriate)
     */
    private void checkButtonStatuses() {
        if (showTemp) return;
        // While textField.func_146206_l() is true the selection is cleared, so the four list-edit
        // buttons turn off.
        if (textField.func_146206_l()) selected = -1;
        // Add needs func_146206_l() and non-empty text. Every other button needs a selection.
        butAdd.field_146124_l = textField.func_146206_l() && textField.func_146179_b().length() > 0;
        butDel.field_146124_l = selected >= 0;
        butTogA.field_146124_l = selected >= 0;
        butTogG.field_146124_l = selected >= 0;
        butTogM.field_146124_l = selected >= 0;
    }

    /**
     * Calls "add" button if the ENTER key is hit and the textField is active
     */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (!showTemp && textField.func_146206_l()) {
            // Enter in the text field acts like pressing Add, whose handler ignores empty text.
            // Any other key goes to the field.
            if (keyCode == Keyboard.KEY_RETURN) func_146284_a(butAdd);
            else textField.func_146201_a(typedChar, keyCode);
            checkButtonStatuses();
        } else {
        	super.func_73869_a(typedChar, keyCode);
        }
    }

    /** 
     * Ensures slots update
     */
    @Override
    public void func_146274_d() throws IOException {
        // The slot list receives the event before the base screen does, and the button states are
        // refreshed in between.
        slots.func_178039_p();
        if (!showTemp) checkButtonStatuses();
        super.func_146274_d();
    }
    
    /**
     * Checks clicks on gui elements
     */
    @Override
    protected void func_73864_a(int mX, int mY, int mouseButton) throws IOException {
        // The text field sees the click before the base screen's own click handling runs.
        if (!showTemp) textField.func_146192_a(mX, mY, mouseButton);
        super.func_73864_a(mX, mY, mouseButton);
    }

    /**
     * Checks gui button presses
     */
    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (!showTemp) {
            checkBaseButtons(button);
            
            if (button.field_146127_k == butTogA.field_146127_k) {
                // Acts only when a row is selected, before indexing the manager's list.
                if (selected >= 0 && selected <= slots.func_148127_b()) {
                    PlayerProfile p = (PlayerProfile) manager.getList().get(selected);
                    if (p != null) {
                    	// The selected profile is compared with the player's own profile, looked
                    	// up by name and UUID.
                    	PlayerProfile self = manager.get(AccessorMC.getSelfUsername(), AccessorMC.getSelfUuid());
                    	boolean isSelf = p.isSamePlayer(self);
                        // The current age and isSelf are passed to EnumAge.UNSET.next(...). isSelf
                        // also goes to onAttributeChanged before the screen is rebuilt with the
                        // same selection.
                        p.setAge(EnumAge.UNSET.next(p.getAge(), isSelf));
                        manager.onAttributeChanged(p, isSelf);
                        displayNew(selected);
                    }
                }
            }
            
            else if (button.field_146127_k == butTogG.field_146127_k) {
                if (selected >= 0 && selected <= slots.func_148127_b()) {
                    PlayerProfile p = (PlayerProfile) manager.getList().get(selected);
                    if (p != null) {
                    	PlayerProfile self = manager.get(AccessorMC.getSelfUsername(), AccessorMC.getSelfUuid());
                    	boolean isSelf = p.isSamePlayer(self);
                    	p.setGender(EnumGender.UNSET.next(p.getGender(), isSelf));
                    	manager.onAttributeChanged(p, isSelf);
                    	displayNew(selected);
                    }
                }
            }
            
            else if (button.field_146127_k == butTogM.field_146127_k) {
                if (selected >= 0 && selected <= slots.func_148127_b()) {
                    PlayerProfile p = (PlayerProfile) manager.getList().get(selected);
                    if (p != null) {
                    	PlayerProfile self = manager.get(AccessorMC.getSelfUsername(), AccessorMC.getSelfUuid());
                    	boolean isSelf = p.isSamePlayer(self);
                    	p.setModel(EnumModel.UNSET.next(p.getModel(), isSelf));
                    	manager.onAttributeChanged(p, isSelf);
                    	displayNew(selected);
                    }
                }
            }

            else if (button.field_146127_k == butDel.field_146127_k) {
                PlayerProfile p = (PlayerProfile) manager.getList().get(selected);
            	PlayerProfile self = manager.get(AccessorMC.getSelfUsername(), AccessorMC.getSelfUuid());
            	// The player's own profile, matched by name, is not removed. Removing any other
            	// profile reopens the screen with no selection.
            	boolean isSelf = self != null && p.name().equals(self.name());
                if (p != null && !isSelf) {
                    manager.removePlayer(selected);
                    displayNew(-1);
                }
            }

            else if (button.field_146127_k == butAdd.field_146127_k) {
                String u = textField.func_146179_b();
                if (u != null && !u.isEmpty()) {
                    // Adds by name only, with a null UUID, and reopens the screen with no
                    // selection.
                    manager.getOrCreate(u, null, true);
                    displayNew(-1);
                }
            }
        }

        checkBaseButtons(button);
        super.func_146284_a(button);
    }

    /**
     * Re-draws the screen every frame
     */
    @Override
    public void func_73863_a(int mX, int mY, float ticks) {
        slots.func_148128_a(mX, mY, ticks);

        if (!showTemp) {
        	// Button enabled states are reset every frame from the selection and the text-field
        	// contents.
        	boolean hasSelection = (selected > -1);
            butTogA.field_146124_l = hasSelection;
            butTogG.field_146124_l = hasSelection;
            butTogM.field_146124_l = hasSelection;
            butDel.field_146124_l = hasSelection;
            butAdd.field_146124_l = textField.func_146179_b().length() > 0;
            // The text field is drawn after the slot list and before the base screen draws its own
            // elements.
            textField.func_146194_f();
        }
        
        super.func_73863_a(mX, mY, ticks);
    }
}
