// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.npc.Villager: plain villager with its data, only members the mod calls.
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager implements VillagerDataHolder {
    private VillagerData villagerData;

    public Villager(EntityType<? extends Villager> type, Level level) {
        this(type, level, VillagerType.f_35821_);
    }

    public Villager(EntityType<? extends Villager> type, Level level, VillagerType villagerType) {
        super(type, level);
        this.villagerData = new VillagerData(villagerType, VillagerProfession.f_35585_, 1);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.5).add(Attributes.FOLLOW_RANGE, 48.0);
    }

    @Override
    public VillagerData m_7141_() {
        return villagerData;
    }

    @Override
    public void m_34375_(VillagerData data) {
        if (data.getProfession() != villagerData.getProfession()) {
            this.offers = null;
        }
        this.villagerData = data;
    }

    /**
     * Empty here, so offers stay empty unless set; Minecraft fills them from the profession's
     * trade table.
     */
    @Override
    protected void m_7604_() {
    }

    @Override
    protected void m_8058_(MerchantOffer offer) {
        // Only xp grows here; Minecraft may also level the villager up and spawn an experience
        // orb.
        this.m_6621_(this.m_7809_() + offer.getXp());
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return (AgeableMob) this.m_6095_().m_20615_(level);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128405_("Xp", this.m_7809_());
        tag.m_128405_("Level", villagerData.getLevel());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.m_6621_(tag.m_128451_("Xp"));
        if (tag.m_128441_("Level")) {
            this.villagerData = villagerData.setLevel(tag.m_128451_("Level"));
        }
    }
}
