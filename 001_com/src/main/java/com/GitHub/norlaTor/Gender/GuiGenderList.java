/*
 * Screen for editing a list of names, each with a gender and an age setting kept in mod.manager.
 * A_ clears the controls, builds a new GuiSlotGenderList and lays out the controls again. The slot
 * list reads the names from mod.manager.getPeople() and writes row clicks into current through
 * setSelectedUser, so both classes share that one index. The + and - buttons add the typed name or
 * remove the selected one, and ids 10 and 11 flip the selected row's gender or age. Most edits end
 * by passing this screen to f.a. checkShow needs textField to exist first, because it reads the
 * field's text.
 */
package com.GitHub.norlaTor.Gender;

import java.util.Random;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

import unnamed.atb;
import unnamed.atn;
import unnamed.aul;

public class GuiGenderList extends aul {
	private Gender mod;
	private GuiSlotGenderList guiSlotGender;
	private atn textField;
	private atb butDel, butAdd, butTogA, butTogG;
	/**
	 * -1 means no row is selected; checkShow treats any negative value the same way.
	 */
	private int current;
	private boolean showHelpText;
	
    public GuiGenderList(Gender mod) {
		this.mod = mod;
		current = -1;
	}

	@Override
	public void c() {
        textField.a();
    }
    
    public void A_()
    {
		Keyboard.enableRepeatEvents(true);
        this.i.clear();
        // A new slot list is made on every A_ call and takes this screen's current g and h as its
        // size.
        this.guiSlotGender = new GuiSlotGenderList(this, mod);
        initGuiControls();
	}
    
    protected void initGuiControls()
    {
		// The four list-edit buttons sit 24 apart at g / 2 - 45, -21, +3 and +27, all 50 above the
		// bottom edge.
		this.i.add(butTogA = new GuiButtonGender(10, this.g / 2 - 45, this.h - 50, "0"));
		this.i.add(butTogG = new GuiButtonGender(11, this.g / 2 - 21, this.h - 50, "1"));
		this.i.add(new atb(4, this.g - 25, 1, 25, 20, "?"));
		this.i.add(butAdd = new atb(3, this.g / 2 + 3, this.h - 50, 20, 20, "+"));
		this.i.add(butDel = new atb(2, this.g / 2 + 27, this.h - 50, 20, 20, "-"));
        this.i.add(new GuiButtonGender(1, this.g / 2 + 88, this.h - 26, "2"));
        this.i.add(new GuiButtonGender(0, this.g / 2 + 112, this.h - 26, "3"));
        // At 120 wide and placed at g / 2 - 60, the text field is centred on g / 2.
        this.textField = new atn(this.l, this.g / 2 - 60, this.h - 26, 120, 20);
        textField.b(false);
        textField.f(16);
        checkShow();
    }
    
    private void checkShow() {
    	// The delete and toggle buttons need a selected row, and add needs non-empty text. These g
    	// flags are worked out again after clicks and after ordinary key presses.
    	butDel.g = (current >= 0);
    	butTogA.g = (current >= 0);
    	butTogG.g = (current >= 0);
    	butAdd.g = (textField.b().length() > 0);
	}

	public void b()
    {
        Keyboard.enableRepeatEvents(false);
    }
    
    private Random rand = new Random();

    protected void a(atb guibutton)
	{
    	// A button whose g flag is false does nothing, and checkShow is what sets that flag.
    	if (!guibutton.g) return;
		if (guibutton.f == 0) {
			f.a(null);
			f.h();
		} else if (guibutton.f == 1) {
			f.a(new GuiGenderOptions(this.mod));
		} else if (guibutton.f == 2) {
			// The upper bound also stops a selection index that the list no longer reaches after a
			// removal.
			if (current >= 0 && current < guiSlotGender.a()) {
				String s = (String) mod.manager.getPeople().get(current);
				mod.manager.rmUser(s);
				// When the removed name matches the local player's name, ignoring case, only that
				// player's texture is reset. Any other name calls updatePlayerTextures instead.
				if (f.j.b.equalsIgnoreCase(s)) {
					mod.logic.setTexture(mod.getMc().g);
				} else {
					mod.event.updatePlayerTextures();
				}
				// Cleared before the screen is built again, so that no row stays selected on an
				// index that now belongs to the next name and the toggles start disabled.
				current = -1;
				f.a(this);
			}
		} else if (guibutton.f == 3) {
			if (!textField.b().equalsIgnoreCase("")) {
				mod.manager.addUser(textField.b());
				// This match with the local name ignores case, unlike the exact equals used by the
				// two toggles below.
				if (f.j.b.equalsIgnoreCase(textField.b())) {
					mod.logic.setTexture(mod.getMc().g);
				}
				f.a(this);
			}
		} else if (guibutton.f == 4) {
			showHelpText = !showHelpText;
		} else if (guibutton.f == 10) {
			if (current >= 0 && current < guiSlotGender.a()) {
				mod.manager.toggleGender(current);
				// get(current) is read only inside the range check.
				if (mod.manager.getPeople().get(current).equals(mod.getMc().j.b)) {
					mod.event.sendMessage("Gender", mod.logic.stringGender(), mod.client);
					mod.logic.setTexture(mod.getMc().g);
				}
			}
			// f.a(this) runs even when no row was selected.
			f.a(this);
		} else if (guibutton.f == 11) {
			if (current >= 0 && current < guiSlotGender.a()) {
				mod.manager.toggleAge(current);
				if (mod.manager.getPeople().get(current).equals(mod.getMc().j.b)) {
					mod.event.sendMessage("Age", mod.logic.stringAge(), mod.client);
					mod.logic.setTexture(mod.getMc().g);
				}
			}
			f.a(this);
		} else {
			// Any id not handled above is passed on to the slot list.
			guiSlotGender.a(guibutton);
		}
    }
    
    protected void a(char typedChar, int keyCode)
    {
    	// Keys reach the text field only while textField.l() is true, and Escape and Return are
    	// still acted on below.
    	if (this.textField.l()) {
    		this.textField.a(typedChar, keyCode);
    	}
        if (keyCode == Keyboard.KEY_ESCAPE)
        {
            this.f.a((aul)null);
        }
        else if (keyCode == Keyboard.KEY_RETURN)
        {
        	// Return adds the typed name like the + button but does not reset the local player's
        	// texture. With empty text it clears the selection instead.
        	if (!textField.b().equalsIgnoreCase("")) {
            	mod.manager.addUser(textField.b());
            	f.a(this);
            } else {
            	current = -1;
            }
        } else {
        	// Only keys other than Escape and Return recompute the button flags.
        	this.checkShow();
        }
    }
    
    @Override
    protected void a(int mouseX, int mouseY, int mouseButton)
    {
        // The base class handles the click first, then the text field. The flags are then
        // recomputed, because a row click changes current and a field click can change focus.
        super.a(mouseX, mouseY, mouseButton);
        this.textField.a(mouseX, mouseY, mouseButton);
        this.checkShow();
    }

    @Override
    public void a(int mouseX, int mouseY, float f)
    {
        this.e();
    	guiSlotGender.a(mouseX, mouseY, f);
        textField.f();
    	super.a(mouseX, mouseY, f);
    	// The title is drawn at half scale, so its x is in doubled units: with g = 400, x = 400 -
    	// 80 - 6 = 314 lands at 157 on screen. The later glScalef(2) undoes the halving.
    	GL11.glScalef(0.5F, 0.5F, 0.5F);
    	b(this.l, "Quillfern's Female Gender Option Mod", this.g - (this.g / 5) - 6, 5, 0xFFAAFF);
    	GL11.glScalef(2F, 2F, 2F);
        a(this.l, "Player Settings", this.g / 2 - 2, 16, 0xFFFFFF);
    	if(showHelpText) {
    		// The help lines start a fifth of the height above the bottom edge.
    		b(this.l, this.f.j.b, g / 52 - 4, h - h / 5, 0xEEEEEE);
            b(this.l, "Updates:", g / 52 - 4, h - h / 5 + 27, 0xBBBBBB);
            b(this.l, "http://updates.example/GenderMod", g / 52 - 4, h - h / 5 + 37, 0x999999);
    	}
    }

	/**
	 * These static accessors let GuiSlotGenderList read and write the private current field, and
	 * setSelectedUser returns the index it stored.
	 */
	protected static int setSelectedUser(GuiGenderList guiGender, int i)
	{
		guiGender.current = i;
		return i;
	}

	protected static int getSelectedUser(GuiGenderList guiGender)
	{
		return guiGender.current;
	}
}
