/*
 * Draws players with a ModelBipedGender and scales each one by age and gender before rendering.
 */
package com.GitHub.norlaTor.Gender;

import java.util.Random;

import org.lwjgl.opengl.GL11;

import unnamed.ModLoader;
import unnamed.bco;
import unnamed.qx;

public class RenderPlayerGender extends bco {
	private Random rand = new Random();

	private Gender mod;

	public RenderPlayerGender(Gender mod) {
		super();
		this.mod = mod;
		this.i = new ModelBipedGender(mod);
		try {
			// Writes the new model into bco's private field, named a or modelBipedMain depending
			// on mod.useObf; a failure is only printed, so construction still completes.
			ModLoader.setPrivateValue(bco.class, this,
					mod.useObf ? "a" : "modelBipedMain", this.i);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void b(qx par1EntityPlayer, float par2) {
		// The child check comes first, so a female child gets 0.7775 even with the gender setting
		// off. Adults get 0.8775 when female and the setting is on, and 0.9375 otherwise.
		if (this.mod.config.getSettingPlayerChildren()
				&& this.mod.logic.isChild(par1EntityPlayer.bR)) {
			float scale =
					this.mod.logic.isFemale(par1EntityPlayer.bR) ? 0.7775F
							: 0.7575F;
			GL11.glScalef(scale, scale, scale);
		} else if (this.mod.config.getSettingPlayerGender()
				&& this.mod.logic.isFemale(par1EntityPlayer.bR)) {
			float scale = 0.8775F;
			GL11.glScalef(scale, scale, scale);
		} else {
			float scale = 0.9375F;
			GL11.glScalef(scale, scale, scale);
		}
	}
}
