// Stand-in for playerAnimator dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry: animations by id (nothing is loaded from resources).
package dev.kosmx.playerAnim.minecraftApi;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationRegistry {
    private static final Map<ResourceLocation, KeyframeAnimation> ANIMATIONS = new HashMap<>();

    private PlayerAnimationRegistry() {
    }

    @Nullable
    public static KeyframeAnimation getAnimation(ResourceLocation identifier) {
        return ANIMATIONS.get(identifier);
    }

    public static Map<ResourceLocation, KeyframeAnimation> getAnimations() {
        return ANIMATIONS;
    }
}
