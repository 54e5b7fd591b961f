// Stand-in for playerAnimator dev.kosmx.playerAnim.minecraftApi.PlayerAnimationFactory: layer factories run once per client player.
package dev.kosmx.playerAnim.minecraftApi;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;

public final class PlayerAnimationFactory {
    public static final PlayerAnimationFactory ANIMATION_DATA_FACTORY = new PlayerAnimationFactory();

    private final Map<ResourceLocation, DataFactory> factories = new LinkedHashMap<>();

    private PlayerAnimationFactory() {
    }

    public void registerFactory(ResourceLocation id, int priority, DataFactory factory) {
        // The priority is ignored here, while playerAnimator uses it to order the layer in the
        // player's animation stack.
        this.factories.put(id, factory);
    }

    void prepareAnimations(AbstractClientPlayer player, PlayerAnimationAccess.PlayerAssociatedAnimationData data) {
        this.factories.forEach((id, factory) -> {
            IAnimation animation = factory.invoke(player);
            if (animation != null)
                data.set(id, animation);
        });
    }

    @FunctionalInterface
    public interface DataFactory {
        @Nullable
        IAnimation invoke(AbstractClientPlayer player);
    }
}
