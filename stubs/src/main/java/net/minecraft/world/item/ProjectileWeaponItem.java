// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ProjectileWeaponItem: weapon that shoots ammunition items.
package net.minecraft.world.item;

import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;

public abstract class ProjectileWeaponItem extends Item {
    public static final Predicate<ItemStack> f_43005_ = stack -> stack.is(net.minecraft.tags.ItemTags.ARROWS);
    public static final Predicate<ItemStack> ARROW_ONLY = f_43005_;

    public ProjectileWeaponItem(Properties properties) { super(properties); }

    public Predicate<ItemStack> m_6442_() { return getSupportedHeldProjectiles(); }

    public Predicate<ItemStack> getSupportedHeldProjectiles() { return m_6437_(); }

    public abstract Predicate<ItemStack> m_6437_();

    public Predicate<ItemStack> getAllSupportedProjectiles() { return m_6437_(); }

    public static ItemStack m_43010_(LivingEntity entity, Predicate<ItemStack> predicate) { return getHeldProjectile(entity, predicate); }

    public static ItemStack getHeldProjectile(LivingEntity entity, Predicate<ItemStack> predicate) {
        if (predicate.test(entity.m_21120_(InteractionHand.OFF_HAND))) return entity.m_21120_(InteractionHand.OFF_HAND);
        return predicate.test(entity.m_21120_(InteractionHand.MAIN_HAND)) ? entity.m_21120_(InteractionHand.MAIN_HAND) : ItemStack.EMPTY;
    }

    @Override
    public int getEnchantmentValue() { return 1; }

    public abstract int m_6615_();

    public int getDefaultProjectileRange() { return m_6615_(); }
}
