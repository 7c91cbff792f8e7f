/*
 * Lists player profiles in a scrolling slot list and, for client profiles, lets the user cycle
 * age, gender and model, remove entries or add a name. The constructor picks the manager once.
 * When server priority is on and tempMgr has entries, it shows those without edit controls;
 * otherwise it shows the client list with them. The selection lives in the instance, while the
 * manager, slot list, text field, buttons and mode flag are static and shared. Every edit replaces
 * the screen with a new ScreenList through displayNew, so the list is re-read. Button enablement
 * is rechecked after text-field key input and mouse input, and reset in every func_73863_a call.
 */
package com.github.norlator.gender.client.gui;

import com.github.norlator.gender.client.AccessorMC;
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

public final class ScreenList extends ScreenBase
{

    /**
     * Constructor
     */
    public ScreenList() 
    {
        // showTemp is assigned inside the super argument because nothing may run before the super
        // call, and both the title and the manager depend on it. E.g. with server priority on and
        // 2 temp profiles, the title is "Server Profile List" and the manager is tempMgr.
        super(((ScreenList.showTemp = Config.serverPriority.value && Gender.client().tempMgr.getList().size() > 0) ? "Server" : "Client") + " Profile List");

        ScreenList.manager = ScreenList.showTemp ? Gender.client().tempMgr : Gender.client().getListManager();
    }

    /**
     * Constructor with prevSelected
     */
    public ScreenList(int prevSelected) 
    {
        // The mode and manager choice of the no-argument constructor runs first, then the
        // selection is restored so the same row stays picked after the screen is rebuilt.
        this();

        this.selected = prevSelected;
    }
    
    /**
     * Display a new list screen, keeping the given selection
     */
    private void displayNew(int selected) 
    {
        // Called after each edit. The new screen's init rebuilds the slot list from the manager,
        // so changes show up; passing -1 leaves no row selected.
        AccessorMC.instance().displayScreen(new ScreenList(selected));
    }
    
    
    /**
     * Init the display
     */
    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        
        // Base display
        int boundUpper = 25;
        // In edit mode the slot list ends 62 pixels above the bottom, leaving room for the control
        // row at height - 58. In temp mode it reaches down to height - 24.
        int boundLower = this.field_146295_m - 62;
        ScreenList.slots = new SpecialSlot(this, this.field_146297_k, ScreenList.manager, this.field_146294_l + 20, this.field_146295_m, boundUpper, (ScreenList.showTemp ? this.field_146295_m - 24 : boundLower), 14);
        
        // Appended configurable elements
        if (!ScreenList.showTemp)
        {
            // Edit controls exist only in client mode. In temp mode the static buttons and text
            // field keep whatever the last client-mode init left, and each use of them below is
            // guarded by showTemp.
            this.initLocal(this.field_146297_k, this.field_146294_l, this.field_146295_m);
            this.checkButtonStatuses();
        }
    }
    
    /**
     * init elements specific to local-ONLY profile list
     */
    private void initLocal(Minecraft mc, int width, int height)
    {
        // Buttons
        int id = 20;
        // IDs count up from 20 across the five buttons and the text field (20 to 25). The toggles
        // and Remove sit 22 pixels apart to the left of the text field, and Add sits to its right.
        this.func_189646_b(butTogA = new ImageButton(id++, width / 2 - 110, height - 58, 160, 0, "Age"));
        this.func_189646_b(butTogG = new ImageButton(id++, width / 2 - 88, height - 58, 140, 0, "Gender"));
        this.func_189646_b(butTogM = new ImageButton(id++, width / 2 - 66, height - 58, 180, 0, "Model"));
        this.func_189646_b(butDel  = new ImageButton(id++, width / 2 - 44, height - 58, 220, 0, "Remove"));
        this.func_189646_b(butAdd  = new ImageButton(id++, width / 2 + 102, height - 58, 200, 0, "Add"));

        // Textbox
        ScreenList.textField = new GuiTextField(id++, this.field_146289_q, width / 2 - 21, height - 58, 120, 20);
        // The field is created anew and emptied on each init, so typed text does not survive a
        // rebuild through displayNew.
        ScreenList.textField.func_146195_b(false);
        ScreenList.textField.func_146203_f(16);
        ScreenList.textField.func_146180_a("");
    }
    
    /**
     * Check the status of any configurable component
     */
    private void checkButtonStatuses()
    {
        // Temp mode has no edit controls to update.
        if (ScreenList.showTemp) return;
        
        // Check textbox; deselect if box has focus
        if (ScreenList.textField.func_146206_l())
            this.selected = -1;

        // Add needs text in the focused box; the others need a selection
        ScreenList.butAdd.field_146124_l = (ScreenList.textField.func_146206_l() && ScreenList.textField.func_146179_b().length() > 0);
        // Remove and the three toggles depend only on a row being selected. Because a true
        // func_146206_l clears the selection just above, Add and the row actions are not enabled
        // together here.
        ScreenList.butDel.field_146124_l = (this.selected >= 0);
        ScreenList.butTogA.field_146124_l = (this.selected >= 0);
        ScreenList.butTogG.field_146124_l = (this.selected >= 0);
        ScreenList.butTogM.field_146124_l = (this.selected >= 0);
    }

    /**
     * Handle key presses; ensure the textbox handles them
     */
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException
    {
        // While func_146206_l is true, every key goes to the field and none reaches super. Return
        // acts as an Add click instead, and enablement is rechecked after either case.
        if (!ScreenList.showTemp && ScreenList.textField.func_146206_l())
        {
            if (keyCode == Keyboard.KEY_RETURN)
                this.func_146284_a(ScreenList.butAdd);
            else
                ScreenList.textField.func_146201_a(typedChar, keyCode);
            this.checkButtonStatuses();
        }
        else
            super.func_73869_a(typedChar, keyCode);
    }
    
    /**
     * Handle mouse input for the slot list
     */
    @Override
    public void func_146274_d() throws IOException
    {
        // The slot list handles the mouse input first, so any selection it makes is seen by
        // checkButtonStatuses before super runs.
        ScreenList.slots.func_178039_p();
        if (!ScreenList.showTemp)
            this.checkButtonStatuses();

        super.func_146274_d();
    }
    
    /**
     * Handle mouse clicks; specifically for the textbox
     */
    @Override
    protected void func_73864_a(int mX, int mY, int mouseButton) throws IOException
    {
        // In client mode the text field sees every click before super does.
        if (!ScreenList.showTemp)
            ScreenList.textField.func_146192_a(mX, mY, mouseButton);
        super.func_73864_a(mX, mY, mouseButton);
    }

    /**
     * Handle button actions
     */
    @Override
    protected void func_146284_a(GuiButton b) throws IOException
    {
        if (!ScreenList.showTemp)
        {
            this.checkBaseButtons(b);
    
            // Toggle Button
            if (b.field_146127_k == ScreenList.butTogA.field_146127_k)
            {
                // Each toggle reads the profile at the selected index and finds the player's own
                // profile by name and UUID. Whether the two match is passed both to the enum's
                // next and to onAttributeChangedByGUI, and the screen is then rebuilt keeping the
                // selection.
                if (this.selected >= 0 && this.selected <= ScreenList.slots.func_148127_b())
                {
                    PlayerProfile p = (PlayerProfile) ScreenList.manager.getList().get(this.selected);
                    if (p != null)
                    {
                        PlayerProfile self = ScreenList.manager.get(AccessorMC.instance().getSelfUsername(), AccessorMC.instance().getSelfUuid());
                        boolean isSelf = p.isSamePlayer(self);
                        // next is called on the UNSET constant with the current value, and its
                        // result replaces that value.
                        p.setAge(EnumAge.UNSET.next(p.getAge(), isSelf));
                        ScreenList.manager.onAttributeChangedByGUI(p, isSelf);

                        this.displayNew(this.selected);
                    }
                }
            }
            else if (b.field_146127_k == ScreenList.butTogG.field_146127_k)
            {
                if (this.selected >= 0 && this.selected <= ScreenList.slots.func_148127_b())
                {
                    PlayerProfile p = (PlayerProfile) ScreenList.manager.getList().get(this.selected);
                    if (p != null)
                    {
                        PlayerProfile self = ScreenList.manager.get(AccessorMC.instance().getSelfUsername(), AccessorMC.instance().getSelfUuid());
                        boolean isSelf = p.isSamePlayer(self);
                        p.setGender(EnumGender.UNSET.next(p.getGender(), isSelf));
                        ScreenList.manager.onAttributeChangedByGUI(p, isSelf);

                        this.displayNew(this.selected);
                    }
                }
            }
            else if (b.field_146127_k == ScreenList.butTogM.field_146127_k)
            {
                if (this.selected >= 0 && this.selected <= ScreenList.slots.func_148127_b())
                {
                    PlayerProfile p = (PlayerProfile) ScreenList.manager.getList().get(this.selected);
                    if (p != null)
                    {
                        PlayerProfile self = ScreenList.manager.get(AccessorMC.instance().getSelfUsername(), AccessorMC.instance().getSelfUuid());
                        boolean isSelf = p.isSamePlayer(self);
                        p.setModel(EnumModel.UNSET.next(p.getModel(), isSelf));
                        ScreenList.manager.onAttributeChangedByGUI(p, isSelf);

                        this.displayNew(this.selected);
                    }
                }
            }
    
            // Remove Button
            else if (b.field_146127_k == ScreenList.butDel.field_146127_k)
            {
                // The comparison with the own profile uses names only, not UUIDs, and the player's
                // own entry is never removed. On removal the screen is rebuilt with nothing
                // selected.
                PlayerProfile p = (PlayerProfile) ScreenList.manager.getList().get(this.selected);
                PlayerProfile self = ScreenList.manager.get(AccessorMC.instance().getSelfUsername(), AccessorMC.instance().getSelfUuid());
                boolean isSelf = p != null && self != null && p.name().equals(self.name());
                if (p != null && !isSelf) 
                {
                    ScreenList.manager.removePlayer(this.selected);
                    this.displayNew(-1);
                }
            }
    
            // Add Button
            else if (b.field_146127_k == ScreenList.butAdd.field_146127_k && ScreenList.textField.func_146179_b() != null)
            {
                // The typed name is passed with a null UUID. The rebuild that follows clears the
                // selection and empties the field.
                String u = ScreenList.textField.func_146179_b();
                ScreenList.manager.getOrCreate(u, null, true);
                this.displayNew(-1);
            }
        }
        
        // Runs in both modes, and then super handles the click.
        this.checkBaseButtons(b);
        super.func_146284_a(b);
    }
    
    /**
     * Draw the GUI
     */
    @Override
    public void func_73863_a(int mX, int mY, float ticks)
    {
        // Draw base GUI
        ScreenList.slots.func_148128_a(mX, mY, ticks);
        if (!ScreenList.showTemp)
        {
            // Draw additional configurable elements
            boolean hasSelection = this.selected > -1;
            // Enablement is recomputed every frame. Unlike checkButtonStatuses, Add here needs
            // only non-empty text and not func_146206_l, and these per-frame values are what stay
            // in effect between events.
            ScreenList.butTogA.field_146124_l = hasSelection;
            ScreenList.butTogG.field_146124_l = hasSelection;
            ScreenList.butTogM.field_146124_l = hasSelection;
            ScreenList.butDel.field_146124_l = hasSelection;
            ScreenList.butAdd.field_146124_l = ScreenList.textField.func_146179_b().length() > 0;
            ScreenList.textField.func_146194_f();
        }
        super.func_73863_a(mX, mY, ticks);
    }




    //#####################################################
    // PRIVATE
    //#####################################################
    
    /* Global */
    protected int selected = -1;
    /**
     * Static, so it follows the mode of the most recently constructed ScreenList.
     */
    private static BaseListMgr manager;

    /* Local */
    private static SpecialSlot slots;
    private static GuiTextField textField;
    private static ImageButton butAdd;
    private static ImageButton butTogA;
    private static ImageButton butTogG;
    private static ImageButton butTogM;
    private static ImageButton butDel;
    /**
     * Set by every constructor call; true means tempMgr is listed without edit controls.
     */
    private static boolean showTemp = false;
}
