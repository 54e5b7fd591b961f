/*
 * Carries one int, a player's entity id, from server to client, and on the client plays the
 * mastersword:sword_beam keyframe animation on that player. encode writes the id and the buffer
 * constructor reads it back in the same order. handle then finds the entity and sets the animation
 * on the layer stored under the same key.
 */
package net.elmeno.mastersword.network.packet;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class SwordBeamAnimationS2CPacket {

    /**
     * Entity id, sent as a 4-byte int.
     */
    private final int usingPlayer;

    public SwordBeamAnimationS2CPacket(int pUsingPlayer) {
        this.usingPlayer = pUsingPlayer;
    }

    public SwordBeamAnimationS2CPacket(FriendlyByteBuf pBuf) {
        this.usingPlayer = pBuf.readInt();
    }


    public void encode(FriendlyByteBuf pBuf) {
        pBuf.writeInt(this.usingPlayer);
    }

    public void handle(Supplier<NetworkEvent.Context> pContext) {
        // Returns early when received on the server, since the rest reads client-only state.
        if (pContext.get().getDirection().getReceptionSide().isServer()) { return; }

        Entity e = Minecraft.m_91087_().f_91073_.m_6815_(this.usingPlayer);
        // With no entity for the id there is nothing to animate, so the packet is dropped.
        if (e == null) { return; }

        ModifierLayer<IAnimation> animationContainer =
                (ModifierLayer<IAnimation>) PlayerAnimationAccess.getPlayerAssociatedData((AbstractClientPlayer) e).get(new ResourceLocation("mastersword", "sword_beam"));

        // A null layer means none is stored under this key for the player, so the animation is
        // skipped.
        if (animationContainer != null) {
            // requireNonNull throws if the registry holds no sword_beam animation.
            // THIRD_PERSON_MODEL shows the third-person model in first-person view.
            animationContainer.setAnimation(new KeyframeAnimationPlayer(
                    Objects.requireNonNull(PlayerAnimationRegistry.getAnimation(new ResourceLocation("mastersword", "sword_beam")))
            ).setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL));
        }
    }
}
