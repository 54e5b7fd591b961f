package net.elmeno.mastersword.entity.custom;

import javax.annotation.Nullable;

import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.item.custom.TrueMasterSwordItem;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.StopBeamHumSoundS2CPacket;
import net.elmeno.mastersword.particle.custom.ColoredParticleType;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.FriendlyFireHelper;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Gravity-free beam. On hitting a living target or a block it bursts particles, damages living
 * entities around the impact and tells tracking clients to stop its hum. Hit effects run on the
 * server only.
 */
public class SwordBeamProjectileEntity extends ThrowableProjectile
{
    public SwordBeamProjectileEntity(EntityType<? extends ThrowableProjectile> pEntityType, Level pLevel)
    {
        super(pEntityType, pLevel);
    }

    public SwordBeamProjectileEntity(LivingEntity pShooter, Level pLevel)
    {
        super(ModEntities.SWORDBEAM.get(), pShooter, pLevel);
    }

    // Helper method to check if an entity is undead.
    private static boolean isUndeadMob(Entity entity)
    {
        // Only Mob instances can qualify. Any other entity is treated as not undead.
        if (entity instanceof Mob hitMob)
        {
            return hitMob.getType().is(EntityTypeTags.UNDEAD);
        } else return false;
    }

    // Helper method to check if the player holds the True Master Sword.
    private static boolean usingTrueMasterSword(Player player)
    {
        // Only the main hand counts. A sword held in the off hand grants no undead bonus.
        return player.getMainHandItem().getItem() instanceof TrueMasterSwordItem;
    }

    // All-in-one function for sword beam AOE damage upon entity impact.
    public void onEntityHitAOEDamage(Player player, Level level, Entity hitEntity)
    {
        // Server only. player is dereferenced without a check, so callers must pass a non-null
        // shooter.
        if (level == null || hitEntity == null || level.isClientSide) return;

        // Creates PlayerPersisted if absent so getCompound reads the stored tag. A missing
        // hasPetFairy reads as false, which gives the plain beam.
        CompoundTag tag = player.getPersistentData();

        if (!tag.contains("PlayerPersisted"))
            tag.put("PlayerPersisted", new CompoundTag());

        CompoundTag persistTag = tag.getCompound("PlayerPersisted");

        // Check if the player has Ciela or Golden Fairy as their active pet fairy.
        final boolean hasCielaOrGolden = persistTag.getBoolean("hasPetFairy") &&
                (persistTag.getString("fairyType").equals("ciela") || persistTag.getString("fairyType").equals("golden"));

        final double radius;
        final boolean flash;

        if (hasCielaOrGolden)
        {
            radius = 2.5;
            flash = true;
        } else
        {
            radius = 1.5;
            flash = false;
        }

        // Check entities around the hit entity.
        AABB box = new AABB(hitEntity.blockPosition()).inflate(radius);

        // The box is the hit entity's block cube grown by radius on every side: 1.5 gives a 4x4x4
        // block area and 2.5 gives 6x6x6. The hit entity lies inside it and is damaged by this
        // loop like any other.
        for (Entity entity : level.getEntities((Entity) null, box))
        {
            if (entity instanceof LivingEntity livingEntity)
            {
                if (FriendlyFireHelper.checkFriendlyFire(livingEntity, player))
                {
                    final float damage;

                    if (hasCielaOrGolden)
                    {
                        // Enhanced damage; undead mobs take extra damage while using the True Master Sword.
                        if (isUndeadMob(livingEntity) && usingTrueMasterSword(player))
                            damage = MasterSwordCommonConfigs.ENHANCED_BEAM_DAMAGE.get().floatValue() + 3F;
                        else
                            damage = MasterSwordCommonConfigs.ENHANCED_BEAM_DAMAGE.get().floatValue();
                    } else
                    {
                        // Base damage; undead mobs take extra damage while using the True Master Sword.
                        if (isUndeadMob(livingEntity) && usingTrueMasterSword(player))
                            damage = MasterSwordCommonConfigs.BASE_BEAM_DAMAGE.get().floatValue() + 2F;
                        else
                            damage = MasterSwordCommonConfigs.BASE_BEAM_DAMAGE.get().floatValue();
                    }

                    // Make the player the attacker so the mob can drop xp.
                    if (livingEntity instanceof Mob mob && mob.getHealth() - damage <= 0)
                    {
                        // Credit is set before hurt() because the mob can die inside that call.
                        // The check compares health with the raw damage value, so only blows
                        // judged lethal up front change the last attacker.
                        mob.setLastHurtByPlayer(player);
                        mob.setLastHurtByMob(player);
                    }

                    livingEntity.hurt(level.damageSources().indirectMagic(this, player), damage);

                    // Skip knockback if the target was knocked back within the last 10 ticks.
                    if (!livingEntity.getPersistentData().contains("lastKnockbackTime") ||
                            (level.getGameTime() - livingEntity.getPersistentData().getLong("lastKnockbackTime")) > 10)
                    {
                        // The push is skipped while lastKnockbackTime is 10 or fewer game ticks
                        // old. Strength is multiplier × 0.6 × (1 − knockback resistance, floored
                        // at 0). With multiplier 1.0 and no resistance the horizontal push is 0.6.
                        // Full resistance gives 0.
                        double knockback = MasterSwordCommonConfigs.SWORD_BEAM_KNOCKBACK_MULTI.get();
                        double knockbackResistance = Math.max(0, 1 -
                                livingEntity.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
                        // Direction comes only from the beam's horizontal velocity. A beam with no
                        // horizontal motion normalizes to zero, and the lengthSqr check then skips
                        // the push. When a push happens, the vertical 0.1 ignores resistance.
                        Vec3 vec3 = (this.getDeltaMovement().multiply(1, 0, 1)).normalize()
                                .scale(knockback * 0.6 * knockbackResistance);

                        if (vec3.lengthSqr() > 0)
                        {
                            // Make the knockback a little less vertically strong
                            livingEntity.push(vec3.x, 0.1, vec3.z);
                        }
                    }
                }
            }
        }

        // Spawn flash particle for certain pet fairies.
        if (flash)
            ParticleHelper.spawnParticle(level, ParticleTypes.FLASH, hitEntity.getX(), hitEntity.getY(), hitEntity.getZ(), 0, 0, 0);
    }

    // All-in-one function for sword beam AOE damage upon block impact.
    public void onBlockHitAOEDamage(Player player, Level level, BlockPos hitPos)
    {
        if (!level.isClientSide)
        {
            CompoundTag tag = player.getPersistentData();

            if (!tag.contains("PlayerPersisted"))
                tag.put("PlayerPersisted", new CompoundTag());

            CompoundTag persistTag = tag.getCompound("PlayerPersisted");

            // Check if the player has Ciela or Golden Fairy as their active pet fairy.
            final boolean hasCielaOrGolden = persistTag.getBoolean("hasPetFairy") &&
                    (persistTag.getString("fairyType").equals("ciela") || persistTag.getString("fairyType").equals("golden"));

            final double radius;
            final boolean flash;

            if (hasCielaOrGolden)
            {
                radius = 2.5;
                flash = true;
            } else
            {
                radius = 1.5;
                flash = false;
            }

            // Check entities around the hit block.
            AABB box = new AABB(hitPos).inflate(radius);

            // AABB(hitPos) is the hit block's cube, so the area is centred on that block, not on
            // the exact impact point.
            for (Entity entity : level.getEntities((Entity) null, box))
            {
                if (entity instanceof LivingEntity livingEntity)
                {
                    if (FriendlyFireHelper.checkFriendlyFire(livingEntity, player))
                    {
                        final float damage;

                        if (hasCielaOrGolden)
                        {
                            // Enhanced damage; undead mobs take extra damage while using the True Master Sword.
                            if (isUndeadMob(livingEntity) && usingTrueMasterSword(player))
                                damage = MasterSwordCommonConfigs.ENHANCED_BEAM_DAMAGE.get().floatValue() + 3F;
                            else
                                damage = MasterSwordCommonConfigs.ENHANCED_BEAM_DAMAGE.get().floatValue();
                        } else
                        {
                            // Base damage; undead mobs take extra damage while using the True Master Sword.
                            if (isUndeadMob(livingEntity) && usingTrueMasterSword(player))
                                damage = MasterSwordCommonConfigs.BASE_BEAM_DAMAGE.get().floatValue() + 2F;
                            else
                                damage = MasterSwordCommonConfigs.BASE_BEAM_DAMAGE.get().floatValue();
                        }

                        // Make the player the attacker so the mob can drop xp.
                        if (livingEntity instanceof Mob mob && mob.getHealth() - damage <= 0)
                        {
                            mob.setLastHurtByPlayer(player);
                            mob.setLastHurtByMob(player);
                        }

                        livingEntity.hurt(level.damageSources().indirectMagic(this, player), damage);
                        // Block impacts use a fixed 0.5 multiplier, not the configured one, and
                        // have no 10-tick gate, so every block hit pushes. With no resistance the
                        // horizontal push is 0.3.
                        double knockback = 0.5;
                        double knockbackResistance = Math.max(0, 1 -
                                livingEntity.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
                        Vec3 vec3 = (this.getDeltaMovement().multiply(1, 0, 1)).normalize()
                                .scale(knockback * 0.6 * knockbackResistance);

                        if (vec3.lengthSqr() > 0)
                        {
                            // Make the knockback a little less vertically strong
                            livingEntity.push(vec3.x, 0.1, vec3.z);
                        }
                    }
                }
            }

            // Spawn flash particle for certain pet fairies.
            if (flash)
                ParticleHelper.spawnParticle(level, ParticleTypes.FLASH, hitPos.getX(), hitPos.getY(), hitPos.getZ(), 0, 0, 0);
        }
    }

    // Plays sound when the sword beam entity is added to the world.
    @Override
    public void onAddedToWorld()
    {
        // A null player sends the entity-bound hum to every nearby client, shooter included. The
        // stop packet sent on impact ends it.
        super.onAddedToWorld();

        // When spawned, release sound
        level().playSound(null, this, ModSounds.BEAM_HUM.get(), SoundSource.NEUTRAL, 1.0F, 1.0F);
    }

    @Override
    protected double getDefaultGravity()
    {
        return 0.0; // No gravity!
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder)
    {
    }

    @Override
    protected AABB makeBoundingBox()
    {
        // This slab replaces the entity type's size for collisions. It is 1.8 wide on X and Z,
        // centred on the position, and spans y−0.20 to y+0.15.
        float width = 1.8F;
        float height = 0.35F;
        float yOffset = -0.20F; // Lower by 0.20 blocks.

        double minX = this.getX() - width / 2;
        double minY = this.getY() + yOffset;
        double minZ = this.getZ() - width / 2;

        double maxX = this.getX() + width / 2;
        double maxY = this.getY() + height + yOffset;
        double maxZ = this.getZ() + width / 2;

        return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
    }

    @Override
    public void tick()
    {
        super.tick();

        // Lifetime cap: the beam is discarded on its 45th tick even without a hit. The trail is
        // drawn only while the owner is a Player.
        if (this.tickCount >= 45)
        {
            this.discard();
        } else
        {
            if (this.getOwner() instanceof Player player)
                makeTrail(player);
        }
    }

    // Make game's entity searches ignore the sword beam entity since it isn't solid.
    @Override
    public boolean isPickable()
    {
        return false;
    }

    // Spawn the particle trail for the sword beam
    public void makeTrail(Player player)
    {
        // Runs every tick on the server, spawning 5 or 10 particles per tick.
        if (!level().isClientSide)
        {
            CompoundTag tag = player.getPersistentData();

            if (!tag.contains("PlayerPersisted"))
                tag.put("PlayerPersisted", new CompoundTag());

            CompoundTag persistTag = tag.getCompound("PlayerPersisted");

            // Check if the player has Ciela or Golden Fairy as their active pet fairy.
            boolean hasCielaOrGolden = persistTag.getBoolean("hasPetFairy") &&
                    (persistTag.getString("fairyType").equals("ciela") || persistTag.getString("fairyType").equals("golden"));

            // Particle count increases if the player has Ciela or Golden Fairy as their active pet fairy.
            int amount;

            if (hasCielaOrGolden) amount = 10;
            else amount = 5;

            for (int i = 0; i < amount; ++i)
            {
                // The difference of two uniform draws lies in (−1, 1) and clusters near 0.
                // Particles fall within ±1.0 block on X and Z and ±0.3 on Y.
                double dx = getX() + 1.0 * (random.nextDouble() - random.nextDouble());
                double dy = getY() + 0.3 * (random.nextDouble() - random.nextDouble());
                double dz = getZ() + 1.0 * (random.nextDouble() - random.nextDouble());

                if (hasCielaOrGolden)
                {
                    // Creates light blue particle trail if the player has Ciela or Golden Fairy as their active pet fairy.
                    ColoredParticleType.ColoredParticleData particleData = new ColoredParticleType.ColoredParticleData(0.678F, 0.847F, 0.902F);
                    ParticleHelper.spawnParticle(level(), particleData, dx, dy, dz, 0, 0, 0);
                } else
                {
                    // Creates dark blue particle trail.
                    ColoredParticleType.ColoredParticleData particleData = new ColoredParticleType.ColoredParticleData(0.1804F, 0.4902F, 1.0F);
                    ParticleHelper.spawnParticle(level(), particleData, dx, dy, dz, 0, 0, 0);
                }
            }
        }
    }

    // Spawn particles for when the sword beam hits an entity or a block
    private void spawnBlueExplosionParticles(Player player, double x, double y, double z)
    {
        CompoundTag tag = player.getPersistentData();

        if (!tag.contains("PlayerPersisted"))
            tag.put("PlayerPersisted", new CompoundTag());

        CompoundTag persistTag = tag.getCompound("PlayerPersisted");

        // Check if the player has Ciela or Golden Fairy as their active pet fairy.
        final boolean hasCielaOrGolden = persistTag.getBoolean("hasPetFairy") &&
                (persistTag.getString("fairyType").equals("ciela") || persistTag.getString("fairyType").equals("golden"));

        // Particle count and radius increases if the player has Ciela or Golden Fairy as their active pet fairy.
        double radius;
        int amount;

        if (hasCielaOrGolden)
        {
            radius = 1.5;
            amount = 250;
        } else
        {
            radius = 1.0;
            amount = 150;
        }

        for (int i = 0; i < amount; ++i)
        {
            // Gaussian offsets make radius a standard deviation, not a limit. Roughly two thirds
            // of particles land within radius on each axis, and a few land well beyond it.
            double offsetX = this.random.nextGaussian() * radius;
            double offsetY = this.random.nextGaussian() * radius;
            double offsetZ = this.random.nextGaussian() * radius;

            if (hasCielaOrGolden)
            {
                // Play bubble pop particle with light blue tinted particle if the player has Ciela or Golden Fairy as their active pet fairy
                ParticleHelper.spawnParticle(level(), ParticleTypes.BUBBLE_POP, x + offsetX, y + offsetY, z + offsetZ, 0, 0, 0);
                ColoredParticleType.ColoredParticleData particleData = new ColoredParticleType.ColoredParticleData(0.678F, 0.847F, 0.902F);
                ParticleHelper.spawnParticle(level(), particleData, x + offsetX, y + offsetY, z + offsetZ, 0, 0, 0);
            } else
            {
                // Play particle with dark blue tint.
                ColoredParticleType.ColoredParticleData particleData = new ColoredParticleType.ColoredParticleData(0.1804F, 0.4902F, 1.0F);
                ParticleHelper.spawnParticle(level(), particleData, x + offsetX, y + offsetY, z + offsetZ, 0, 0, 0);
            }
        }

        // Play the impact sound for everyone nearby.
        level().playSound(null, x, y, z, ModSounds.BEAM_IMPACT.get(), SoundSource.NEUTRAL, 0.5F, 1.0F);
    }

    /**
     * Null when the owner is missing or is not a Player. The hit handlers then return early with
     * no effects and no discard, so the beam flies on until its lifetime ends.
     */
    @Nullable private Player getShooter()
    {
        Entity owner = this.getOwner();

        if (owner instanceof Player) return (Player) owner;

        return null;
    }

    @Override
    protected void onHitEntity(EntityHitResult pResult)
    {
        super.onHitEntity(pResult);

        // Only living targets are acted on. Hitting any other entity leaves the beam flying.
        if (level().isClientSide()) return;
        Entity targetEntity = pResult.getEntity();

        if (targetEntity instanceof LivingEntity livingEntity)
        {
            Player player = getShooter();

            if (player == null) return;

            // Ignore the shooter and targets protected from friendly fire.
            if (pResult.getEntity() != getShooter() && FriendlyFireHelper.checkFriendlyFire(livingEntity, player))
            {
                double hitX = pResult.getLocation().x();
                double hitY = pResult.getLocation().y();
                double hitZ = pResult.getLocation().z();

                // Spawn explosion particles upon impact
                spawnBlueExplosionParticles(player, hitX, hitY, hitZ);

                // Damage nearby mobs in a specified AOE radius upon impact
                onEntityHitAOEDamage(player, level(), livingEntity);

                // Stop the sword beam hum sound from playing once the sword beam hits the specified entity
                ModMessages.sendToTrackingAndSelf(new StopBeamHumSoundS2CPacket(player.getId()), player);

                // The beam is discarded only on a counted hit. Hitting the shooter or a protected
                // target leaves it in flight.
                this.discard();
            }
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult blockHitResult)
    {
        super.onHitBlock(blockHitResult);

        if (level().isClientSide()) return;

        Player player = getShooter();

        if (player == null) return;

        double hitX = blockHitResult.getLocation().x();
        double hitY = blockHitResult.getLocation().y();
        double hitZ = blockHitResult.getLocation().z();
        spawnBlueExplosionParticles(player, hitX, hitY, hitZ);
        onBlockHitAOEDamage(player, level(), blockHitResult.getBlockPos());

        // Stop the sword beam hum sound from playing once the sword beam hits a block
        ModMessages.sendToTrackingAndSelf(new StopBeamHumSoundS2CPacket(player.getId()), player);

        this.discard();
    }
}
