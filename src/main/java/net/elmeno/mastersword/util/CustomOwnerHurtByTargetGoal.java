/*
 * Owner-defence targeting goal that, each time it starts, has a one-in-ten chance to play a
 * warning sound at the mob before the inherited start logic runs.
 */
package net.elmeno.mastersword.util;

import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.level.Level;

public class CustomOwnerHurtByTargetGoal extends OwnerHurtByTargetGoal {

    public CustomOwnerHurtByTargetGoal(TamableAnimal pTameAnimal) {
        super(pTameAnimal);
    }

    @Override
    public void start() {
        Level level = this.mob.level();
        double chance = Math.random();

        // Math.random() lies in [0, 1), so values below 0.1 give the 10% chance.
        if (chance < 0.1) {
            level.playSound(null, this.mob, ModSounds.NAVI_WATCH_OUT.get(), SoundSource.NEUTRAL, 0.7f, 1);
        }

        super.start();
    }
}
