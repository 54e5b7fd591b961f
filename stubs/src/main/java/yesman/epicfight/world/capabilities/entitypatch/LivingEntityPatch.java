// Stand-in for Epic Fight yesman.epicfight.world.capabilities.entitypatch.LivingEntityPatch: keeps the entity's animation state.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.LivingEntity;
import yesman.epicfight.api.animation.types.EntityState;

public abstract class LivingEntityPatch<T extends LivingEntity> extends EntityPatch<T> {
    protected EntityState state = EntityState.DEFAULT_STATE;

    public EntityState getEntityState() {
        return this.state;
    }

    public void setEntityState(EntityState state) {
        this.state = state;
    }
}
