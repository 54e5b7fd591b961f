// Stand-in for Minecraft 1.20.1 net.minecraft.world.inventory.InventoryMenu: the player's own inventory menu with its 2x2 grid.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class InventoryMenu extends AbstractContainerMenu {
    public final boolean f_39815_;
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        // Adds no slots and ignores the inventory, unlike the game's menu.
        super(null, 0);
        this.f_39815_ = active;
        this.owner = owner;
    }

    public CraftingContainer m_39730_() {
        return craftSlots;
    }

    public CraftingContainer getCraftSlots() {
        return m_39730_();
    }
}
