// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.npc.VillagerData: type, profession and level of a villager.
package net.minecraft.world.entity.npc;

public class VillagerData {
    public static final VillagerData DEFAULT = new VillagerData(VillagerType.f_35821_, VillagerProfession.f_35585_, 1);

    private final VillagerType type;
    private final VillagerProfession profession;
    private final int level;

    public VillagerData(VillagerType type, VillagerProfession profession, int level) {
        this.type = type;
        this.profession = profession;
        this.level = Math.max(1, level);
    }

    public VillagerType m_35560_() {
        return type;
    }

    public VillagerProfession m_35571_() {
        return profession;
    }

    public int m_35576_() {
        return level;
    }

    public VillagerData m_35567_(VillagerType type) {
        return new VillagerData(type, profession, level);
    }

    public VillagerData m_35565_(VillagerProfession profession) {
        return new VillagerData(type, profession, level);
    }

    public VillagerData m_35561_(int level) {
        return new VillagerData(type, profession, level);
    }

    public VillagerType getType() {
        return m_35560_();
    }

    public VillagerProfession getProfession() {
        return m_35571_();
    }

    public int getLevel() {
        return m_35576_();
    }

    public VillagerData setProfession(VillagerProfession profession) {
        return m_35565_(profession);
    }

    public VillagerData setLevel(int level) {
        return m_35561_(level);
    }
}
