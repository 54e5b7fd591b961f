/*
 * Cow variant that can be filled into a HYLIAN_BOTTLE for LON_LON_MILK, rate-limited by a per-cow
 * cooldown counter. The interaction handler starts the countdown, each m_8119_ call lowers it by
 * one, and m_7380_/m_7378_ store and restore it under "MilkCooldown" so a saved cow keeps its
 * remaining wait.
 */
package net.elmeno.mastersword.entity.custom;

import javax.annotation.Nullable;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class LonLonCowEntity extends Cow {
    /**
     * Cooldown length in m_8119_ calls; the counter must count down from 6000 to 0 before the next
     * fill.
     */
    private static final int MAX_MILK_COOLDOWN = 6000;
    /**
     * Zero means the cow can be bottled now; values above zero are the calls left to wait.
     */
    private int milkCooldown = 0;

    public LonLonCowEntity(EntityType<? extends Cow> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public void resetMilkTimer() {
        milkCooldown = 0;
    }

    @Override
    public InteractionResult m_6071_(Player pPlayer, InteractionHand pHand) {
        ItemStack itemstack = pPlayer.m_21120_(pHand);
        // Any stack of Items.f_42446_ is refused here, before the bottle check, so that item never
        // reaches the parent handler.
        if (itemstack.m_150930_(Items.f_42446_))
            return InteractionResult.FAIL;

        // Only a HYLIAN_BOTTLE on a cow whose m_6162_() is false takes this branch; other items,
        // and this cow when m_6162_() is true, fall through to the parent handler.
        if (itemstack.m_150930_(ModItems.HYLIAN_BOTTLE.get()) && !this.m_6162_()) {
            if (this.milkCooldown == 0) {
                pPlayer.m_5496_(SoundEvents.f_11833_, 1.0F, 1.0F);

                // ItemUtils.m_41813_ builds the result from the held bottle stack and a default
                // LON_LON_MILK stack, and that result replaces what the hand held.
                ItemStack itemstack1 = ItemUtils.m_41813_(itemstack, pPlayer,
                        ModItems.LON_LON_MILK.get().m_7968_());
                pPlayer.m_21008_(pHand, itemstack1);
                // When player.m_7500_() is true the counter stays at 0, so that player can fill
                // bottles back to back.
                if (!pPlayer.m_7500_()) {
                    this.milkCooldown = MAX_MILK_COOLDOWN;
                }
                // The outcome depends on the level's f_46443_ flag, so both sides report the same
                // interaction.
                return InteractionResult.m_19078_(this.m_9236_().f_46443_);
            } else {
                // A refused fill spawns particles and plays a sound only when f_46443_ is false,
                // but FAIL is returned either way.
                if (!this.m_9236_().f_46443_) {
                    this.addParticlesAroundSelf(ParticleTypes.f_123792_, this.f_19853_);
                    pPlayer.f_19853_.m_247517_(null, pPlayer.m_20097_(), SoundEvents.f_11832_, SoundSource.PLAYERS);
                }
                return InteractionResult.FAIL;
            }
        }

        return super.m_6071_(pPlayer, pHand);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // The guard stops the counter at 0. Example: a fill sets it to 6000, and after 6000 calls
        // it reaches 0 and the cow can be bottled again; resetMilkTimer skips the wait at once.
        if (this.milkCooldown > 0)
            this.milkCooldown--;
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128405_("MilkCooldown", this.milkCooldown);
    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.milkCooldown = pCompound.m_128451_("MilkCooldown");
    }

    /**
     * Spawns five particles about one unit above the entity's base, each at a random spot around
     * its width and with small random motion scaled by 0.02 per axis.
     */
    protected void addParticlesAroundSelf(ParticleOptions pParticleOption, Level level) {
        for(int i = 0; i < 5; ++i) {
            double d0 = this.f_19796_.m_188583_() * 0.02D;
            double d1 = this.f_19796_.m_188583_() * 0.02D;
            double d2 = this.f_19796_.m_188583_() * 0.02D;
            ParticleHelper.spawnParticle(level, pParticleOption, this.m_20208_(1.0D), this.m_20187_() + 1.0D, this.m_20262_(1.0D), d0, d1, d2);
        }
    }

    @Override
    @Nullable
    public Cow m_142606_(ServerLevel pLevel, AgeableMob pOtherParent) {
        // The offspring is always a new LON_LON_COW, whatever type pOtherParent is.
        return ModEntities.LON_LON_COW.get().m_20615_(pLevel);
    }
}
