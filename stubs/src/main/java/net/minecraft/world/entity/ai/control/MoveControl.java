// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ai.control.MoveControl: remembers the wanted position; moves nothing.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl implements Control {
    protected final Mob f_24974_;
    protected final Mob mob;

    public MoveControl(Mob mob) { this.f_24974_ = this.mob = mob; }
}
