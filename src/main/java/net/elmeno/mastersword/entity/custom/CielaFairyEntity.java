package net.elmeno.mastersword.entity.custom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.level.Level;

/**
 * Ciela, a pet fairy released from her bottle. She never spawns on her own; her perk (stronger
 * sword beams) is applied where the beam is fired.
 */
public class CielaFairyEntity extends BasePetFairyEntity {

    public CielaFairyEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_7105_(true);
    }
}
