// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.trading.MerchantOffer: one trade with costs, result, uses and demand.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack baseCostA;
    private final ItemStack costB;
    private final ItemStack result;
    private int uses;
    private final int maxUses;
    /**
     * Always true in this stub; vanilla reads this flag from saved offer data, so loaded offers
     * can withhold experience.
     */
    private final boolean rewardExp = true;
    private int specialPriceDiff;
    private int demand;
    private final float priceMultiplier;
    private final int xp;

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(costA, ItemStack.f_41583_, result, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(costA, costB, result, 0, maxUses, xp, priceMultiplier, 0);
    }

    public MerchantOffer(ItemStack costA, ItemStack costB, ItemStack result, int uses, int maxUses, int xp,
            float priceMultiplier, int demand) {
        this.baseCostA = costA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
        this.demand = demand;
    }

    public ItemStack getBaseCostA() {
        return baseCostA;
    }

    public ItemStack getCostA() {
        ItemStack stack = baseCostA.m_41777_();
        int base = stack.m_41613_();
        int extra = Math.max(0, (int) Math.floor(base * demand * priceMultiplier));
        stack.m_41764_(Math.max(1, Math.min(base + extra + specialPriceDiff, stack.m_41741_())));
        return stack;
    }

    public ItemStack getCostB() {
        return costB;
    }

    public ItemStack getResult() {
        return result;
    }

    public int getUses() {
        return uses;
    }

    public int getMaxUses() {
        return maxUses;
    }

    public int getDemand() {
        return demand;
    }

    public float getPriceMultiplier() {
        return priceMultiplier;
    }

    public int getXp() {
        return xp;
    }

    public void increaseUses() {
        ++uses;
    }

    public void m_45372_() {
        uses = 0;
    }

    public void m_45369_() {
        demand = demand + uses - (maxUses - uses);
    }

    public boolean isOutOfStock() {
        return uses >= maxUses;
    }

    public void setToOutOfStock() {
        uses = maxUses;
    }

    public boolean m_45382_() {
        return uses > 0;
    }

    public boolean m_45383_() {
        return rewardExp;
    }

    public void addToSpecialPriceDiff(int diff) {
        specialPriceDiff += diff;
    }
}
