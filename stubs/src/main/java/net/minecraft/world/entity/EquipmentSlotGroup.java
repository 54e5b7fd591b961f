// Stand-in for Minecraft 1.21 net.minecraft.world.entity.EquipmentSlotGroup: slot groups named by later-version enchantment code.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    ANY, MAINHAND, OFFHAND, HAND, FEET, LEGS, CHEST, HEAD, ARMOR, BODY
}
