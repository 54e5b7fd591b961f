/*
 * Hookshot variant that teleports its owning player to the hook's landing point instead of pulling
 * them. On each tick with a player owner it runs the inherited owner handling, then the teleport
 * check, and on about half of ticks a trail particle. Landing on a block sets the in-ground flag
 * that the teleport check waits for, and hasTeleported limits it to a single teleport before the
 * hook is removed.
 */
package net.elmeno.mastersword.entity.custom;

import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class EndershotHookProjectileEntity extends HookshotHookProjectileEntity {
    /**
     * Guards against teleporting again on a later tick before the hook has gone.
     */
    private boolean hasTeleported = false;

    public EndershotHookProjectileEntity(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
    }

    public EndershotHookProjectileEntity(LivingEntity shooter, Level level) {
        super(shooter, level);
        this.m_5602_(shooter);
    }

    public EndershotHookProjectileEntity(EntityType<EndershotHookProjectileEntity> type, Player player, Level level) {
        super(type, level);
        this.m_5602_(player);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.m_19749_() instanceof Player player) {

            handlePlayerOwner(player);
            handleTeleportation(player);
   
            if (this.f_19796_.m_188501_() < 0.5f) {
                spawnEnderhookParticles(this.m_20182_());
            }
        }
    }

    private void handleTeleportation(Player player) {
        // Server-only, so the move and sounds happen once and sync to clients.
        if (!this.m_9236_().f_46443_ && this.f_36703_ && !hasTeleported) {
            hasTeleported = true;
            Vec3 oldPos = player.m_20182_();
            spawnTeleportPoof(oldPos);

            this.m_9236_().m_6263_(null, oldPos.f_82479_, oldPos.f_82480_, oldPos.f_82481_, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);
            // The player moves to the hook's own position; particles and sound mark both the
            // departure and arrival points.
            player.m_6021_(this.m_20185_(), this.m_20186_(), this.m_20189_());
            Vec3 newPos = player.m_20182_();
            spawnTeleportPoof(newPos);
            this.m_9236_().m_6263_(null, newPos.f_82479_, newPos.f_82480_, newPos.f_82481_, SoundEvents.f_11852_, SoundSource.PLAYERS, 1.0f, 1.0f);

            // Removing the hook ends the hookshot after the single teleport.
            this.m_6074_();
        }
    }
    
    private void spawnTeleportPoof(Vec3 position) {
        // Twenty particles spread over a 1.5-block-wide area, up to one block high, drifting up to
        // 0.1 sideways and 0.2 upward.
        for (int i = 0; i < 20; i++) {
            double dx = (this.f_19796_.m_188500_() - 0.5) * 1.5;
            double dy = this.f_19796_.m_188500_() * 1.0;
            double dz = (this.f_19796_.m_188500_() - 0.5) * 1.5;

            double speedX = (this.f_19796_.m_188500_() - 0.5) * 0.2;
            double speedY = this.f_19796_.m_188500_() * 0.2;
            double speedZ = (this.f_19796_.m_188500_() - 0.5) * 0.2;

            ParticleHelper.spawnParticle(this.f_19853_, ParticleTypes.f_123760_, position.f_82479_ + dx, position.f_82480_ + dy, position.f_82481_ + dz, speedX, speedY, speedZ);
        }
    }

    private void spawnEnderhookParticles(Vec3 position) {
        ParticleHelper.spawnParticle(this.f_19853_, ParticleTypes.f_123760_, position.f_82479_, position.f_82480_ - 0.4, position.f_82481_, 0.0, 0.0, 0.0);
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        super.m_8060_(result);
        // Marks the hook as landed on any block hit, which is the condition handleTeleportation
        // waits for.
        this.f_36703_ = true;
    }

    @Override
    public void pullOwnerTowardsHookshot(Player player) {}
}
