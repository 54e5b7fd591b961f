// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.TieredItem: an item made of a Tier (durability and repair come from it).
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
        this.tier = tier;
    }

    public Tier m_43314_() { return getTier(); }

    public Tier getTier() { return tier; }

    @Override
    public int getEnchantmentValue() { return tier.m_6601_(); }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repair) {
        return tier.m_6282_().test(repair) || super.isValidRepairItem(stack, repair);
    }
}
