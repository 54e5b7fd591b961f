// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.trading.Merchant: something a player can trade with.
package net.minecraft.world.item.trading;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public interface Merchant {
    void m_7189_(@Nullable Player player);

    @Nullable
    Player m_7962_();

    MerchantOffers m_6616_();

    void m_6255_(MerchantOffers offers);

    void m_6996_(MerchantOffer offer);

    void m_7713_(ItemStack stack);

    int m_7809_();

    void m_6621_(int xp);

    boolean m_7826_();

    SoundEvent m_7596_();

    default boolean m_7862_() {
        return false;
    }

    boolean m_183595_();

    /** Opens a MerchantMenu as the player's container menu, then sends the offers when there are any. */
    default void m_45301_(Player player, Component title, int level) {
        // Assigns the menu field directly and ignores title; vanilla opens the menu through
        // player.openMenu with the title.
        player.f_36096_ = new net.minecraft.world.inventory.MerchantMenu(player.f_36096_.f_38840_ % 100 + 1, player.m_150109_(), this);
        MerchantOffers offers = this.m_6616_();
        if (!offers.isEmpty()) {
            player.m_7662_(player.f_36096_.f_38840_, offers, level, this.m_7809_(), this.m_7826_(), this.m_7862_());
        }
    }

    default void openTradingScreen(Player player, Component title, int level) {
        m_45301_(player, title, level);
    }
}
