// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.control.LookControl: remembers the look target; turns nothing.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class LookControl implements Control {
    protected final Mob f_24937_;

    public LookControl(Mob mob) { this.f_24937_ = mob; }
}
