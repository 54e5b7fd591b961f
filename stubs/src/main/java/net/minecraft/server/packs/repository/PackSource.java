// Stand-in for Minecraft 1.20.1 net.minecraft.server.packs.repository.PackSource: where a pack comes from.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;

public interface PackSource {
    PackSource DEFAULT = create(c -> c, false);
    /**
     * Minecraft also styles these decorated names gray; this stub leaves them unstyled.
     */
    PackSource BUILT_IN = create(c -> Component.translatable("pack.nameAndSource", c, Component.translatable("pack.source.builtin")), true);
    PackSource FEATURE = create(c -> Component.translatable("pack.nameAndSource", c, Component.translatable("pack.source.feature")), false);
    PackSource WORLD = create(c -> Component.translatable("pack.nameAndSource", c, Component.translatable("pack.source.world")), true);
    PackSource SERVER = create(c -> Component.translatable("pack.nameAndSource", c, Component.translatable("pack.source.server")), true);

    Component decorate(Component name);
    boolean shouldAddAutomatically();

    static PackSource create(java.util.function.UnaryOperator<Component> decorator, boolean addAutomatically) {
        return new PackSource() {
            @Override public Component decorate(Component name) { return decorator.apply(name); }
            @Override public boolean shouldAddAutomatically() { return addAutomatically; }
        };
    }
}
