/*
 * Mixin accessor that generates a setter so code can write the client-side LocalPlayer's crouching
 * field.
 */
package net.elmeno.mastersword.mixin;

import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(LocalPlayer.class)
public interface LocalPlayerAccessor {
    @Accessor("crouching")
    void setCrouching(boolean crouching);
}
