// Stand-in for GeckoLib 4 software.bernie.geckolib.animatable.GeoBlockEntity: animatable block entity, one manager per position.
package software.bernie.geckolib.animatable;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface GeoBlockEntity extends GeoAnimatable {
    @Override
    default double getTick(Object blockEntity) {
        BlockEntity be = (BlockEntity) blockEntity;
        return be.m_58898_() ? be.m_58904_().m_46467_() : 0;
    }

    /**
     * This triggers locally on either side, unlike GeckoLib, which sends server-side calls to
     * clients by packet.
     */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((BlockEntity) this).m_58899_().m_121878_()).tryTriggerAnimation(controllerName, animName);
    }
}
