// Stand-in for Minecraft 1.20.1 net.minecraft.client.Camera: where the view is and which entity it follows.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Entity entity;
    private Vec3 position = Vec3.f_82478_;
    private float xRot;
    private float yRot;

    /**
     * partialTick is ignored, while the game interpolates between ticks and raises the view to eye
     * height.
     */
    public void setup(Entity entity, float partialTick) {
        this.entity = entity;
        this.position = entity.position();
        this.xRot = entity.getXRot();
        this.yRot = entity.getYRot();
    }

    public Entity getEntity() {
        return entity;
    }

    public Vec3 getPosition() {
        return position;
    }

    public float getXRot() {
        return xRot;
    }

    public float getYRot() {
        return yRot;
    }
}
