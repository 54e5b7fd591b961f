// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.FlowerBlock: a flower with its suspicious-stew effect.
package net.minecraft.world.level.block;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FlowerBlock extends BushBlock {
    private final MobEffect suspiciousStewEffect;
    private final int effectDuration;

    public FlowerBlock(MobEffect effect, int duration, BlockBehaviour.Properties properties) {
        super(properties);
        this.suspiciousStewEffect = effect;
        // Kept as given; Minecraft stores 20 times the value for non-instant effects.
        this.effectDuration = duration;
    }

    public MobEffect getSuspiciousEffect() { return suspiciousStewEffect; }
    public int getEffectDuration() { return effectDuration; }
}
