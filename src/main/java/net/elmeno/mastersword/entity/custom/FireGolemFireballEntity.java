package net.elmeno.mastersword.entity.custom;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.phys.Vec3;

/**
 * The fireball the fire golem throws at its target, flying along the given direction.
 */
public class FireGolemFireballEntity extends LargeFireball {

    public FireGolemFireballEntity(ServerLevel level, FireGolemEntity owner, Vec3 direction) {
        super(level, owner, direction.x, direction.y, direction.z, 1);
    }
}
