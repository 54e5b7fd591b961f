// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ArmorItem: a piece of armour of a material, worn in its slot.
package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

public class ArmorItem extends Item implements Equipable {
    protected final Type type;
    protected final ArmorMaterial material;
    private final int defense;
    private final float toughness;

    public ArmorItem(ArmorMaterial material, Type type, Properties properties) {
        super(properties.m_41499_(material.m_266425_(type)));
        this.material = material;
        this.type = type;
        this.defense = material.m_7366_(type);
        // The game's constructor also builds armour, toughness and knockback-resistance attribute
        // modifiers for the slot; this stub only stores defense and toughness.
        this.toughness = material.m_6651_();
    }

    public Type m_266204_() { return getType(); }

    public Type getType() { return type; }

    @Override
    public EquipmentSlot m_40402_() { return type.getSlot(); }

    public ArmorMaterial m_40401_() { return getMaterial(); }

    public ArmorMaterial getMaterial() { return material; }

    public int m_40404_() { return getDefense(); }

    public int getDefense() { return defense; }

    public float m_40405_() { return getToughness(); }

    public float getToughness() { return toughness; }

    @Override
    public int getEnchantmentValue() { return material.m_6646_(); }

    @Override
    public boolean isValidRepairItem(ItemStack stack, ItemStack repair) { return material.m_6230_().test(repair); }

    public enum Type {
        HELMET(EquipmentSlot.HEAD, "helmet"),
        CHESTPLATE(EquipmentSlot.CHEST, "chestplate"),
        LEGGINGS(EquipmentSlot.LEGS, "leggings"),
        BOOTS(EquipmentSlot.FEET, "boots");

        private final EquipmentSlot slot;
        private final String name;

        Type(EquipmentSlot slot, String name) {
            this.slot = slot;
            this.name = name;
        }

        public EquipmentSlot m_266308_() { return getSlot(); }

        public EquipmentSlot getSlot() { return slot; }

        public String m_266355_() { return getName(); }

        public String getName() { return name; }
    }
}
