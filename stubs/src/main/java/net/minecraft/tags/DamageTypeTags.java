// Stand-in for Minecraft 1.20.1 net.minecraft.tags.DamageTypeTags: damage type tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268745_ = create("is_fire");
    public static final TagKey<DamageType> IS_FIRE = f_268745_;

    static {
        IS_FIRE.addKeys(DamageTypes.IN_FIRE, DamageTypes.ON_FIRE, DamageTypes.LAVA, DamageTypes.FIREBALL);
    }

    private DamageTypeTags() {}

    private static TagKey<DamageType> create(String name) { return TagKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", name)); }
}
