/*
 * Defines a flying pet fairy that gets a flying move control when it is built, allows spawning
 * only when the level's time of day falls between 13000 and 23000, and registers a fixed list of
 * goals. The spawn check is static and takes the usual spawn arguments, so it fits a
 * spawn-placement predicate rather than being called on an instance.
 */
package net.elmeno.mastersword.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class NeriFairyEntity extends BasePetFairyEntity {

    public NeriFairyEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        m_7105_(true);
    }

    // Only spawns during the night part of the day cycle
    public static boolean canNeriSpawn(EntityType<NeriFairyEntity> entityType, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        // The long time value is reduced modulo 24000 to a position within one day. For example,
        // 37000 gives 13000, which counts as night, while 24500 gives 500, which does not.
        float time = pLevel.m_8044_() % 24000L;
        boolean isNightTime = time >= 13000.0f && time <= 23000.0f;
        return isNightTime;
    }

    @Override
    public void m_8099_() {
        // Panic and float share priority 0, and look-at-player and melee share priority 1, so each
        // pair competes at the same level. Following the owner (2) and wandering flight (3) come
        // after them.
        this.f_21345_.m_25352_(0, new PanicGoal(this, 1.25D)); // flee goal
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.1D, 5.0F, 1.0F, true));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomFlyingGoal(this, 0.8D));
    }
}
