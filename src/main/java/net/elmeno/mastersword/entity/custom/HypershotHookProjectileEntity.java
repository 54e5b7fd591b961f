/*
 * A hookshot hook with the same behaviour as HookshotHookProjectileEntity, except that
 * shouldTerminateHookshot lets it run until f_19797_ reaches 100 instead of 50.
 */
package net.elmeno.mastersword.entity.custom;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HypershotHookProjectileEntity extends HookshotHookProjectileEntity {
    public HypershotHookProjectileEntity(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
    }
    
    public HypershotHookProjectileEntity(LivingEntity pShooter, Level pLevel) {
        super(pShooter, pLevel);
    }

    public void setProperties(ItemStack stack, double maxRange, double maxVelocity, float pitch, float yaw, float roll, float modifierZ) {
        super.setProperties(stack, maxRange, maxVelocity, pitch, yaw, roll, modifierZ);
        this.hookshotStack = stack;
    }

    /**
     * Ends the hook when m_21224_ holds for the owner, when f_19797_ equals exactly 100, or when
     * neither hand holds the same hookshotStack instance.
     */
    protected boolean shouldTerminateHookshot(Player player) {
        return (player.m_21224_() || this.f_19797_ == 100 || (player.m_21205_() != hookshotStack && player.m_21206_() != hookshotStack));
    }
}
