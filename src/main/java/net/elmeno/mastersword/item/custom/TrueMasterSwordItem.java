package net.elmeno.mastersword.item.custom;

import net.elmeno.mastersword.mixin.ZombieVillagerAccessor;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;

/**
 * Sword that converts zombie villagers instead of hurting them and deals extra damage to undead
 * mobs.
 */
public class TrueMasterSwordItem extends CustomSwordItem {

    public TrueMasterSwordItem(Properties build, Tier materialIn) {
        super(build, materialIn);
    }

    /**
     * Checks if the entity is a mob of the undead type.
     * @param entity
     * @return true if the entity is considered to be undead and false otherwise
     */
    private static boolean isUndeadMob(Entity entity) {

        // Only Mob instances are checked. Other living entities, such as players, never count as
        // undead.
        if (entity instanceof Mob hitMob) {
            MobType entityType = hitMob.m_6336_();
            return entityType == MobType.f_21641_;
        }
        return false;
    }

    /**
     * Runs before the hit lands: a zombie villager is cured through m_7579_ on the server, and the
     * hit is cancelled so that it takes no damage.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        if (super.onLeftClickEntity(stack, player, entity)) {
            return true;
        }
        if (entity instanceof ZombieVillager zombieVillager) {
            if (!player.f_19853_.f_46443_) {
                m_7579_(stack, zombieVillager, player);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {

        // Convert Zombie Villagers to normal villagers instead of hurting them
        if (target instanceof ZombieVillager zombieVillager && !target.f_19853_.f_46443_) {
            // Runs only on the server. The conversion time is 2000 plus a random offset drawn with
            // bound 1000.
            RandomSource randomSource = RandomSource.m_216327_();

            // Convert the Zombie Villager into a normal villager
            ((ZombieVillagerAccessor) zombieVillager).callStartConverting(attacker.m_20148_(), randomSource.m_188503_(1000) + 2000);

            // Return here so that Zombie Villagers take no extra damage and the sword no wear
            return false;
        }

        // Deal extra damage to undead mobs
        if (isUndeadMob(target)) {
            // An extra 2.5 damage on top of the normal hit, sourced from the attacker.
            target.f_19802_ = 0;
            target.m_6469_(attacker.f_19853_.m_269111_().m_269104_(attacker, attacker), 2.5F);
        }

        // Store the target's last knockback time in its persistent data
        if (target.m_6084_()) {
            // Checked after the extra damage, so a target killed by it gets no timestamp. The
            // value is the level's game time.
            target.getPersistentData().m_128356_("lastKnockbackTime", target.f_19853_.m_46467_());
        }

        // Continue with the default hit handling
        return super.m_7579_(stack, target, attacker);
    }

    public MutableComponent getName(ItemStack itemStack) {
        MutableComponent displayName = (MutableComponent) super.m_7626_(itemStack);
        return displayName.m_130940_(ChatFormatting.GOLD);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return getName(stack);
    }
}
