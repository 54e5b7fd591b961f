// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.enchantment.EnchantmentCategory: which items an enchantment fits.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.Vanishable;

public enum EnchantmentCategory {
    ARMOR, ARMOR_FEET, ARMOR_LEGS, ARMOR_CHEST, ARMOR_HEAD, WEAPON, DIGGER, FISHING_ROD, TRIDENT, BREAKABLE, BOW, WEARABLE, CROSSBOW, VANISHABLE;

    public boolean m_7454_(Item item) { return canEnchant(item); }

    public boolean canEnchant(Item item) {
        return switch (this) {
            // WEARABLE accepts armor only in this stub; vanilla also takes other wearables such as
            // elytra and mob heads.
            case ARMOR, WEARABLE -> item instanceof ArmorItem;
            case ARMOR_FEET -> item instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.FEET;
            case ARMOR_LEGS -> item instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.LEGS;
            case ARMOR_CHEST -> item instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.CHEST;
            case ARMOR_HEAD -> item instanceof ArmorItem a && a.m_40402_() == EquipmentSlot.HEAD;
            case WEAPON -> item instanceof SwordItem;
            case DIGGER -> item instanceof TieredItem && !(item instanceof SwordItem);
            case BREAKABLE -> item.canBeDepleted();
            case BOW -> item instanceof BowItem;
            case VANISHABLE -> item instanceof Vanishable || item.canBeDepleted();
            // FISHING_ROD, TRIDENT and CROSSBOW reject every item in this stub, unlike vanilla.
            default -> false;
        };
    }
}
