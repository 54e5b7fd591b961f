// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.InteractGoal: look-at goal used while interacting.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class InteractGoal extends LookAtPlayerGoal {
    /**
     * Vanilla also claims the LOOK and MOVE flags here, but none are set.
     */
    public InteractGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) { super(mob, lookAtType, lookDistance); }

    public InteractGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) { super(mob, lookAtType, lookDistance, probability); }
}
