/*
 * Builds six small boxes tied to a biped model's texture and renders a tiered subset of them.
 * Their rotations are copied from a body part so they move with it. Call setRotations before
 * render each frame so the boxes follow the body's current pose; the model value passed to render
 * picks how many boxes appear.
 */
package com.github.norlator.gender.client;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;

public class ModelParts
{
	/**
	 * The bT pair lies at z -3, and the four bF boxes sit one unit further forward at z -4.
	 */
	public ModelRenderer bT1, bT2, bF1, bF2, bF3, bF4;

	public ModelParts(ModelBiped model)
	{
		// Each box takes texture offsets, a corner and a size, and pivots at the origin; bT1 spans
		// x -3 to 3 at y 1.
		this.bT1 = new ModelRenderer(model, 20, 20);
		this.bT1.func_78789_a(-3.0F, 1.0F, -3.0F, 6, 1, 1);
		this.bT1.func_78793_a(0.0F, 0.0F, 0.0F);

		this.bT2 = new ModelRenderer(model, 19, 21);
		this.bT2.func_78789_a(-4.0F, 2.0F, -3.0F, 8, 3, 1);
		this.bT2.func_78793_a(0.0F, 0.0F, 0.0F);

		this.bF1 = new ModelRenderer(model, 20, 21);
		this.bF1.func_78789_a(-3.0F, 2.0F, -4.0F, 6, 1, 1);
		this.bF1.func_78793_a(0.0F, 0.0F, 0.0F);
		
		this.bF2 = new ModelRenderer(model, 19, 22);
		this.bF2.func_78789_a(-4.0F, 3.0F, -4.0F, 8, 1, 1);
		this.bF2.func_78793_a(0.0F, 0.0F, 0.0F);

		this.bF3 = new ModelRenderer(model, 20, 23);
		// bF3 and bF4 are two-wide boxes at x -3 and x 1, leaving a gap from -1 to 1 between them.
		this.bF3.func_78789_a(-3.0F, 4.0F, -4.0F, 2, 1, 1);
		this.bF3.func_78793_a(0.0F, 0.0F, 0.0F);

		this.bF4 = new ModelRenderer(model, 23, 23);
		this.bF4.func_78789_a(1.0F, 4.0F, -4.0F, 2, 1, 1);
		this.bF4.func_78793_a(0.0F, 0.0F, 0.0F);	
	}
	
	/**
	 * Renders the model parts.
	 * @param scale Model scale to render at
	 * @param model Which model to render
	 */
	public void render(float scale, int model)
	{
		// Model 0 draws nothing, 1 draws only the bT boxes, and any other value, negative ones
		// included, draws all six.
		if (model == 0)
		{
			return;
		}
		
		//Model 1 and up: the bT parts
		this.bT1.func_78785_a(scale);
		this.bT2.func_78785_a(scale);
		
		if (model == 1)
		{
			return;
		}
		
		//Model 2 and up: the bF parts as well
		this.bF1.func_78785_a(scale);
		this.bF2.func_78785_a(scale);
		this.bF3.func_78785_a(scale);
		this.bF4.func_78785_a(scale);
	}
	
	/**
	 * Sets the rotations for the model so it moves.
	 * @param bipedBody body part whose rotation is copied
	 */
	public void setRotations(ModelRenderer bipedBody)
	{
		// Copying all three angles from the body makes every box tilt and turn with it, around the
		// origin pivot set in the constructor.
		this.bT1.field_78795_f = bipedBody.field_78795_f;
		this.bT1.field_78796_g = bipedBody.field_78796_g;
		this.bT1.field_78808_h = bipedBody.field_78808_h;

		this.bT2.field_78795_f = bipedBody.field_78795_f;
		this.bT2.field_78796_g = bipedBody.field_78796_g;
		this.bT2.field_78808_h = bipedBody.field_78808_h;
		
		this.bF1.field_78795_f = bipedBody.field_78795_f;
		this.bF1.field_78796_g = bipedBody.field_78796_g;
		this.bF1.field_78808_h = bipedBody.field_78808_h;

		this.bF2.field_78795_f = bipedBody.field_78795_f;
		this.bF2.field_78796_g = bipedBody.field_78796_g;
		this.bF2.field_78808_h = bipedBody.field_78808_h;
		
		this.bF3.field_78795_f = bipedBody.field_78795_f;
		this.bF3.field_78796_g = bipedBody.field_78796_g;
		this.bF3.field_78808_h = bipedBody.field_78808_h;

		this.bF4.field_78795_f = bipedBody.field_78795_f;
		this.bF4.field_78796_g = bipedBody.field_78796_g;
		this.bF4.field_78808_h = bipedBody.field_78808_h;
	}
}
