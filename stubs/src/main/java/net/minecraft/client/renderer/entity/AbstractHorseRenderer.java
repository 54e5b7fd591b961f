// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.AbstractHorseRenderer: mob renderer for horses.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HorseModel;
import net.minecraft.world.entity.animal.horse.AbstractHorse;

public abstract class AbstractHorseRenderer<T extends AbstractHorse, M extends HorseModel<T>> extends MobRenderer<T, M> {
    /**
     * Stored only; the game scales the drawn horse by it.
     */
    private final float scale;

    public AbstractHorseRenderer(EntityRendererProvider.Context context, M model, float scale) {
        super(context, model, 0.75F);
        this.scale = scale;
    }

    protected float getScale() {
        return scale;
    }
}
