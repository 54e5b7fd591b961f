// Stand-in for Minecraft 1.20.1 net.minecraft.client.player.LocalPlayer: the client's own player; each client tick reads movement input and posts MovementInputUpdateEvent.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.common.MinecraftForge;

public class LocalPlayer extends AbstractClientPlayer {
    protected final Minecraft minecraft;
    public Input input;
    private boolean crouching;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, GameProfile profile) {
        super(level, profile);
        this.minecraft = minecraft;
        this.input = new KeyboardInput(minecraft.options);
    }

    // Only the input part of the real aiStep: the mirror's movement comes from its server player.
    @Override
    public void aiStep() {
        Input current = input;
        current.m_214106_(isMovingSlowly(), 0.3F);
        Input ticked = current.snapshot();
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(this, current));
        current.takeChangedSrgNames(ticked);
        crouching = !getAbilities().f_35935_ && current.shiftKeyDown;
        xxa = current.leftImpulse;
        zza = current.forwardImpulse;
    }

    public boolean isMovingSlowly() {
        return isCrouching();
    }

    @Override
    public boolean isCrouching() {
        return crouching;
    }

    @Override
    public boolean isShiftKeyDown() {
        return input != null && input.shiftKeyDown;
    }

    public boolean isLocalPlayer() {
        return true;
    }
}
