// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.ExperienceOrb: an orb worth some experience, given to the player who touches it.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Falls, expires after 6000 ticks and gives its value to a touching player per count.
 */
public class ExperienceOrb extends Entity {
    private static final int LIFETIME = 6000;

    public int f_20770_;
    private int age;
    private int count = 1;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) {
        super(type, level);
    }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        this.m_6034_(x, y, z);
        this.f_20770_ = value;
    }

    public int m_20801_() {
        return f_20770_;
    }

    public int getValue() {
        return m_20801_();
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.m_20068_() && !this.m_20159_()) {
            this.m_20256_(this.m_20184_().m_82520_(0.0, -0.03, 0.0));
        }
        if (!this.m_20159_()) {
            this.m_6478_(MoverType.SELF, this.m_20184_());
            this.m_20256_(this.m_20184_().m_82490_(0.98));
        }
        if (++age >= LIFETIME) {
            this.m_146870_();
        }
    }

    /**
     * Unlike Minecraft, no mending repair and no Forge pickup event precede giving experience.
     */
    @Override
    public void playerTouch(Player player) {
        if (this.f_19853_.f_46443_ || player.f_36101_ != 0) {
            return;
        }
        player.f_36101_ = 2;
        player.m_6756_(f_20770_);
        if (--count <= 0) {
            this.m_146870_();
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.m_128376_("Age", (short) age);
        tag.m_128376_("Value", (short) f_20770_);
        tag.m_128405_("Count", count);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        age = tag.m_128448_("Age");
        f_20770_ = tag.m_128448_("Value");
        count = Math.max(tag.m_128451_("Count"), 1);
    }
}
