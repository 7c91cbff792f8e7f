/*
 * Shows a list of player profiles from one of two managers and, for the client list only, lets the
 * user cycle the selected profile's age, gender and model, remove it, or add one by name. The
 * constructor picks the manager and looks up the user's own profile. m_7856_ clears the widgets,
 * builds the controls through initLocal when in client mode, and creates a ListWidget fed by the
 * same manager. Every edit goes through the manager and then replaces the screen with a new
 * ListScreen that carries the selection, so the list is rebuilt from current data. The mode,
 * manager, own profile and buttons are static, so a screen built from a previous selection keeps
 * the previous mode.
 */
package com.github.norlator.gender.forge.client.gui;

import com.github.norlator.gender.core.Gender;
import com.github.norlator.gender.core.client.assets.Assets;
import com.github.norlator.gender.core.profiles.BaseListMgr;
import com.github.norlator.gender.core.profiles.PlayerProfile;
import com.github.norlator.gender.forge.client.Accessor;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.resources.ResourceLocation;

import org.lwjgl.glfw.GLFW;

public class ListScreen extends BaseScreen
{
    /**
     * Static so the selection-taking constructor can reopen the screen in the same mode. When
     * true, the server list is shown without any edit controls.
     */
    private static boolean showServerList;

    /**
     * Source of every listed profile and target of every edit: the client's tempMgr for the server
     * view, its list manager otherwise.
     */
    private static BaseListMgr manager;
    /**
     * The user's own profile in the chosen manager, found by username and UUID. Edits pass whether
     * the target is this profile, and removal refuses it.
     */
    private static PlayerProfile self;

    //buttons
    private static ImageButton butAdd;
    private static ImageButton butTogA;
    private static ImageButton butTogG;
    private static ImageButton butTogM;
    private static ImageButton butDel;
    /**
     * The row last clicked in the list. It is passed into the replacement screen so the selection
     * survives each rebuild.
     */
    protected ListWidget.ProfileEntry selected = null;

    //text field
    private EditBox textField;

    //list
    private ListWidget profileListWidget;

    /**
     * These bounds are set in m_7856_ and copied by ListWidget's constructor, so they must be
     * computed before the widget is created.
     */
    protected int boundTop = 0;
    protected int boundBottom = 0;
    protected int boundLeft = 0;
    protected int boundRight = 0;
    protected int listWidth = 0;
    protected int itemHeight = 0;

    public ListScreen(boolean showServerListIn)
    {
        super((showServerListIn ? "Server" : "Client") + "Profile List");
        showServerList = showServerListIn;
        Gender.log().logInfo("Opening screen: " + (showServerListIn ? "Server" : "Client") + "Profile List");
 
        //choose our manager
        manager = showServerList ? Gender.client().tempMgr : Gender.client().getListManager();

        //does our client have a profile?
        String name = Accessor.instance().getSelfUsername();
        String uuid = Accessor.instance().getSelfUuid();
        self = manager.get(name, uuid);
    }

    public ListScreen(ListWidget.ProfileEntry prevSelected)
    {
        // Reads the static mode left by the screen being replaced, then restores the earlier
        // selection once the main constructor has run.
        this(showServerList);
        selected = prevSelected;
    }

    private void displayNew(ListWidget.ProfileEntry selected){
        Accessor.instance().displayScreen(new ListScreen(selected));
    }
    
    @Override
    public void m_7856_()
    {
        //remove old widgets, set to null so no adding
        m_169413_();
        // The fields are cleared before rebuilding. The server view never calls initLocal, so in
        // that mode they stay null.
        butAdd = null;
        butDel = null;
        butTogA = null;
        butTogG = null;
        butTogM = null;
        textField = null;
        profileListWidget = null;

        super.init(f_96541_);

        //initialize our components
        if(!showServerList){
            // Only the client list gets buttons and a text field, and render, key and tick
            // handling check the same flag before touching them.
            initLocal(f_96541_, f_96543_, f_96544_);
        }

        //list constraints
        boundTop = 29;
        boundBottom =  f_96544_ - 68;
        boundLeft = f_96543_/8;
        boundRight = f_96543_ - f_96543_/8;
        listWidth = boundRight - boundLeft;
        itemHeight = f_96547_.f_92710_ + 2;

        // Built after the bounds because its constructor copies them. It fills itself from the
        // manager when created.
        profileListWidget = new ListWidget(this, f_96547_, manager, listWidth, boundTop, itemHeight);

        this.m_7787_(profileListWidget);
    }

    private void initLocal(Minecraft mc, int screenWidth, int screenHeight){
        ResourceLocation tex = Assets.TEX_GENDER_UI.get();
        
        //buttons
        m_142416_(butTogA = new ImageButton(screenWidth/2 - 110, screenHeight - 58, 20,20, 160,0,20, tex, 240, 80, button -> {
            if(selected != null && selected.profile() != null && manager.getList().contains(selected.profile())){
                PlayerProfile target = selected.profile();
                boolean isSelf = target.isSamePlayer(self);
                target.setAge(target.getAge().next(isSelf));
                manager.onAttributeChangedByGUI(target, isSelf);
                displayNew(selected);
            }

        }, new TextComponent("Age")){
            @Override
            public void m_6303_(PoseStack stack, int mouseX, int mouseY, float partialTicks){
                Accessor.instance().bindTexture(Assets.TEX_GENDER_UI.get());
                GlStateManager.m_84507_();

                // Picks the sprite row in the 240x80 sheet: 40 when f_93623_ is false, else 20
                // while m_198029_ is true, else 0. Column 160 holds this button's icon.
                int u = 0;
                if (!this.f_93623_){
                    u = 40;
                } else {
                    u = this.m_198029_() ? 20 : 0;
                }
                
                this.m_93133_(stack, this.f_93620_, this.f_93621_, 160, u, this.f_93618_, this.f_93619_, 240, 80);  

                GlStateManager.m_84513_();
            }
        });

        m_142416_(butTogG = new ImageButton(screenWidth/2 - 88, screenHeight - 58, 20,20, 140,0,20, tex, 240, 80, button -> {
            if(selected != null && selected.profile() != null && manager.getList().contains(selected.profile())){
                PlayerProfile target = selected.profile();
                boolean isSelf = target.isSamePlayer(self);
                target.setGender(target.getGender().next(isSelf));
                manager.onAttributeChangedByGUI(target, isSelf);
                displayNew(selected);
            }
        }, new TextComponent("Gender")){
            @Override
            public void m_6303_(PoseStack stack, int mouseX, int mouseY, float partialTicks){
                Accessor.instance().bindTexture(Assets.TEX_GENDER_UI.get());
                GlStateManager.m_84507_();
                
                int u = 0;
                if (!this.f_93623_){
                    u = 40;
                } else {
                    u = this.m_198029_() ? 20 : 0; //Default 0, Hover 20
                }
                
                this.m_93133_(stack, this.f_93620_, this.f_93621_, 140, u, this.f_93618_, this.f_93619_, 240, 80);  

                GlStateManager.m_84513_();
            }
        }); 

        m_142416_(butTogM = new ImageButton(screenWidth/2 - 66, screenHeight - 58, 20,20, 180,0,20, tex, 240, 80, button -> {
            if(selected != null && selected.profile() != null && manager.getList().contains(selected.profile())){
                PlayerProfile target = selected.profile();
                boolean isSelf = target.isSamePlayer(self);
                target.setModel(target.getModel().next(isSelf));
                manager.onAttributeChangedByGUI(target, isSelf);
                displayNew(selected);
            }
        }, new TextComponent("Model")){
            @Override
            public void m_6303_(PoseStack stack, int mouseX, int mouseY, float partialTicks){
                Accessor.instance().bindTexture(Assets.TEX_GENDER_UI.get());
                GlStateManager.m_84507_();
                
                int u = 0;
                if (!this.f_93623_){
                    u = 40;
                } else {
                    u = this.m_198029_() ? 20 : 0; //Default 0, Hover 20
                }
                
                this.m_93133_(stack, this.f_93620_, this.f_93621_, 180, u, this.f_93618_, this.f_93619_, 240, 80);  

                GlStateManager.m_84513_();
            }
        });

        m_142416_(butDel = new ImageButton(screenWidth/2 - 44, screenHeight - 58, 20,20, 220,0,20, tex, 240, 80, button -> {
            if(selected != null && selected.profile() != null && manager.getList().contains(selected.profile())){
                PlayerProfile target = selected.profile();
                // Self is matched by name here rather than by isSamePlayer, and the user's own
                // profile is never removed. After a removal the screen reopens with no selection,
                // since that row is gone.
                boolean isSelf = self != null && target.name().equals(self.name());
                if(target != null && !isSelf){
                    manager.removePlayer(target);
                    displayNew(null);
                }
            }
        }, new TextComponent("Remove")){
            @Override
            public void m_6303_(PoseStack stack, int mouseX, int mouseY, float partialTicks){
                Accessor.instance().bindTexture(Assets.TEX_GENDER_UI.get());
                GlStateManager.m_84507_();
                
                int u = 0;
                if (!this.f_93623_){
                    u = 40;
                } else {
                    u = this.m_198029_() ? 20 : 0; //Default 0, Hover 20
                }
                
                this.m_93133_(stack, this.f_93620_, this.f_93621_, 220, u, this.f_93618_, this.f_93619_, 240, 80);  

                GlStateManager.m_84513_();
            }
        }); 

        m_142416_(butAdd = new ImageButton(screenWidth/2 + 102, screenHeight - 58, 20,20, 200,0,20, tex, 240, 80, button -> {
            // Empty text does nothing. Otherwise the name goes to getOrCreate with an empty UUID
            // string, and the screen reopens so the new row appears.
            if(!textField.m_94155_().isEmpty()){
                String name = textField.m_94155_();
                manager.getOrCreate(name, "", true);
                displayNew(selected);
            }
        }, new TextComponent("Add")){
            @Override
            public void m_6303_(PoseStack stack, int mouseX, int mouseY, float partialTicks){
                Accessor.instance().bindTexture(Assets.TEX_GENDER_UI.get());
                GlStateManager.m_84507_();
                
                int u = 0;
                if (!this.f_93623_){
                    u = 40;
                } else {
                    u = this.m_198029_() ? 20 : 0; //Default 0, Hover 20
                }
                
                this.m_93133_(stack, this.f_93620_, this.f_93621_, 200, u, this.f_93618_, this.f_93619_, 240, 80);  

                GlStateManager.m_84513_();
            }
        });

        //text field
        textField = new EditBox(this.f_96547_, screenWidth/2 - 21, screenHeight - 58, 120, 20, new TextComponent("USERNAME"));
        textField.m_94199_(16);
        textField.m_94144_("");
        textField.m_94178_(false);
        textField.m_94190_(true);

        m_142416_(textField);
    }

    @Override
    public boolean m_7933_(int keyID, int f1, int f2) {
        if(!showServerList){
            // In client mode, Enter or keypad Enter presses the add button whether or not the
            // field is focused. Other keys go to the text field first and reach the base handler
            // only if it does not take them.
            if(keyID == GLFW.GLFW_KEY_ENTER || keyID == GLFW.GLFW_KEY_KP_ENTER){
                butAdd.m_5691_();
                return true;
            }
            if(textField.m_7933_(keyID, f1, f2)) return true;
        }
        return super.m_7933_(keyID, f1, f2);
    }

    @Override
    public void m_6305_(PoseStack stack, int mouseX, int mouseY, float partialTicks){
        super.m_6305_(stack, mouseX, mouseY, partialTicks);
        profileListWidget.m_6305_(stack, mouseX, mouseY, partialTicks);
    
        //logic for buttons
        if(!showServerList){
            // Button states are recomputed every frame. The four row buttons need a selection with
            // a profile, and the add button needs non-empty text. A false flag is also what makes
            // the draw code use the greyed sprite row.
            boolean shouldSetActive = false;
            
            if(selected != null && selected.profile() != null){
                shouldSetActive = true;
            }

            butTogA.f_93623_ = shouldSetActive;
            butTogG.f_93623_ = shouldSetActive;
            butTogM.f_93623_ = shouldSetActive;
            butDel.f_93623_ = shouldSetActive;
           
            boolean hasName = false;
            if(textField.m_94155_().length() > 0)
                hasName = true;
            butAdd.f_93623_ = hasName;

            //entry text
            textField.m_6305_(stack, mouseX, mouseY, partialTicks);
        }
    }


    @Override
    public void m_6574_(Minecraft mc, int width, int height){
        // The selection, typed text and focus are read before m_6575_ and written back onto
        // whatever text field exists after it, so a resize keeps what the user typed.
        ListWidget.ProfileEntry entry = selected;
        String text = textField != null ? textField.m_94155_() : "";
        boolean focused = textField != null && textField.m_93696_();
        m_6575_(mc, width, height);
        selected=entry;
        if(textField != null){
            textField.m_94144_(text);
            textField.m_94178_(focused);
        }
    }

    /**
     * Called by a ProfileEntry on click. The next render then enables the row buttons.
     */
    protected void setSelected(ListWidget.ProfileEntry profileEntry) {
        selected = profileEntry;
    }

    @Override
    public void m_96624_(){
        //keep the text cursor blinking
        if(!showServerList && textField != null)
            textField.m_94120_();
    }

}
