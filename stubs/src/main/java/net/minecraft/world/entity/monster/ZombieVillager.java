// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.monster.ZombieVillager: a zombie that can be cured back into a villager.
package net.minecraft.world.entity.monster;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ZombieVillager extends Zombie implements VillagerDataHolder {
    private VillagerData villagerData = VillagerData.DEFAULT;
    private int villagerConversionTime;
    @Nullable
    private UUID conversionStarter;

    public ZombieVillager(EntityType<? extends ZombieVillager> type, Level level) {
        super(type, level);
    }

    @Override
    public VillagerData m_7141_() {
        return villagerData;
    }

    @Override
    public void m_34375_(VillagerData data) {
        this.villagerData = data;
    }

    public boolean m_34408_() {
        return isConverting();
    }

    public boolean isConverting() {
        return villagerConversionTime > 0;
    }

    public int getConversionTime() {
        return villagerConversionTime;
    }

    @Nullable
    public UUID getConversionStarter() {
        return conversionStarter;
    }

    // Private in Minecraft: the mod reaches it through its ZombieVillagerAccessor invoker.
    private void startConverting(@Nullable UUID starter, int conversionTime) {
        this.conversionStarter = starter;
        this.villagerConversionTime = conversionTime;
        this.m_21195_(MobEffects.f_19613_);
        this.m_7292_(new MobEffectInstance(MobEffects.f_19600_, conversionTime, 0));
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.f_19853_.f_46443_ && this.m_6084_() && isConverting()) {
            // The countdown drops by exactly 1 per tick here; Minecraft can drop it faster near
            // iron bars and beds, and Forge may veto the conversion.
            --villagerConversionTime;
            if (villagerConversionTime <= 0) {
                finishConversion();
            }
        }
    }

    private void finishConversion() {
        // Only position, rotation and villager data carry over here; Minecraft also passes on
        // offers, gossip and xp.
        Villager villager = (Villager) EntityType.f_20492_.m_20615_(this.f_19853_);
        if (villager == null) {
            return;
        }
        villager.m_7678_(this.m_20185_(), this.m_20186_(), this.m_20189_(), this.m_146908_(), this.m_146909_());
        villager.m_34375_(villagerData);
        this.f_19853_.m_7967_(villager);
        this.m_146870_();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128405_("ConversionTime", isConverting() ? villagerConversionTime : -1);
        if (conversionStarter != null) {
            tag.m_128362_("ConversionPlayer", conversionStarter);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        if (tag.m_128441_("ConversionTime") && tag.m_128451_("ConversionTime") > -1) {
            this.startConverting(tag.m_128403_("ConversionPlayer") ? tag.m_128342_("ConversionPlayer") : null,
                    tag.m_128451_("ConversionTime"));
        }
    }
}
