// Stand-in for Minecraft 1.20.1 net.minecraft.client.player.Input: one tick of movement input under Mojang and SRG field names.
package net.minecraft.client.player;

import net.minecraft.world.phys.Vec2;

public class Input {
    public float leftImpulse;
    public float forwardImpulse;
    public boolean up;
    public boolean down;
    public boolean left;
    public boolean right;
    public boolean jumping;
    public boolean shiftKeyDown;
    public float f_108566_;
    public float f_108567_;
    public boolean f_108568_;
    public boolean f_108569_;
    public boolean f_108570_;
    public boolean f_108571_;
    public boolean f_108572_;
    public boolean f_108573_;

    public void tick(boolean isSneaking, float sneakingSpeedMultiplier) {
    }

    /**
     * Unlike Minecraft's single set of fields, this runs tick and then copies the Mojang-named
     * fields onto the SRG-named ones, so both sets agree afterwards.
     */
    public void m_214106_(boolean isSneaking, float sneakingSpeedMultiplier) {
        tick(isSneaking, sneakingSpeedMultiplier);
        copyToSrgNames();
    }

    public Vec2 getMoveVector() {
        return new Vec2(leftImpulse, forwardImpulse);
    }

    public boolean hasForwardImpulse() {
        return forwardImpulse > 1.0E-5F;
    }

    void copyToSrgNames() {
        f_108566_ = leftImpulse;
        f_108567_ = forwardImpulse;
        f_108568_ = up;
        f_108569_ = down;
        f_108570_ = left;
        f_108571_ = right;
        f_108572_ = jumping;
        f_108573_ = shiftKeyDown;
    }

    // The two name sets hold the same values after a tick; a handler may change either set, so a changed SRG value is carried over.
    void takeChangedSrgNames(Input ticked) {
        if (f_108566_ != ticked.f_108566_) leftImpulse = f_108566_;
        if (f_108567_ != ticked.f_108567_) forwardImpulse = f_108567_;
        if (f_108568_ != ticked.f_108568_) up = f_108568_;
        if (f_108569_ != ticked.f_108569_) down = f_108569_;
        if (f_108570_ != ticked.f_108570_) left = f_108570_;
        if (f_108571_ != ticked.f_108571_) right = f_108571_;
        if (f_108572_ != ticked.f_108572_) jumping = f_108572_;
        if (f_108573_ != ticked.f_108573_) shiftKeyDown = f_108573_;
        copyToSrgNames();
    }

    Input snapshot() {
        Input copy = new Input();
        copy.leftImpulse = leftImpulse;
        copy.forwardImpulse = forwardImpulse;
        copy.up = up;
        copy.down = down;
        copy.left = left;
        copy.right = right;
        copy.jumping = jumping;
        copy.shiftKeyDown = shiftKeyDown;
        copy.copyToSrgNames();
        return copy;
    }
}
