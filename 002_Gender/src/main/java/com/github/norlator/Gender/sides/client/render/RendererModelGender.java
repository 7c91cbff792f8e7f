/*
 * Builds two extra RendererModel parts on a BipedModel, each from a fixed set of boxes, and draws
 * neither, one or both of them according to a model number. setRotations copies three fields from
 * a body part into both parts, so the parts follow that body when render later draws them.
 */
package com.github.norlator.Gender.sides.client.render;

import net.minecraft.client.renderer.entity.model.BipedModel;
import net.minecraft.client.renderer.entity.model.RendererModel;

public class RendererModelGender {

    private RendererModel cynthia;
    private RendererModel stephanie;

    public RendererModelGender(BipedModel model) {

        cynthia = new RendererModel(model);
        cynthia.func_78784_a(20, 20);
        cynthia.func_78789_a(-3.0F, 1.0F, -3.0F, 6, 1, 1);
        cynthia.func_78784_a(19, 21);
        cynthia.func_78789_a(-4.0F, 2.0F, -3.0F, 8, 3, 1);

        stephanie = new RendererModel(model);
        stephanie.func_78784_a(20, 21);
        stephanie.func_78789_a(-3.0F, 2.0F, -4.0F, 6, 1, 1);
        stephanie.func_78784_a(19, 22);
        stephanie.func_78789_a(-4.0F, 3.0F, -4.0F, 8, 1, 1);
        stephanie.func_78784_a(20, 23);
        stephanie.func_78789_a(-3.0F, 4.0F, -4.0F, 2, 1, 1);
        stephanie.func_78784_a(23, 23);
        stephanie.func_78789_a(1.0F, 4.0F, -4.0F, 2, 1, 1);

    }

    /**
     * Model 0 or below draws nothing, 1 draws cynthia only, and 2 draws both. Any value above 2
     * draws cynthia only.
     */
    public void render(float scale, int model) {

        if (model > 0) {
            cynthia.func_78785_a(scale);
        }
        if (model == 2) {
            stephanie.func_78785_a(scale);
        }

    }

    /**
     * Both parts get the same three values from body, so neither can drift from the other. Until
     * this is called, each part keeps whatever values it held before.
     */
    public void setRotations(RendererModel body) {

        cynthia.field_78795_f = body.field_78795_f;
        cynthia.field_78796_g = body.field_78796_g;
        cynthia.field_78808_h = body.field_78808_h;

        stephanie.field_78795_f = body.field_78795_f;
        stephanie.field_78796_g = body.field_78796_g;
        stephanie.field_78808_h = body.field_78808_h;

    }

}
