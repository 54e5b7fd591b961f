// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.goal.BreedGoal: an animal in love moves to the nearest mate in love within 8 blocks and, after 60 ticks within 3 blocks, they breed.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;
import java.util.EnumSet;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    protected final Animal animal;
    private final Class<? extends Animal> partnerClass;
    private final double speedModifier;
    @Nullable
    protected Animal partner;
    private int loveTime;

    public BreedGoal(Animal animal, double speedModifier) { this(animal, speedModifier, animal.getClass()); }

    public BreedGoal(Animal animal, double speedModifier, Class<? extends Animal> partnerClass) {
        this.animal = animal;
        this.speedModifier = speedModifier;
        this.partnerClass = partnerClass;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (!animal.m_27593_()) return false;
        this.partner = animal.level().getEntitiesOfClass(partnerClass, animal.getBoundingBox().inflate(8.0D), animal::m_7848_).stream()
                .min(Comparator.comparingDouble(animal::distanceToSqr)).orElse(null);
        return partner != null;
    }

    @Override
    public boolean canContinueToUse() { return partner.isAlive() && partner.m_27593_() && loveTime < 60; }

    @Override
    public void stop() {
        this.partner = null;
        this.loveTime = 0;
    }

    @Override
    public void tick() {
        // Vanilla also turns the animal's head toward its partner each tick, but this code only
        // paths to it.
        animal.m_21573_().m_5624_(partner, speedModifier);
        if (++loveTime >= 60 && animal.distanceToSqr(partner) < 9.0D) animal.m_27563_((ServerLevel) animal.level(), partner);
    }
}
