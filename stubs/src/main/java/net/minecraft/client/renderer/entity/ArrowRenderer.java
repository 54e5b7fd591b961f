// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.entity.ArrowRenderer: arrow renderer base; draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.projectile.AbstractArrow;

public abstract class ArrowRenderer<T extends AbstractArrow> extends EntityRenderer<T> {
    public ArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
