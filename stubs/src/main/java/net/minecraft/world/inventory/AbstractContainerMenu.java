// Stand-in for Minecraft 1.20.1 net.minecraft.world.inventory.AbstractContainerMenu: an open container screen's server side.
package net.minecraft.world.inventory;

import org.jetbrains.annotations.Nullable;

/**
 * Holds no slots or listeners, unlike the game's class.
 */
public abstract class AbstractContainerMenu {
    public final int f_38840_;
    @Nullable
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }
}
