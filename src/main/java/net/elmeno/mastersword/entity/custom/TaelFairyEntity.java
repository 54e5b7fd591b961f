/*
 * Defines a tame, flying pet fairy that follows its owner and, on the server, clears one harmful
 * effect from that owner whenever a cooldown has run out and one is present. Its cooldown counter
 * is advanced and checked by `tick`, saved and loaded with the entity's data, and reset after each
 * cleanse. `canTaelSpawn` is a separate natural-spawn rule that allows at most one ownerless fairy
 * near a rainy spawn point.
 */
package net.elmeno.mastersword.entity.custom;

import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;

public class TaelFairyEntity extends BasePetFairyEntity
{
    private int canRemoveDebuffCounter = 5000; // Starts 1000 ticks short of the full cooldown.

    public TaelFairyEntity(EntityType<? extends TamableAnimal> pEntityType, Level pLevel)
    {
        super(pEntityType, pLevel);
        // The fairy flies with a turn limit of 20 per tick and can hover in place. It is marked
        // tame as soon as it is constructed.
        this.moveControl = new FlyingMoveControl(this, 20, true);
        setTame(true, true);
    }

    // Spawn rule: wild fairies only spawn while it rains.
    public static boolean canTaelSpawn(EntityType<TaelFairyEntity> entityType, LevelAccessor level,
                                       MobSpawnType pSpawnType, BlockPos pos, RandomSource random)
    {
        // The check runs only on a server level; any other accessor is refused outright.
        if (level instanceof ServerLevel serverLevel)
        {
            // Fairy only appears when it rains.
            if (!level.getLevelData().isRaining()) return false;

            // Only spawn in an air block.
            if (!level.getBlockState(pos).isAir()) return false;

            // Don't spawn if another wild fairy is within 60 blocks.
            AABB box = new AABB(pos).inflate(60.0D);
            // The count includes only fairies without an owner, so tamed fairies nearby never
            // block a spawn.
            int nearby = level.getEntitiesOfClass(TaelFairyEntity.class, box, fairy -> fairy.getOwner() == null).size();
            if (nearby >= 1) return false;

            // 1% spawn chance.
            return random.nextDouble() < 0.01;
        }

        return false;
    }

    @Override
    public void m_8099_()
    {
        // Lower numbers take precedence, so panicking and floating outrank looking, melee and
        // following, and wandering comes last.
        this.goalSelector.addGoal(0, new PanicGoal(this, 1.25));
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(2, new FollowOwnerGoal(this, 1.1D, 5.0F, 1.0F));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0D, false));
        this.goalSelector.addGoal(3, new WaterAvoidingRandomFlyingGoal(this, 0.8D));
    }

    @Override
    public void tick()
    {
        super.tick();

        if (!this.level().isClientSide)
        {
            // The cooldown counter advances only while the owner is a player, so an ownerless
            // fairy never counts down.
            if (this.getOwner() instanceof Player player)
            {
                // From 0, the counter takes 6000 ticks to reach the limit. Only on the following
                // tick is the owner checked for an effect. If none is present, the counter stays
                // at 6000 until one appears.
                if (canRemoveDebuff(player))
                {
                    removeDebuff(player);
                    // The counter is reset only after a cleanse, so a full cooldown follows each
                    // removal.
                    canRemoveDebuffCounter = 0; // Reset the cooldown time.
                }
            }
        }
    }

    // Save the debuff cooldown time
    @Override
    public void addAdditionalSaveData(CompoundTag tag)
    {
        super.addAdditionalSaveData(tag);
        tag.putInt("DebuffCooldown", canRemoveDebuffCounter);
    }

    // Load the debuff cooldown time if it exists
    @Override
    public void readAdditionalSaveData(CompoundTag tag)
    {
        super.readAdditionalSaveData(tag);

        // Without the key, the starting value of 5000 is kept, giving a first cleanse after 1000
        // ticks.
        if (tag.contains("DebuffCooldown"))
        {
            canRemoveDebuffCounter = tag.getInt("DebuffCooldown");
        }
    }

    /**
     * Counts up by one per call until the counter reaches 6000, returning false on each of those
     * calls. After that it simply reports whether any tracked effect is present.
     */
    private boolean canRemoveDebuff(Player player)
    {
        // Cooldown time of 6000 ticks (5 minutes).
        if (canRemoveDebuffCounter < 6000)
        {
            ++canRemoveDebuffCounter;
            return false;
        }

        return hasDebuff(player);
    }

    // This method is for checking 9 common potion debuffs
    private boolean hasDebuff(Player player)
    {
        return player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN) ||
                player.hasEffect(MobEffects.POISON) ||
                player.hasEffect(MobEffects.WITHER) ||
                player.hasEffect(MobEffects.BLINDNESS) ||
                player.hasEffect(MobEffects.CONFUSION) ||
                player.hasEffect(MobEffects.DARKNESS) ||
                player.hasEffect(MobEffects.DIG_SLOWDOWN) ||
                player.hasEffect(MobEffects.HUNGER) ||
                player.hasEffect(MobEffects.WEAKNESS);
    }

    // Remove the first of 9 common debuffs found on the player, in the order checked below.
    private void removeDebuff(Player player)
    {
        // Each call removes exactly one effect, the first present in this order. If several are
        // present, they are cleared one per cooldown.
        if (player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN))
        {
            player.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
        } else if (player.hasEffect(MobEffects.POISON))
        {
            player.removeEffect(MobEffects.POISON);
        } else if (player.hasEffect(MobEffects.WITHER))
        {
            player.removeEffect(MobEffects.WITHER);
        } else if (player.hasEffect(MobEffects.BLINDNESS))
        {
            player.removeEffect(MobEffects.BLINDNESS);
        } else if (player.hasEffect(MobEffects.CONFUSION))
        {
            player.removeEffect(MobEffects.CONFUSION);
        } else if (player.hasEffect(MobEffects.DARKNESS))
        {
            player.removeEffect(MobEffects.DARKNESS);
        } else if (player.hasEffect(MobEffects.DIG_SLOWDOWN))
        {
            player.removeEffect(MobEffects.DIG_SLOWDOWN);
        } else if (player.hasEffect(MobEffects.HUNGER))
        {
            player.removeEffect(MobEffects.HUNGER);
        } else if (player.hasEffect(MobEffects.WEAKNESS))
        {
            player.removeEffect(MobEffects.WEAKNESS);
        }

        // Spawn particles at the spot where the player's debuff gets removed
        double x = player.getX();
        double y = player.getY() + 1;
        double z = player.getZ();
        final int particleCount = 60;

        // Spawn circular warped spore particles around the player
        for (int i = 0; i < particleCount; i++)
        {
            // The angle advances by i/30 of a full turn, so i=15 is opposite the start and i=30
            // returns to it. The 60 particles therefore trace the 0.5-block circle twice, one
            // block above the player's feet.
            double angle = ((double) i / 30) * Math.PI * 2;
            double offsetX = Math.cos(angle) * 0.5;
            double offsetZ = Math.sin(angle) * 0.5;
            ParticleHelper.spawnParticle(this.level(), ParticleTypes.WARPED_SPORE, x + offsetX, y, z + offsetZ, 0, 0.5, 0);
        }
    }
}
