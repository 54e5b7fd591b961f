/*
 * Flying tamable fairy that hovers without gravity, follows its owner, watches nearby players and
 * melee-attacks, with panic and floating at top priority.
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

public class DarkFairyEntity extends BasePetFairyEntity {
    public DarkFairyEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        this.f_21342_ = new FlyingMoveControl(this, 20, true);
        this.m_7105_(true);
    }

    @Override
    public void m_8099_() {
        // Lower numbers win, so panic and floating override the rest; melee attack and player
        // watching share priority 1.
        this.f_21345_.m_25352_(0, new PanicGoal(this, 1.25D));
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));

        // Follows at 1.1× speed, starting when farther than 5 blocks and stopping within 1; the
        // last flag allows flying while following.
        this.f_21345_.m_25352_(2, new FollowOwnerGoal(this, 1.1D, 5.0F, 1.0F, true));

        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, false));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomFlyingGoal(this, 0.8D));
    }
}
