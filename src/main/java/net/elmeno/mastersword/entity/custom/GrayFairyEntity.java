/*
 * A pet fairy whose only additions are its movement setup and a spawn check.
 */
package net.elmeno.mastersword.entity.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public class GrayFairyEntity extends BasePetFairyEntity {

    public GrayFairyEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_7105_(true);
    }

    /**
     * Returns true only when pRandom.m_188503_(100) yields 0. The entity type, level, spawn type
     * and position are not consulted.
     */
    public static boolean canGraySpawn(EntityType<? extends BasePetFairyEntity> entityType, LevelAccessor pLevel, MobSpawnType pSpawnType, BlockPos pPos, RandomSource pRandom) {
        return pRandom.m_188503_(100) == 0;
    }
}
