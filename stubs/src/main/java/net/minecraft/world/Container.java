// Stand-in for Minecraft 1.20.1 net.minecraft.world.Container: a fixed set of item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);

    default ItemStack m_7407_(int slot, int amount) {
        ItemStack stack = m_8020_(slot);
        if (stack.m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = stack.m_41620_(amount);
        m_6836_(slot, stack.m_41619_() ? ItemStack.f_41583_ : stack);
        return taken;
    }

    default ItemStack m_8016_(int slot) {
        ItemStack stack = m_8020_(slot);
        m_6836_(slot, ItemStack.f_41583_);
        return stack;
    }

    default boolean m_7983_() {
        for (int i = 0; i < m_6643_(); ++i) {
            if (!m_8020_(i).m_41619_()) {
                return false;
            }
        }
        return true;
    }

    default void m_6211_() {
        for (int i = 0; i < m_6643_(); ++i) {
            m_6836_(i, ItemStack.f_41583_);
        }
    }

    /**
     * Empty default in this stub; in the game containers must implement this method, so nothing
     * here signals a change after removeItem or clearContent.
     */
    default void m_6596_() {
    }

    default int getContainerSize() {
        return m_6643_();
    }

    default ItemStack getItem(int slot) {
        return m_8020_(slot);
    }

    default void setItem(int slot, ItemStack stack) {
        m_6836_(slot, stack);
    }

    default ItemStack removeItem(int slot, int amount) {
        return m_7407_(slot, amount);
    }

    default boolean isEmpty() {
        return m_7983_();
    }

    default void clearContent() {
        m_6211_();
    }
}
