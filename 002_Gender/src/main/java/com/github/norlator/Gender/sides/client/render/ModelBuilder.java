/*
 * Builds two extra ModelRenderer parts tied to a BipedModel. initC makes a part from two boxes and
 * initS one from four. Each box is added after a func_78784_a call that takes two integers.
 * RenderHooks later switches these parts on or off and syncs them with the body.
 */
package com.github.norlator.Gender.sides.client.render;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.model.ModelRenderer;

public class ModelBuilder
{
    public static ModelRenderer initC(BipedModel<?> bipedBody)
    {
        ModelRenderer cynthia = new ModelRenderer(bipedBody);
        cynthia.func_78784_a(20, 20);
        cynthia.func_228300_a_(-3F, 1F, -3F, 6F, 1F, 1F);
        cynthia.func_78784_a(19, 21);
        cynthia.func_228300_a_(-4F, 2F, -3F, 8F, 3F, 1F);
        return cynthia;
    }

    public static ModelRenderer initS(BipedModel<?> bipedBody)
    {
        ModelRenderer stephanie = new ModelRenderer(bipedBody);
        stephanie.func_78784_a(20, 21);
        // initS sets its boxes at z -4, one unit before initC's -3. It splits its bottom row into
        // two 2-wide boxes at x -3 and x 1.
        stephanie.func_228300_a_(-3F, 2F, -4F, 6F, 1F, 1F);
        stephanie.func_78784_a(19, 22);
        stephanie.func_228300_a_(-4F, 3F, -4F, 8F, 1F, 1F);
        stephanie.func_78784_a(20, 23);
        stephanie.func_228300_a_(-3F, 4F, -4F, 2F, 1F, 1F);
        stephanie.func_78784_a(23, 23);
        stephanie.func_228300_a_(1F, 4F, -4F, 2F, 1F, 1F);
        return stephanie;
    }

}
