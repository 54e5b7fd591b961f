// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.animal.horse.Horse: a horse with a coat variant and markings.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Horse extends AbstractHorse {
    private Variant variant = Variant.WHITE;
    private Markings markings = Markings.NONE;

    public Horse(EntityType<? extends Horse> type, Level level) {
        super(type, level);
    }

    public Variant getVariant() {
        return variant;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    public Markings m_30724_() {
        return getMarkings();
    }

    public Markings getMarkings() {
        return markings;
    }

    public void setVariantAndMarkings(Variant variant, Markings markings) {
        this.variant = variant;
        this.markings = markings;
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        // The foal has the same type and the default coat and markings; the game blends both
        // parents and yields a mule with a donkey.
        return (AgeableMob) this.m_6095_().m_20615_(level);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.m_128405_("Variant", variant.ordinal() | markings.ordinal() << 8);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        int packed = tag.m_128451_("Variant");
        this.variant = Variant.byId(packed & 255);
        this.markings = Markings.byId((packed & 65280) >> 8);
    }
}
