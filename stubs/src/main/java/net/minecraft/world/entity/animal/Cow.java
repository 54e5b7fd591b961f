// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.animal.Cow: plain animal; a bucket milks it, and it breeds.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Cow extends Animal {
    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }

    /** Only the breeding goal of the game's cow goals runs in the stand-in. */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(2, new BreedGoal(this, 1.0D));
    }

    public static AttributeSupplier.Builder m_28307_() {
        return createAttributes();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.2);
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return stack.m_150930_(Items.f_42405_);
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        // No milking sound plays here, unlike the game.
        if (held.m_150930_(Items.f_42446_) && !this.m_6162_()) {
            ItemStack milk = new ItemStack(Items.MILK_BUCKET);
            if (player.m_7500_()) {
                if (!player.m_150109_().m_36063_(milk)) {
                    player.m_150109_().m_36054_(milk);
                }
            } else {
                held.m_41774_(1);
                if (held.m_41619_()) {
                    player.m_21008_(hand, milk);
                } else if (!player.m_150109_().m_36054_(milk)) {
                    player.m_36176_(milk, false);
                }
            }
            return InteractionResult.m_19078_(this.f_19853_.f_46443_);
        }
        return super.mobInteract(player, hand);
    }

    @Override
    public Cow getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return (Cow) this.m_6095_().m_20615_(level);
    }
}
