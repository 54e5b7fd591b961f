// Stand-in for Minecraft 1.20.1 net.minecraft.advancements.critereon.ItemDurabilityTrigger: keeps what it was triggered with.
package net.minecraft.advancements.critereon;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class ItemDurabilityTrigger {
    private final List<Fired> fired = new ArrayList<>();

    public void m_43669_(ServerPlayer player, ItemStack stack, int newDurability) { trigger(player, stack, newDurability); }

    public synchronized void trigger(ServerPlayer player, ItemStack stack, int newDurability) {
        // Only records the call, while the game tests it against the player's advancement
        // criteria.
        fired.add(new Fired(player, stack.m_41777_(), newDurability));
    }

    public synchronized List<Fired> getFired() { return List.copyOf(fired); }

    public record Fired(ServerPlayer player, ItemStack stack, int newDurability) {}
}
