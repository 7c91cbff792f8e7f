/*
 * Renders with a ModelZombieGender; the two-argument constructor passes 1.0F as the third value,
 * which is stored in f.
 */
package com.GitHub.norlaTor.Gender;

import unnamed.bcc;

public class RenderZombieGender extends bcc {

	public RenderZombieGender(ModelZombieGender model, float par2) {
		this(model, par2, 1.0F);
		this.a = model;
	}

	public RenderZombieGender(ModelZombieGender model, float par2, float par3) {
		super(model, par2);
		this.a = model;
		this.f = par3;
	}
}
