// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.HorseRenderer: the vanilla horse renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.horse.Horse;

public final class HorseRenderer extends AbstractHorseRenderer<Horse, HorseModel<Horse>> {
    public HorseRenderer(EntityRendererProvider.Context context) {
        super(context, new HorseModel<>(context.bakeLayer(ModelLayers.HORSE)), 1.1F);
    }

    @Override
    public ResourceLocation getTextureLocation(Horse horse) {
        // Always white; the game picks the texture by the horse's variant.
        return new ResourceLocation("textures/entity/horse/horse_white.png");
    }
}
