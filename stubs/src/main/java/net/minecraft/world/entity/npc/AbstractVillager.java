// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.npc.AbstractVillager: plain trading mob base, offers kept in a list.
package net.minecraft.world.entity.npc;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractVillager extends AgeableMob implements InventoryCarrier, Npc, Merchant {
    @Nullable
    private Player tradingPlayer;
    @Nullable
    protected MerchantOffers offers;
    private int villagerXp;

    public AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_7189_(@Nullable Player player) {
        this.tradingPlayer = player;
    }

    public void setTradingPlayer(@Nullable Player player) {
        m_7189_(player);
    }

    @Nullable
    @Override
    public Player m_7962_() {
        return tradingPlayer;
    }

    @Nullable
    public Player getTradingPlayer() {
        return m_7962_();
    }

    public boolean m_35306_() {
        return tradingPlayer != null;
    }

    public boolean isTrading() {
        return m_35306_();
    }

    @Override
    public MerchantOffers m_6616_() {
        if (offers == null) {
            offers = new MerchantOffers();
            this.m_7604_();
        }
        return offers;
    }

    public MerchantOffers getOffers() {
        return m_6616_();
    }

    @Override
    public void m_6255_(MerchantOffers offers) {
        this.offers = offers;
    }

    @Override
    public void m_6621_(int xp) {
        this.villagerXp = xp;
    }

    @Override
    public int m_7809_() {
        return villagerXp;
    }

    @Override
    public boolean m_7826_() {
        return true;
    }

    @Override
    public boolean m_183595_() {
        return this.f_19853_.f_46443_;
    }

    @Override
    public void m_6996_(MerchantOffer offer) {
        // Unlike Minecraft, no trade criterion is triggered for the trading player and the ambient
        // sound timer is not reset.
        offer.increaseUses();
        this.m_8058_(offer);
    }

    public void notifyTrade(MerchantOffer offer) {
        m_6996_(offer);
    }

    /**
     * Empty here; Minecraft plays the yes or no trade-updated sound on the server when its sound
     * timer allows.
     */
    @Override
    public void m_7713_(ItemStack stack) {
    }

    @Override
    public SoundEvent m_7596_() {
        return SoundEvents.VILLAGER_YES;
    }

    protected SoundEvent m_6068_(boolean yes) {
        return yes ? SoundEvents.VILLAGER_YES : SoundEvents.VILLAGER_NO;
    }

    protected abstract void m_8058_(MerchantOffer offer);

    protected abstract void m_7604_();

    /** Like vanilla: all listings in order when count covers them, else count distinct random ones (in index order). */
    protected void m_35277_(MerchantOffers offers, VillagerTrades.ItemListing[] listings, int count) {
        java.util.TreeSet<Integer> picked = new java.util.TreeSet<>();
        if (listings.length > count) {
            while (picked.size() < count) picked.add(this.f_19796_.m_188503_(listings.length));
        } else {
            for (int i = 0; i < listings.length; i++) picked.add(i);
        }
        for (int i : picked) {
            MerchantOffer offer = listings[i].m_213663_(this, this.f_19796_);
            if (offer != null) offers.add(offer);
        }
    }
}
