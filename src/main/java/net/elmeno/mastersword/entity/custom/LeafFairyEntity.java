/*
 * A tamable flying pet fairy built on BasePetFairyEntity. It replaces the parent's move control
 * with a FlyingMoveControl and registers goals to panic, float, look at players, melee attack,
 * follow its owner and fly around while avoiding water. canLeafSpawn is a spawn check that ignores
 * position and spawn type.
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

public class LeafFairyEntity extends BasePetFairyEntity {
    public LeafFairyEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);

        // Set after super returns, so it replaces whatever move control the parent set up.
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_7105_(true);
    }

    public static boolean canLeafSpawn(EntityType<? extends BasePetFairyEntity> entityType, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        // Passes only when pRandom.m_188503_(40) returns 0; the level, spawn type and position are
        // never read.
        return pRandom.m_188503_(40) == 0;
    }

    @Override
    public void m_8099_() {
        // Lower priority numbers win in the goal selector. The melee goal shares priority 1 with
        // looking at players, although it is added after the follow-owner goal.
        this.f_21345_.m_25352_(0, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.1D, 5.0F, 1.0F, true));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomFlyingGoal(this, 0.8D));
    }
}
