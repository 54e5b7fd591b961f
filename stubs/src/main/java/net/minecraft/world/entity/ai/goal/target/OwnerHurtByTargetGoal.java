// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal: target whoever hurt the owner (no AI runs).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.TamableAnimal;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
    }

    @Override
    public boolean canUse() { return false; }
}
