/*
 * Lets the pet claim the move and look controls. The goal is always eligible to run, and it turns
 * the pet's XP-orb collecting flag on when it starts and off when it stops.
 */
package net.elmeno.mastersword.util;

import java.util.EnumSet;

import net.elmeno.mastersword.entity.custom.NaviEntity;
import net.minecraft.world.entity.ai.goal.Goal;

public class CollectXpOrbsGoal extends Goal {
	
	private final NaviEntity pet;
	
	public CollectXpOrbsGoal(NaviEntity pet) {
		this.pet = pet;
		this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
	}
	
	@Override
	public boolean m_8036_() {
		return true;
	}
	
	@Override
	public void m_8056_() {
		this.pet.setShouldCollectXpOrbs(true);
	}
	
	@Override
	public void m_8041_() {
		this.pet.setShouldCollectXpOrbs(false);
	}
}
