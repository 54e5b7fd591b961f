// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.HumanoidArm: left/right arm.
package net.minecraft.world.entity;

public enum HumanoidArm {
    LEFT, RIGHT;

    public HumanoidArm m_20828_() { return getOpposite(); }

    public HumanoidArm getOpposite() { return this == LEFT ? RIGHT : LEFT; }
}
