// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.AgeableMob: mob with baby/adult age.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    protected int f_146733_;
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) { return getBreedOffspring(level, otherParent); }

    @Nullable
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) { return null; }

    public int m_146764_() { return getAge(); }

    public int getAge() { return age; }

    public void m_146762_(int age) { setAge(age); }

    /**
     * No baby-flag sync or ageBoundaryReached call here, unlike Minecraft.
     */
    public void setAge(int age) { this.age = age; }

    public void m_146758_(int amount) { ageUp(amount); }

    /**
     * Adds raw ticks; Minecraft adds amount times 20.
     */
    public void ageUp(int amount) { setAge(Math.min(0, age + amount)); }

    @Override
    public boolean isBaby() { return age < 0; }

    public void m_6863_(boolean baby) { setBaby(baby); }

    public void setBaby(boolean baby) { setAge(baby ? -24000 : 0); }

    @Override
    public void aiStep() {
        super.aiStep();
        if (isAlive() && !level().f_46443_) {
            if (age < 0) setAge(age + 1);
            else if (age > 0) setAge(age - 1);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("Age", age);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setAge(tag.getInt("Age"));
    }
}
