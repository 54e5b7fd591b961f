package net.elmeno.mastersword.entity.client.entities;

import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.Entity;

/**
 * The Lon Lon cow has the shape of a vanilla cow; only its texture (set by the renderer) differs.
 */
public class LonLonCowModel<T extends Entity> extends CowModel<T> {

    public LonLonCowModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        return CowModel.m_170516_();
    }
}
