// Stand-in for Minecraft 1.20.1 net.minecraft.world.inventory.MerchantMenu: the trading screen's server side, with its two
// payment slots and the result slot (index 2), driven the way the select-trade packet and a shift-click on the result do.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant trader;
    private final Inventory inventory;
    private final ItemStack[] payment = {ItemStack.f_41583_, ItemStack.f_41583_};
    private int selectionHint = -1;

    public MerchantMenu(int containerId, Inventory inventory, Merchant trader) {
        super(null, containerId);
        this.trader = trader;
        this.inventory = inventory;
    }

    public MerchantOffers getOffers() { return trader.m_6616_(); }

    /** Moves the selected offer's costs from the player's inventory into the payment slots. */
    public void tryMoveItems(int index) {
        this.selectionHint = index;
        MerchantOffer offer = getOffers().get(index);
        payment[0] = take(offer.getCostA());
        payment[1] = take(offer.getCostB());
    }

    private ItemStack take(ItemStack cost) {
        if (cost.m_41619_()) return ItemStack.f_41583_;
        ItemStack moved = ItemStack.f_41583_;
        for (ItemStack stack : inventory.f_35974_) {
            if (moved.m_41613_() >= cost.m_41613_()) break;
            if (!stack.m_150930_(cost.m_41720_())) continue;
            int n = Math.min(stack.m_41613_(), cost.m_41613_() - moved.m_41613_());
            if (moved.m_41619_()) { moved = stack.m_41777_(); moved.m_41764_(0); }
            moved.m_41764_(moved.m_41613_() + n);
            stack.m_41774_(n);
        }
        return moved;
    }

    /** Shift-click: only the result slot (2) trades; the payment is spent and the result goes to the inventory. */
    public ItemStack quickMoveStack(Player player, int index) {
        if (index != 2 || selectionHint < 0) return ItemStack.f_41583_;
        MerchantOffer offer = getOffers().get(selectionHint);
        ItemStack a = offer.getCostA(), b = offer.getCostB();
        if (offer.isOutOfStock() || !paid(payment[0], a) || !paid(payment[1], b)) return ItemStack.f_41583_;
        payment[0].m_41774_(a.m_41613_());
        if (!b.m_41619_()) payment[1].m_41774_(b.m_41613_());
        ItemStack result = offer.getResult().m_41777_();
        trader.m_6996_(offer);
        if (!player.m_150109_().m_36054_(result.m_41777_())) player.m_36176_(result.m_41777_(), false);
        return result;
    }

    private static boolean paid(ItemStack slot, ItemStack cost) {
        return cost.m_41619_() || slot.m_150930_(cost.m_41720_()) && slot.m_41613_() >= cost.m_41613_();
    }
}
