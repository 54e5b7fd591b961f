// Stand-in for Minecraft (1.21) net.minecraft.world.item.enchantment.EnchantedItemInUse: the enchanted stack, its slot and owner.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public record EnchantedItemInUse(ItemStack itemStack, @Nullable EquipmentSlot inSlot, @Nullable LivingEntity owner, Consumer<Item> onBreak) {
    public EnchantedItemInUse(ItemStack itemStack, EquipmentSlot inSlot, LivingEntity owner) {
        // Ignores the broken item; Minecraft 1.21 passes it to the owner.
        this(itemStack, inSlot, owner, item -> owner.m_21166_(inSlot));
    }
}
