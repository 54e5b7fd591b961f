// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.npc.VillagerDataHolder: holder of a VillagerData.
package net.minecraft.world.entity.npc;

public interface VillagerDataHolder {
    VillagerData m_7141_();

    void m_34375_(VillagerData data);

    default VillagerData getVillagerData() {
        return m_7141_();
    }

    default void setVillagerData(VillagerData data) {
        m_34375_(data);
    }
}
