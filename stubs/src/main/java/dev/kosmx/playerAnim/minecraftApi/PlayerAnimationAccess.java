// Stand-in for playerAnimator dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess: the animation layers kept per client player.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.jetbrains.annotations.Nullable;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationAccess {
    private static final Map<AbstractClientPlayer, PlayerAssociatedAnimationData> DATA = new WeakHashMap<>();

    private PlayerAnimationAccess() {
    }

    public static PlayerAssociatedAnimationData getPlayerAssociatedData(AbstractClientPlayer player) {
        // Data is made and the factories run on first lookup, unlike playerAnimator, where the
        // player mixin builds it as the player is constructed.
        return DATA.computeIfAbsent(player, p -> {
            PlayerAssociatedAnimationData data = new PlayerAssociatedAnimationData();
            PlayerAnimationFactory.ANIMATION_DATA_FACTORY.prepareAnimations(p, data);
            return data;
        });
    }

    public static class PlayerAssociatedAnimationData {
        private final Map<ResourceLocation, IAnimation> animations = new HashMap<>();

        @Nullable
        public IAnimation get(ResourceLocation id) {
            return this.animations.get(id);
        }

        @Nullable
        public IAnimation set(ResourceLocation id, @Nullable IAnimation animation) {
            return animation == null ? this.animations.remove(id) : this.animations.put(id, animation);
        }
    }
}
