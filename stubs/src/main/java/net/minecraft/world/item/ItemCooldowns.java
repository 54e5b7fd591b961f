// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ItemCooldowns: per-item cooldowns counted in ticks (tick() advances one tick).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, CooldownInstance> cooldowns = new HashMap<>();
    private int tickCount;

    public boolean m_41519_(Item item) { return isOnCooldown(item); }

    public boolean isOnCooldown(Item item) { return getCooldownPercent(item, 0.0F) > 0.0F; }

    public float m_41521_(Item item, float partialTick) { return getCooldownPercent(item, partialTick); }

    public float getCooldownPercent(Item item, float partialTick) {
        CooldownInstance cd = cooldowns.get(item);
        if (cd == null) return 0.0F;
        float total = (float) (cd.endTime - cd.startTime);
        float left = (float) cd.endTime - ((float) tickCount + partialTick);
        return Math.max(0.0F, Math.min(1.0F, left / total));
    }

    public void m_41518_() { tick(); }

    public void tick() {
        tickCount++;
        cooldowns.entrySet().removeIf(e -> {
            if (e.getValue().endTime <= tickCount) {
                onCooldownEnded(e.getKey());
                return true;
            }
            return false;
        });
    }

    public void m_41524_(Item item, int ticks) { addCooldown(item, ticks); }

    public void addCooldown(Item item, int ticks) {
        // A zero or negative length clears the item's cooldown in this stub; Minecraft's
        // addCooldown has no such check and stores the entry with the length as given.
        if (ticks <= 0) {
            removeCooldown(item);
            return;
        }
        cooldowns.put(item, new CooldownInstance(tickCount, tickCount + ticks));
        onCooldownStarted(item, ticks);
    }

    public void m_41527_(Item item) { removeCooldown(item); }

    public void removeCooldown(Item item) {
        if (cooldowns.remove(item) != null) onCooldownEnded(item);
    }

    protected void m_6899_(Item item, int ticks) { onCooldownStarted(item, ticks); }

    protected void onCooldownStarted(Item item, int ticks) {}

    protected void m_7432_(Item item) { onCooldownEnded(item); }

    protected void onCooldownEnded(Item item) {}

    record CooldownInstance(int startTime, int endTime) {}
}
