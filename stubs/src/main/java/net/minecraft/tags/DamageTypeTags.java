// Stand-in for Minecraft 1.20.1 net.minecraft.tags.DamageTypeTags: damage type tags the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public final class DamageTypeTags {
    public static final TagKey<DamageType> f_268745_ = create("is_fire");
    public static final TagKey<DamageType> IS_FIRE = f_268745_;
    public static final TagKey<DamageType> IS_PROJECTILE = create("is_projectile");
    public static final TagKey<DamageType> BYPASSES_SHIELD = create("bypasses_shield");

    static {
        // Fixed in code as registry keys here; Minecraft reads these tags' members from data packs
        // instead.
        IS_FIRE.addKeys(DamageTypes.IN_FIRE, DamageTypes.ON_FIRE, DamageTypes.LAVA, DamageTypes.FIREBALL);
        IS_PROJECTILE.addKeys(DamageTypes.ARROW, DamageTypes.MOB_PROJECTILE, DamageTypes.FIREBALL, DamageTypes.THROWN);
        BYPASSES_SHIELD.addKeys(DamageTypes.ON_FIRE, DamageTypes.IN_WALL, DamageTypes.DROWN, DamageTypes.FALL, DamageTypes.FELL_OUT_OF_WORLD,
                DamageTypes.GENERIC, DamageTypes.MAGIC, DamageTypes.WITHER, DamageTypes.FREEZE, DamageTypes.INDIRECT_MAGIC, DamageTypes.GENERIC_KILL);
    }

    private DamageTypeTags() {}

    private static TagKey<DamageType> create(String name) { return TagKey.create(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", name)); }
}
