// Stand-in for Epic Fight yesman.epicfight.world.capabilities.entitypatch.EntityPatch: Epic Fight's per-entity data, bound to its entity.
package yesman.epicfight.world.capabilities.entitypatch;

import net.minecraft.world.entity.Entity;

public abstract class EntityPatch<T extends Entity> {
    protected T original;

    public void onConstructed(T entityIn) {
        this.original = entityIn;
    }

    public T getOriginal() {
        return this.original;
    }

    public boolean isLogicalClient() {
        return this.original.f_19853_.f_46443_;
    }
}
