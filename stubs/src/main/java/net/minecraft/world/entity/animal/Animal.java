// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.animal.Animal: breedable animal; fed its food it falls in love, and two in love breed a child.
package net.minecraft.world.entity.animal;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

public abstract class Animal extends AgeableMob {
    private int inLove;
    @Nullable
    private UUID loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static boolean m_218104_(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        return checkAnimalSpawnRules(type, level, reason, pos, random);
    }

    public static boolean checkAnimalSpawnRules(EntityType<? extends Animal> type, LevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        // Always allows spawning here; the game requires a suitable block below and enough light.
        return true;
    }

    public boolean m_6898_(ItemStack stack) { return isFood(stack); }

    /**
     * Returns false for every stack here, while the game's animal takes wheat.
     */
    public boolean isFood(ItemStack stack) { return false; }

    public boolean m_27593_() { return isInLove(); }

    public boolean isInLove() { return inLove > 0; }

    public void m_27595_(@Nullable Player player) { setInLove(player); }

    public void setInLove(@Nullable Player player) {
        // Unlike the game, no heart particles are broadcast when love starts.
        this.inLove = 600;
        if (player != null) this.loveCause = player.getUUID();
    }

    public void m_27594_() { resetLove(); }

    public void resetLove() { this.inLove = 0; }

    public boolean m_7848_(Animal other) { return canMate(other); }

    public boolean canMate(Animal other) { return other != this && other.getClass() == getClass() && isInLove() && other.isInLove(); }

    /** An adult that is not in love, fed its food on the server, takes one item (none from a creative player) and falls in love. */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack)) {
            // Feeding a baby does not speed its growth here, unlike the game.
            if (!level().f_46443_ && getAge() == 0 && inLove <= 0) {
                if (!player.m_7500_()) stack.m_41774_(1);
                m_27595_(player);
                return InteractionResult.SUCCESS;
            }
            if (level().f_46443_) return InteractionResult.CONSUME;
        }
        return super.mobInteract(player, hand);
    }

    /** The child the mod's offspring gives, a baby at this parent's place; both parents wait 6000 ticks and leave love. */
    public void m_27563_(ServerLevel level, Animal partner) { spawnChildFromBreeding(level, partner); }

    /**
     * Unlike the game, no experience orbs drop and no breeding statistics are awarded.
     */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = m_142606_(level, partner);
        if (child == null) return;
        child.m_6863_(true);
        child.moveTo(getX(), getY(), getZ(), 0.0F, 0.0F);
        setAge(6000);
        partner.setAge(6000);
        resetLove();
        partner.resetLove();
        level.m_7967_(child);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (getAge() != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }

    @Override
    public int getAmbientSoundInterval() { return 120; }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) { return false; }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("InLove", inLove);
        if (loveCause != null) tag.putUUID("LoveCause", loveCause);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.inLove = tag.getInt("InLove");
        this.loveCause = tag.hasUUID("LoveCause") ? tag.getUUID("LoveCause") : null;
    }
}
