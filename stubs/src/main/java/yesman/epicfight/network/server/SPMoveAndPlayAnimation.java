// Stand-in for Epic Fight yesman.epicfight.network.server.SPMoveAndPlayAnimation: play an animation after moving the entity to a position and yaw.
package yesman.epicfight.network.server;

import yesman.epicfight.network.common.AnimatorControlPacket;

public class SPMoveAndPlayAnimation extends AnimatorControlPacket {
    private final int layer;
    private final double posX;
    private final double posY;
    private final double posZ;
    private final float yRot;

    public SPMoveAndPlayAnimation(Action action, int animationId, int entityId, float transitionTimeModifier, boolean pause, int layer,
                                  double posX, double posY, double posZ, float yRot) {
        super(action, animationId, entityId, transitionTimeModifier, pause);
        this.layer = layer;
        this.posX = posX;
        this.posY = posY;
        this.posZ = posZ;
        this.yRot = yRot;
    }

    public int getLayer() {
        return this.layer;
    }

    public double getPosX() {
        return this.posX;
    }

    public double getPosY() {
        return this.posY;
    }

    public double getPosZ() {
        return this.posZ;
    }

    public float getYRot() {
        return this.yRot;
    }
}
