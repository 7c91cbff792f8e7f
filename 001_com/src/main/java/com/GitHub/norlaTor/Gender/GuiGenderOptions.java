/*
 * Settings screen where each button changes one value in mod.config, saves it, and calls A_ again.
 * A_ rebuilds every label from the current config and mod.logic values, so the labels show the new
 * state. Buttons 1 and 2 flip the local player's own gender or age entry in mod.manager, send the
 * new value through mod.event.sendMessage and reset that player's texture. Button 0 goes back to
 * GuiGenderList. Drawing layers four boxes behind the button grid and then draws mc.g through the
 * static render method, which saves three of its angle fields and puts them back after the draw.
 */
package com.GitHub.norlaTor.Gender;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

import unnamed.arw;
import unnamed.atb;
import unnamed.aul;
import unnamed.aus;
import unnamed.bbu;
import unnamed.bn;

public class GuiGenderOptions extends aul {
	private Gender mod;
	private int guiLeft, guiTop;
	private int updateCounter2;
    private int updateCounter;

    public GuiGenderOptions(Gender mod) {
		this.mod = mod;
		this.updateCounter2 = 0;
        this.updateCounter = 0;
        this.guiLeft = (this.g - this.h) / 2;
        this.guiTop = (this.h - this.g) / 2;
    }

	@Override
    public void A_() {
		updateCounter2 = 0;
		this.i.clear();
		// The -16 offset lifts the done button to h / 4 + 104.
		byte buttonOffset = -16;
		// The six setting buttons form two columns at g / 2 - 157 and g / 2 + 8, in rows 24 apart
		// starting at h / 4. The personal gender and age buttons make a fourth row at h / 4 + 72.
		this.i.add(new aus(11, this.g / 2 - 157, this.h / 4 + 0, 
				"Player Genders: " + (mod.config.getSettingPlayerGender() ? "On" : "Off")));
		this.i.add(new aus(12, this.g / 2 + 8, this.h / 4 + 0, 
				"Player Children: " + (mod.config.getSettingPlayerChildren() ? "On" : "Off")));
		this.i.add(new aus(13, this.g / 2 - 157, this.h / 4 + 24, 
				"Player Model: " + mod.config.getSettingPlayerModel()));
		this.i.add(new aus(14, this.g / 2 + 8, this.h / 4 + 24, 
				"Zombie Model: " + mod.config.getSettingZombieModel()));
		this.i.add(new aus(15, this.g / 2 - 157, this.h / 4 + 48, 
				"Player Sounds: " + (mod.config.getSettingPlayerSounds() ? "On" : "Off")));
		this.i.add(new aus(16, this.g / 2 + 8, this.h / 4 + 48, 
				"Zombie Genders: " + (mod.config.getSettingZombieGender() ? "On" : "Off")));
		this.i.add(new aus(1, this.g / 2 - 157, this.h / 4 + 72, "Your Gender: " + mod.logic.stringGender()));
		this.i.add(new aus(2, this.g / 2 + 8, this.h / 4 + 72, "Your Age: " + mod.logic.stringAge()));
        this.i.add(new atb(0, this.g / 2 - 100, this.h / 4 + 120 + buttonOffset, bn.a().b("gui.done")));
    }

    @Override
    protected void a(atb guibutton) {
        if (!guibutton.g) {
            return;
        }
        if (guibutton.f == 0) {
            this.f.a(new GuiGenderList(mod));
        }
        if (guibutton.f == 1) {
            // indexOf gives -1 when the local name is not in the list, and that -1 is passed on
            // unchanged.
            mod.manager.toggleGender(mod.manager.getPeople().indexOf(mod.getMc().j.b));
    		mod.event.sendMessage("Gender", mod.logic.stringGender(), mod.client);
    		mod.logic.setTexture(mod.getMc().g);
            A_();
        }
        if (guibutton.f == 2) {
            mod.manager.toggleAge(mod.manager.getPeople().indexOf(mod.getMc().j.b));
    		mod.event.sendMessage("Age", mod.logic.stringAge(), mod.client);
    		mod.logic.setTexture(mod.getMc().g);
            A_();
        }
        if (guibutton.f == 11) {
			// The gender and children toggles also call updatePlayerTextures, and the
			// zombie-gender toggle calls updateZombieTextures. The model and sound changes only
			// save.
			mod.config.setPlayerGenderEnable(!mod.config.getSettingPlayerGender());
			mod.config.saveConfig();
			mod.event.updatePlayerTextures();
			A_();
		}
        if (guibutton.f == 12) {
			mod.config.setPlayerChildrenEnable(!mod.config.getSettingPlayerChildren());
			mod.config.saveConfig();
			mod.event.updatePlayerTextures();
			A_();
		}
        if (guibutton.f == 13) {
			mod.config.setPlayerModelValue(changeModels(mod.config.getSettingPlayerModel()));
			mod.config.saveConfig();
			A_();
		}
        if (guibutton.f == 14) {
			mod.config.setZombieModelValue(changeModels(mod.config.getSettingZombieModel()));
			mod.config.saveConfig();
			A_();
		}
        if (guibutton.f == 15) {
			mod.config.setPlayerSoundsEnable(!mod.config.getSettingPlayerSounds());
			mod.config.saveConfig();
			A_();
		}
        if (guibutton.f == 16) {
			mod.config.setZombieGenderEnable(!mod.config.getSettingZombieGender());
			mod.config.saveConfig();
			mod.event.updateZombieTextures();
			A_();
		}
    }
    
    /**
     * Finds the given name in modelNames and returns the next entry, wrapping from index 2 back to
     * 0. For example, index 1 gives index 2 and index 2 gives index 0. A name not found in the
     * list returns "Default".
     */
    private String changeModels(String settingPlayerModel) {
		for (String s : (ArrayList<String>) mod.config.modelNames) {
			if (s.equals(settingPlayerModel)) {
				int index = mod.config.modelNames.indexOf(settingPlayerModel);
				if (index == 2) {
					index = 0;
				} else {
					index++;
				}
				return (String) mod.config.modelNames.get(index);
			}
		}
		return "Default";
	}

	@Override
	public void c() {
		super.c();
		++this.updateCounter;
	}

    @Override
    public void a(int mousePosX, int mousePosY, float f)
    {
        this.e();
    	int color = -16646143;
    	// The inner box spans the button grid: from 5 left of the left column to 155 past the
    	// right column's x, and from 5 above the first row to h / 4 + 97.
    	int x1 = (this.g / 2 - 157) - 5, y1 = (this.h / 4 - 5), x2 = (this.g / 2 + 8 + 155), y2 = (this.h / 4 + 72 + 25);
    	this.a(x1, y1, x2, y2, color);
    	// Each later box grows: first by 1 on every side, then by 19 with 34 at the bottom, then
    	// by 1 again. Each is drawn over the smaller ones, and the last reaches h / 4 + 133, below
    	// the done button's top.
    	x1--;y1--;x2++;y2++;
    	this.a(x1, y1, x2, y2, 0x33FFFFFF);
    	x1 -= 19;y1 -= 19;x2 += 19;y2 += 34;
    	this.a(x1, y1, x2, y2, 0x22AAAAAA);
    	x1--;y1--;x2++;y2++;
    	this.a(x1, y1, x2, y2, 0x22DDDDDD);
        this.a(this.l, "Gender Options", this.g / 2, 40, 16777215);
        super.a(mousePosX, mousePosY, f);
        // x is g / 2 minus two units per character of the string and a fixed 14 or 18.
        b(l, "Quillfern's Female Gender Option Mod", this.g / 2 - "Quillfern's Female Gender Option Mod".length() * 2 - 14, 4, 0x996688);
		b(l, "For Updates: http://updates.example/GenderMod", this.g / 2 - "For Updates: http://updates.example/GenderMod".length() * 2 - 18, 14, 0x555555);
        GL11.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
        // This draws the player 40 from the left and h / 18 above the bottom, with size 60,
        // rotation -40 and pitch offset -10.
        render(this.f, 40, this.h - h / 18, 60, -40, -10);
    }
    
    /**
     * Draws mc.g at (x, y). Its ax, z and A fields are set from atan(v / 40) for the duration of
     * the draw. For example, rotation -40 gives atan(-1) * 20 ≈ -15.7 for ax and ≈ -31.4 for z.
     * ax, z and A are saved first and written back after the draw; az is set to the new z and is
     * not restored.
     */
    public static void render(Minecraft mc, int x, int y, int size, float rotation, float pitchOffset)
    {
        GL11.glEnable(GL11.GL_COLOR_MATERIAL);
        GL11.glPushMatrix();
        GL11.glTranslatef(x, y, 50.0F);
        // A vertex is rotated 180° about z before this scale is applied, so (x, y) becomes (-x,
        // -y) and then (size·x, -size·y). Together the two steps negate only y.
        GL11.glScalef(-size, size, size);
        GL11.glRotatef(180.0F, 0.0F, 0.0F, 1.0F);
        float savedYawOffset = mc.g.ax;
        float savedYaw = mc.g.z;
        float savedPitch = mc.g.A;
        // arw.b() is called with the matrix turned 135° about y, and the turn is undone right
        // after, so only that call sees it.
        GL11.glRotatef(135.0F, 0.0F, 1.0F, 0.0F);
        arw.b();
        GL11.glRotatef(-135.0F, 0.0F, 1.0F, 0.0F);
        GL11.glRotatef(-(float)Math.atan(pitchOffset / 40.0F) * 20.0F, 1.0F, 0.0F, 0.0F);
        mc.g.ax = (float)Math.atan(rotation / 40.0F) * 20.0F;
        mc.g.z = (float)Math.atan(rotation / 40.0F) * 40.0F;
        mc.g.A = -(float)Math.atan(pitchOffset / 40.0F) * 20.0F;
        mc.g.az = mc.g.z;
        GL11.glTranslatef(0.0F, mc.g.M, 0.0F);
		bbu.a.i = 180.0F;
        bbu.a.a(mc.g, 0.0D, 0.0D, 0.0D, 0.0F, 1.0F);
        mc.g.ax = savedYawOffset;
        mc.g.z = savedYaw;
        mc.g.A = savedPitch;
        GL11.glPopMatrix();
        arw.a();
		GL11.glDisable(GL12.GL_RESCALE_NORMAL);
    }
}
