// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.SwordItem: tiered melee weapon that wears on hits and block breaks.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class SwordItem extends TieredItem implements Vanishable {
    private final float attackDamage;
    private final float attackSpeed;

    public SwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(tier, properties);
        this.attackSpeed = attackSpeedModifier;
        this.attackDamage = (float) attackDamageModifier + tier.m_6631_();
    }

    /** 1.21 form: damage and speed come from the attribute modifiers there; here they default to 3 and -2.4. */
    public SwordItem(Tier tier, Properties properties) { this(tier, 3, -2.4F, properties); }

    public float m_43299_() { return getDamage(); }

    public float getDamage() { return attackDamage; }

    public float getAttackSpeed() { return attackSpeed; }

    @Override
    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) { return !player.m_7500_(); }

    @Override
    public float getDestroySpeed(ItemStack stack, BlockState state) { return 1.5F; }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.hurtAndBreak(1, attacker, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) {
        if (state.m_60800_(level, pos) != 0.0F) stack.hurtAndBreak(2, miner, e -> e.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    public boolean m_8096_(BlockState state) { return isCorrectToolForDrops(state); }

    /**
     * Always false; vanilla returns true for cobwebs.
     */
    public boolean isCorrectToolForDrops(BlockState state) { return false; }
}
