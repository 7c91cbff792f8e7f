/*
 * Builds two ModelRenderer parts for a biped model from stacked one-unit-deep rows of boxes, each
 * row set at its own texture offset; initC and initS differ only in row layout and depth.
 */
package com.github.norlator.gender.client;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;

/***
 * Model.java
 *
 * Utility methods for initializing custom boxes/models.
 *
 */
public final class Model {
	public static ModelRenderer initC(final ModelBiped model) {
		ModelRenderer cynthia = new ModelRenderer(model);

		// First row
		cynthia.func_78784_a(20, 20);
		cynthia.func_78789_a(-3.0f, 1.0f, -3.0f, 6, 1, 1);
		// Second row small
		cynthia.func_78784_a(19, 21);
		cynthia.func_78789_a(-4.0f, 2.0f, -3.0f, 8, 3, 1);

		return cynthia;
	}

	public static ModelRenderer initS(final ModelBiped model) {
		ModelRenderer stephanie = new ModelRenderer(model);

		// First row
		stephanie.func_78784_a(20, 21);
		stephanie.func_78789_a(-3.0f, 2.0f, -4.0f, 6, 1, 1);
		// Second row
		stephanie.func_78784_a(19, 22);
		stephanie.func_78789_a(-4.0f, 3.0f, -4.0f, 8, 1, 1);
		// Third row
		stephanie.func_78784_a(20, 23);
		// The third row is split into two 2-wide boxes at x -3 and x 1, leaving a two-unit gap in
		// the middle.
		stephanie.func_78789_a(-3.0f, 4.0f, -4.0f, 2, 1, 1);
		stephanie.func_78784_a(23, 23);
		stephanie.func_78789_a(1.0f, 4.0f, -4.0f, 2, 1, 1);

		return stephanie;
	}
}
