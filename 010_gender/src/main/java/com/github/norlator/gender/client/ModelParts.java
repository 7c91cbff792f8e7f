/*
 * Builds two extra ModelRenderer parts, cynthia and stephanie, against a given ModelBiped and
 * draws them on request. RenderHooks creates one instance per model, copies the body's rotation
 * fields onto both parts through setRotations, then calls render with a type that decides how many
 * parts appear.
 */
package com.github.norlator.gender.client;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.model.ModelRenderer;

public class ModelParts {

    private ModelRenderer cynthia;
    private ModelRenderer stephanie;

    /**
     * Each func_78784_a call with two ints is followed by a func_78789_a call with three float
     * offsets and three int sizes; cynthia gets three such pairs and stephanie four.
     */
    public ModelParts(ModelBiped model) {
        this.cynthia = new ModelRenderer(model);
        this.cynthia.func_78784_a(20, 20);
        this.cynthia.func_78789_a(-3.0F, 1.0F, -3.0F, 6, 1, 1);
        this.cynthia.func_78784_a(19, 21);
        this.cynthia.func_78789_a(-4.0F, 2.0F, -3.0F, 8, 3, 1);
        this.cynthia.func_78784_a(19, 21);
        this.cynthia.func_78789_a(-4.0F, 2.0F, -3.0F, 8, 3, 1);

        this.stephanie = new ModelRenderer(model);
        this.stephanie.func_78784_a(20, 21);
        this.stephanie.func_78789_a(-3.0F, 2.0F, -4.0F, 6, 1, 1);
        this.stephanie.func_78784_a(19, 22);
        this.stephanie.func_78789_a(-4.0F, 3.0F, -4.0F, 8, 1, 1);
        this.stephanie.func_78784_a(20, 23);
        this.stephanie.func_78789_a(-3.0F, 4.0F, -4.0F, 2, 1, 1);
        this.stephanie.func_78784_a(23, 23);
        this.stephanie.func_78789_a(1.0F, 4.0F, -4.0F, 2, 1, 1);
    }

    /**
     * type works as a level: 0 draws nothing, 1 draws only cynthia, and any other value draws
     * cynthia and then stephanie.
     */
    public void render(float scale, int type) {
        if (type == 0) return;
        this.cynthia.func_78785_a(scale);
        if (type == 1) return;
        this.stephanie.func_78785_a(scale);
    }

    /**
     * Copies body's field_78795_f, field_78796_g and field_78808_h onto both parts so they carry
     * the same values as the body part passed in.
     */
    public void setRotations(ModelRenderer body) {
        this.cynthia.field_78795_f = body.field_78795_f;
        this.stephanie.field_78795_f = body.field_78795_f;
        this.cynthia.field_78796_g = body.field_78796_g;
        this.stephanie.field_78796_g = body.field_78796_g;
        this.cynthia.field_78808_h = body.field_78808_h;
        this.stephanie.field_78808_h = body.field_78808_h;
    }

}
