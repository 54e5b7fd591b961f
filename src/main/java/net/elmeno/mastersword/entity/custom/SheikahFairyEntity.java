/*
 * Defines a flying pet fairy that gets a flying move control when it is built and registers a
 * fixed goal list, but declares no spawn predicate of its own. Goal priorities shape its
 * behaviour: panicking and floating come first, then looking at players and melee, then following
 * the owner, and finally random flight that avoids water.
 */
package net.elmeno.mastersword.entity.custom;

import net.minecraft.world.entity.EntityType;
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

public class SheikahFairyEntity extends BasePetFairyEntity {

    public SheikahFairyEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        m_7105_(true);
    }

    @Override
    public void m_8099_() {
        this.f_21345_.m_25352_(0, new PanicGoal(this, 1.25D)); // flee goal
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        // Follows the owner at speed 1.1, starting beyond 5 blocks and stopping within 1; the
        // final flag lets it follow while flying.
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.1D, 5.0F, 1.0F, true));
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomFlyingGoal(this, 0.8D));
    }
}
