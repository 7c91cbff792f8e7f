/*
 * Adds six extra ayf parts to the inherited axx model and draws them for entities that the Gender
 * logic reports as female. The constructor builds bT1, bT2 and bF1 to bF4 once. Each render call
 * draws the inherited parts and sets the texture. If the config allows, it then calls
 * renderFemale, which copies f, g and h from e onto the extra parts before drawing them.
 */
package com.GitHub.norlaTor.Gender;

import unnamed.axx;
import unnamed.ayf;
import unnamed.lq;

public class ModelZombieGender extends axx {

  /**
   * bT1 and bT2 are drawn for every female zombie that reaches renderFemale.
   */
  protected ayf bT1;
  protected ayf bT2;
  
  /**
   * bF1 to bF4 are drawn only when the zombie model setting is Stephanie.
   */
  protected ayf bF1;
  protected ayf bF2;
  protected ayf bF3;
  protected ayf bF4;
  
    private Gender mod;

  /**
   * Passes size 0 to the two-argument constructor, which then passes yOffset 0.
   */
  public ModelZombieGender(Gender mod) {
	  
    this(0.0F, mod);
  }

  public ModelZombieGender(float size, Gender mod) {
	  this(mod, size, 0.0F);
  }
  

  
  public ModelZombieGender(Gender mod, float size, float yOffset) {
    this.mod = mod;
    System.out.println(u + " " + t);
    bT1 = new ayf(this, 20, 20);
    bT1.a(-3F, 1F, -3F, 6, 1, 1);
    bT1.a(0.0F, 0.0F, 0.0F);
    bT2 = new ayf(this, 19, 21);
    bT2.a(-4F, 2F, -3F, 8, 3, 1);
    bT2.a(0.0F, 0.0F, 0.0F);
    bF1 = new ayf(this, 20, 21);
    bF1.a(-3F, 2F, -4F, 6, 1, 1);
    bF1.a(0.0F, 0.0F, 0.0F);
    bF2 = new ayf(this, 19, 22);
    bF2.a(-4F, 3F, -4F, 8, 1, 1);
    bF2.a(0.0F, 0.0F, 0.0F);
    bF3 = new ayf(this, 20, 23);
    bF3.a(-3F, 4F, -4F, 2, 1, 1);
    bF3.a(0.0F, 0.0F, 0.0F);
    bF4 = new ayf(this, 23, 23);
    bF4.a(1F, 4F, -4F, 2, 1, 1);
    bF4.a(0.0F, 0.0F, 0.0F);
  }

  /**
   * Renders the zombie model, adding the female parts when the zombie gender setting is enabled
   * and the entity is female.
   */
  public void a(lq entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float size)
  {
	  a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, size, entity);
	  this.c.a(size);
	  this.e.a(size);
	  this.f.a(size);
	  this.g.a(size);
	  this.h.a(size);
	  this.i.a(size);
	  this.d.a(size);
	  mod.logic.setTexture(entity);
	  // All three checks must hold: the zombie gender setting is on, the model setting is not an
	  // exact, case-sensitive match for Default, and isFemale is true for entity.k; otherwise only
	  // the inherited parts are drawn.
	  if(mod.config.getSettingZombieGender() && !mod.config.getSettingZombieModel().equals("Default") && mod.logic.isFemale(entity.k)){
		  // renderFemale reads only its last float, so size fills every slot.
		  renderFemale(entity, size, size, size, size, size, size);
	  }
	  
	  
  }
   
  public void renderFemale(lq entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float size) {
	  // These values are read after the render method's first a call, so the extra parts copy
	  // whatever f, g and h that call left in e.
	  bT1.f = this.e.f;
	  bT1.g = this.e.g;
	  bT1.h = this.e.h;
	  bT2.f = this.e.f;
	  bT2.g = this.e.g;
	  bT2.h = this.e.h;
	  bT1.a(size);
	  bT2.a(size);
	  // This match ignores case, so stephanie also enables bF1 to bF4; any other model that is not
	  // Default draws only bT1 and bT2.
	  if(mod.config.getSettingZombieModel().equalsIgnoreCase("Stephanie")){
		  bF1.f = this.e.f;
		  bF1.g = this.e.g;
		  bF1.h = this.e.h;
		  bF2.f = this.e.f;
		  bF2.g = this.e.g;
		  bF2.h = this.e.h;
		  bF3.f = this.e.f;
		  bF3.g = this.e.g;
		  bF3.h = this.e.h;
		  bF4.f = this.e.f;
		  bF4.g = this.e.g;
		  bF4.h = this.e.h;
	  bF1.a(size);
	  bF2.a(size);
	  bF3.a(size);
	  bF4.a(size);
	 }
  }


}
