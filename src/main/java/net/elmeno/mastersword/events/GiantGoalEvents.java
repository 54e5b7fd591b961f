/*
 * Replaces the AI goals of every vanilla Giant when it joins a level so that it fights players.
 * The handler passes an always-true predicate to m_262441_, then adds goals to f_21345_ ranked 0
 * to 3 and target goals to f_21346_ ranked 1 and 2. In both selectors a lower number means higher
 * priority.
 */
package net.elmeno.mastersword.events;

import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GiantGoalEvents
{

    @SubscribeEvent
    public static void onEntityJoinWorld(EntityJoinLevelEvent evt) {
        if (evt.getEntity() instanceof Giant giant) {

            giant.m_262441_(goal -> true);

            giant.f_21345_.m_25352_(0, new FloatGoal(giant));
            // The true flag keeps the giant chasing its target even when it cannot see it.
            giant.f_21345_.m_25352_(1, new MeleeAttackGoal(giant, 1.0D, true));
            giant.f_21345_.m_25352_(2, new LookAtPlayerGoal(giant, Player.class, 20.0F));
            giant.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(giant, 1.0D));

            giant.f_21346_.m_25352_(1, new HurtByTargetGoal(giant));
            // With false, a player need not be in line of sight to be chosen as the target.
            giant.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(giant, Player.class, false));
        }
    }
}
