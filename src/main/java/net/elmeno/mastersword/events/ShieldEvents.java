/*
 * Adds extra effects to specific shield items by listening to Forge's shield-block and
 * living-death events. When a player blocks, modShieldBlockEvents checks which item is being used
 * (m_21211_) and calls counterAttack or reflectProjectile. Both helpers take the damage source and
 * read the same m_7640_ entity from it. darkHylianShieldLifeDrain runs on its own when a Mob dies,
 * and both handlers are static, so no state is kept between events.
 */
package net.elmeno.mastersword.events;

import net.elmeno.mastersword.item.custom.FightersShieldItem;
import net.elmeno.mastersword.item.custom.HylianShieldDarkItem;
import net.elmeno.mastersword.item.custom.MirrorShieldALttPItem;
import net.elmeno.mastersword.item.custom.MirrorShieldOOTItem;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mastersword")
public class ShieldEvents {
    @SubscribeEvent
    public static void modShieldBlockEvents(ShieldBlockEvent event) {
        LivingEntity blocker = event.getEntity();
        DamageSource damageSource = event.getDamageSource();
        Entity projectile = damageSource.m_7640_();

        ItemStack shield = event.getEntity().m_21211_();

        // Only player blockers are handled. The if/else-if chain lets one shield type act per
        // block, and the first matching check wins.
        if (blocker instanceof Player player) {
            // The fighter's shield counters only when the f_46441_.m_188501_() value is below
            // 0.25f; otherwise the block has no extra effect.
            if (shield.m_41720_() instanceof FightersShieldItem && player.f_19853_.f_46441_.m_188501_() < 0.25f) {
                counterAttack(player, damageSource);
            } else if (shield.m_41720_() instanceof MirrorShieldALttPItem) {
                // A Projectile m_7640_ entity is always reflected. Any other entity gets the same
                // 0.25f counter chance as the fighter's shield.
                if (projectile instanceof Projectile) {
                    reflectProjectile(player, damageSource);
                } else if (player.f_19853_.f_46441_.m_188501_() < 0.25f) {
                    counterAttack(player, damageSource);
                }
            }
            else if (shield.m_41720_() instanceof MirrorShieldOOTItem) {
                // This calls reflectProjectile on every block, and reflectProjectile returns early
                // when the m_7640_ entity is not a Projectile.
                reflectProjectile(player, damageSource);
            }
        }
    }

    /**
     * Acts only when the m_7640_ entity is a LivingEntity, so a blocked arrow does nothing here.
     * The sound plays first. The 2.0f damage, built from a source tied to the player, is dealt
     * only while attacker.m_6084_() is true.
     */
    private static void counterAttack(Player player, DamageSource damageSource) {
        if (damageSource.m_7640_() instanceof LivingEntity attacker) {
            player.m_5810_();
            player.m_36346_();
            player.f_19853_.m_6269_(null, player, ModSounds.SHIELD_BASH_COUNTER.get(), SoundSource.PLAYERS, 1.0f, 1.0f);
            if (attacker.m_6084_()) {
                attacker.m_6469_(player.f_19853_.m_269111_().m_269075_(player), 2.0f);
            }
        }
    }

    /**
     * Swaps the incoming projectile for a new entity of the same type, made by m_6095_().m_20615_
     * in the projectile's own level. The clone takes the old position from m_20318_(0.0f) and
     * leaves along the player's normalized lookDirection, which is the last m_20256_ value set.
     */
    private static void reflectProjectile(Player player, DamageSource damageSource) {
        Entity projectile = damageSource.m_7640_();
        // A null, m_213877_ or non-Projectile entity returns early, so non-projectile blocks leave
        // the world unchanged.
        if (projectile == null || projectile.m_213877_() || !(projectile instanceof Projectile)) {
            return;
        }

        Projectile clone = (Projectile) projectile.m_6095_().m_20615_(projectile.f_19853_);

        if (clone != null) {
            clone.m_146884_(projectile.m_20318_(0.0f));
            clone.m_20256_(projectile.m_20184_());
            Vec3 lookDirection = player.m_20154_().m_82541_();
            clone.m_20256_(lookDirection);
            clone.f_19812_ = true;

            // The clone is added before the original is discarded. If m_20615_ gives null, both
            // steps are skipped and the original projectile stays.
            projectile.f_19853_.m_7967_(clone);
            projectile.m_142687_(Entity.RemovalReason.DISCARDED);
        }
    }

    @SubscribeEvent
    public static void darkHylianShieldLifeDrain(LivingDeathEvent event) {
        if (event.getEntity() instanceof Mob) {
            DamageSource source = event.getSource();
            // Acts only when the source's m_7639_ entity is a Player and f_46443_ is false.
            if (source.m_7639_() instanceof Player player && !player.f_19853_.f_46443_) {
                ItemStack mainHandItem = player.m_21205_();
                ItemStack offHandItem = player.m_21206_();

                // Needs the dark shield in either hand, m_21223_ below m_21233_, and a draw below
                // 0.30f. When all three hold, m_5634_ is called with 1.0f.
                if ((mainHandItem.m_41720_() instanceof HylianShieldDarkItem || offHandItem.m_41720_() instanceof HylianShieldDarkItem) && player.m_21223_() < player.m_21233_() && player.f_19853_.f_46441_.m_188501_() < 0.30f) {
                    player.m_5634_(1.0f);
                }
            }
        }
    }
}
