/*
 * Draws the parts c, e, f, g, h, i and d, then adds extra boxes for qualifying entities. The
 * seven-argument a() decides from mod.config and mod.logic whether a player or a non-player entity
 * gets them. renderFemale and renderFemaleZ copy e's f, g and h values onto each extra part before
 * drawing it, so the extras line up with e. The two bT parts are always drawn, and the four bF
 * parts are added only when the matching model setting is "Stephanie", ignoring case.
 */
package com.GitHub.norlaTor.Gender;

import unnamed.aww;
import unnamed.ayf;
import unnamed.lq;
import unnamed.qx;

public class ModelBipedGender extends aww {
    protected ayf bT1, bT2, bF1, bF2, bF3, bF4;
    private Gender mod;
    
    public ModelBipedGender(Gender mod) {
		this(0.0f, mod);
	}
    
    public ModelBipedGender(float f, Gender mod)
    {
    	this(mod, f, 0.0F);
    }
    
    public ModelBipedGender(Gender mod, float size, float yOffset)
    {
    	this.mod = mod;
        // u starts at 32 here and is set to 64 in a() just before the extra parts are drawn.
        this.u = 32;
        this.t = 64;
        
        this.bT1 = new ayf(this, 20, 20);
        this.bT1.a(-3.0F, 1.0F, -3.0F, 6, 1, 1);
        this.bT1.a(0.0F, 0.0F, 0.0F);
        this.bT2 = new ayf(this, 19, 21);
        this.bT2.a(-4.0F, 2.0F, -3.0F, 8, 3, 1);
        this.bT2.a(0.0F, 0.0F, 0.0F);
    	
    	this.bF1 = new ayf(this, 20, 21);
        this.bF1.a(-3.0F, 2.0F, -4.0F, 6, 1, 1);
        this.bF1.a(0.0F, 0.0F, 0.0F);
    	this.bF2 = new ayf(this, 19, 22);
        this.bF2.a(-4.0F, 3.0F, -4.0F, 8, 1, 1);
        this.bF2.a(0.0F, 0.0F, 0.0F);
    	this.bF3 = new ayf(this, 20, 23);
        this.bF3.a(-3.0F, 4.0F, -4.0F, 2, 1, 1);
        this.bF3.a(0.0F, 0.0F, 0.0F);
    	this.bF4 = new ayf(this, 23, 23);
        this.bF4.a(1.0F, 4.0F, -4.0F, 2, 1, 1);
        this.bF4.a(0.0F, 0.0F, 0.0F);
    }

    /**
     * Passes the entity last to the six-float a(), draws the seven base parts with size, and only
     * then chooses the extra parts.
     */
    public void a(lq entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float size) {
		this.a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, size, entity);
    	c.a(size);
    	e.a(size);
    	f.a(size);
    	g.a(size);
    	h.a(size);
    	i.a(size);
    	d.a(size);
    	// The else branch below belongs to this outer if, and it skips qx entities, so players
    	// with player genders off get no parts.
    	if(entity instanceof qx && mod.config.getSettingPlayerGender()) {
    		// A female player gets no extra parts while GenderLogic.hasArmor is true, while the
    		// player model setting is Default in any case, or while the player is a child and the
    		// children setting is on.
    		if(mod.logic.isFemale(((qx) entity).bR)){
    			if(GenderLogic.hasArmor((qx) entity) || mod.config.getSettingPlayerModel().equalsIgnoreCase("Default")) return;
    			if(mod.logic.isChild(((qx) entity).bR.toString()) && mod.config.getSettingPlayerChildren()) return;
				// u stays 64 after this call, because this method never sets it back.
				u = 64;
    			// size fills every float slot, and renderFemale reads only its last parameter.
    			renderFemale(entity, size, size, size, size, size, size);
			}
		} else if(!(entity instanceof qx) && mod.config.getSettingZombieGender()) {
			// This check uses equals, so only the exact string "Default" skips the extra parts
			// here, unlike the case-blind check for players.
			if(mod.config.getSettingZombieModel().equals("Default")) return;
			if(mod.logic.isFemale(entity.k)) {
				u = 64;
		    	renderFemaleZ(entity, size, size, size, size, size, size);
			}
		}
    }
    
    /**
     * Same steps as renderFemale, but it reads the zombie model setting instead of the player one.
     */
    public void renderFemaleZ(lq entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float size) {
        // Copying e's current f, g and h each call keeps bT1 and bT2 matched to e.
        bT1.f = e.f;
        bT1.g = e.g;
        bT1.h = e.h;
        bT2.f = e.f;
        bT2.g = e.g;
        bT2.h = e.h;
        bT1.a(size);
        bT2.a(size);
        if(mod.config.getSettingZombieModel().equalsIgnoreCase("Stephanie")) {
			bF1.f = e.f;
	        bF1.g = e.g;
	        bF1.h = e.h;
			bF2.f = e.f;
	        bF2.g = e.g;
	        bF2.h = e.h;
			bF3.f = e.f;
	        bF3.g = e.g;
	        bF3.h = e.h;
			bF4.f = e.f;
	        bF4.g = e.g;
	        bF4.h = e.h;
			bF1.a(size);
			bF2.a(size);
			bF3.a(size);
			bF4.a(size);
        }
    }
    
    public void renderFemale(lq entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float size) {
        bT1.f = e.f;
        bT1.g = e.g;
        bT1.h = e.h;
        bT2.f = e.f;
        bT2.g = e.g;
        bT2.h = e.h;
        bT1.a(size);
        bT2.a(size);
        if(mod.config.getSettingPlayerModel().equalsIgnoreCase("Stephanie")) {
			bF1.f = e.f;
	        bF1.g = e.g;
	        bF1.h = e.h;
			bF2.f = e.f;
	        bF2.g = e.g;
	        bF2.h = e.h;
			bF3.f = e.f;
	        bF3.g = e.g;
	        bF3.h = e.h;
			bF4.f = e.f;
	        bF4.g = e.g;
	        bF4.h = e.h;
			bF1.a(size);
			bF2.a(size);
			bF3.a(size);
			bF4.a(size);
        }
    }
}
