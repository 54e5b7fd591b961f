// Stand-in for Minecraft 1.20.1 net.minecraft.world.damagesource.DamageType: kind of damage (message id, exhaustion).
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
    public String f_268677_() { return msgId; }

    public float f_268478_() { return exhaustion; }
}
