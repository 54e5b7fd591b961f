// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.TamableAnimal: animal with an owner, tame flag and sitting state.
package net.minecraft.world.entity;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private boolean tame;
    private boolean inSittingPose;
    private boolean orderedToSit;
    @Nullable
    private UUID ownerUUID;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() { return isTame(); }

    public boolean isTame() { return tame; }

    public void m_7105_(boolean tame) { setTame(tame); }

    public void setTame(boolean tame) {
        this.tame = tame;
        m_5849_();
    }

    public void setTame(boolean tame, boolean applyTamingSideEffects) {
        this.tame = tame;
        if (applyTamingSideEffects) m_5849_();
    }

    protected void m_5849_() { reassessTameGoals(); }

    protected void reassessTameGoals() {}

    @Override
    @Nullable
    public UUID m_21805_() { return getOwnerUUID(); }

    @Nullable
    public UUID getOwnerUUID() { return ownerUUID; }

    public void m_21816_(@Nullable UUID uuid) { setOwnerUUID(uuid); }

    public void setOwnerUUID(@Nullable UUID uuid) { this.ownerUUID = uuid; }

    @Override
    @Nullable
    public LivingEntity m_269323_() { return getOwner(); }

    @Nullable
    public LivingEntity getOwner() {
        UUID id = m_21805_();
        if (id == null || level() == null) return null;
        Player p = level().m_46003_(id);
        return p;
    }

    public void m_21828_(Player player) { tame(player); }

    public void tame(Player player) {
        // Unlike Minecraft, no taming advancement trigger fires for the player here.
        m_7105_(true);
        m_21816_(player.getUUID());
    }

    public boolean m_21830_(LivingEntity entity) { return isOwnedBy(entity); }

    public boolean isOwnedBy(LivingEntity entity) { return entity == m_269323_(); }

    public boolean m_21827_() { return isInSittingPose(); }

    public boolean isInSittingPose() { return inSittingPose; }

    public void m_21837_(boolean sitting) { setInSittingPose(sitting); }

    public void setInSittingPose(boolean sitting) { this.inSittingPose = sitting; }

    public boolean m_21825_() { return isOrderedToSit(); }

    public boolean isOrderedToSit() { return orderedToSit; }

    public void m_21839_(boolean sit) { setOrderedToSit(sit); }

    public void setOrderedToSit(boolean sit) { this.orderedToSit = sit; }

    public boolean m_7757_(LivingEntity target, LivingEntity owner) { return wantsToAttack(target, owner); }

    public boolean wantsToAttack(LivingEntity target, LivingEntity owner) { return true; }

    @Override
    public boolean canAttack(LivingEntity target) { return !isOwnedBy(target) && super.canAttack(target); }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
        tag.putBoolean("Sitting", orderedToSit);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.hasUUID("Owner")) {
            setOwnerUUID(tag.getUUID("Owner"));
            // The flag is set directly, so reassessTameGoals is not called on load, unlike
            // Minecraft, which calls setTame(true).
            this.tame = true;
        }
        this.orderedToSit = tag.getBoolean("Sitting");
        this.inSittingPose = orderedToSit;
    }
}
