// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.player.Inventory: 36 main slots, 4 armor, 1 offhand, selected slot.
package net.minecraft.world.entity.player;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 40;

    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(INVENTORY_SIZE, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35975_ = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> f_35976_ = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public final NonNullList<ItemStack> items = f_35974_;
    public final NonNullList<ItemStack> armor = f_35975_;
    public final NonNullList<ItemStack> offhand = f_35976_;
    private final List<NonNullList<ItemStack>> compartments = List.of(f_35974_, f_35975_, f_35976_);
    /** Storage of the selected hotbar slot; {@link #selected} is its Mojang-named twin, kept in step by {@link #selectedSlot()}. */
    public int f_35977_;
    public int selected;
    private int syncedSelected;
    public final Player f_35978_;
    public final Player player;

    public Inventory(Player player) {
        this.f_35978_ = player;
        this.player = player;
    }

    public int selectedSlot() {
        if (f_35977_ != syncedSelected) {
            selected = f_35977_;
        } else if (selected != syncedSelected) {
            f_35977_ = selected;
        }
        syncedSelected = f_35977_;
        return f_35977_;
    }

    public void setSelectedSlot(int slot) {
        f_35977_ = slot;
        selected = slot;
        syncedSelected = slot;
    }

    public static boolean m_36045_(int slot) {
        return slot >= 0 && slot < 9;
    }

    public static boolean isHotbarSlot(int slot) {
        return m_36045_(slot);
    }

    public ItemStack m_36056_() {
        int slot = selectedSlot();
        return m_36045_(slot) ? f_35974_.get(slot) : ItemStack.f_41583_;
    }

    public ItemStack getSelected() {
        return m_36056_();
    }

    public int getFreeSlot() {
        for (int i = 0; i < f_35974_.size(); ++i) {
            if (f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack existing, ItemStack stack) {
        return !existing.m_41619_() && ItemStack.m_150942_(existing, stack) && existing.m_41753_()
                && existing.m_41613_() < existing.m_41741_();
    }

    public int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(m_8020_(selectedSlot()), stack)) {
            return selectedSlot();
        }
        if (hasRemainingSpaceForItem(m_8020_(SLOT_OFFHAND), stack)) {
            return SLOT_OFFHAND;
        }
        for (int i = 0; i < f_35974_.size(); ++i) {
            if (hasRemainingSpaceForItem(f_35974_.get(i), stack)) {
                return i;
            }
        }
        return -1;
    }

    public int findSlotMatchingItem(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); ++i) {
            if (!f_35974_.get(i).m_41619_() && ItemStack.m_150942_(stack, f_35974_.get(i))) {
                return i;
            }
        }
        return -1;
    }

    private int addResource(ItemStack stack) {
        int slot = getSlotWithRemainingSpace(stack);
        if (slot == -1) {
            slot = getFreeSlot();
        }
        return slot == -1 ? stack.m_41613_() : addResource(slot, stack);
    }

    private int addResource(int slot, ItemStack stack) {
        int count = stack.m_41613_();
        ItemStack existing = m_8020_(slot);
        if (existing.m_41619_()) {
            existing = stack.m_41777_();
            existing.m_41764_(0);
            m_6836_(slot, existing);
        }
        // No pop animation time is set on the grown stack here, unlike Minecraft.
        int room = Math.min(count, existing.m_41741_() - existing.m_41613_());
        if (room <= 0) {
            return count;
        }
        existing.m_41769_(room);
        return count - room;
    }

    public boolean m_36054_(ItemStack stack) {
        return add(-1, stack);
    }

    public boolean add(ItemStack stack) {
        return m_36054_(stack);
    }

    public boolean add(int slot, ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        if (stack.m_41768_()) {
            if (slot == -1) {
                slot = getFreeSlot();
            }
            if (slot >= 0) {
                f_35974_.set(slot, stack.m_41777_());
                stack.m_41764_(0);
                return true;
            }
            if (f_35978_.m_7500_()) {
                stack.m_41764_(0);
                return true;
            }
            return false;
        }
        int before;
        do {
            before = stack.m_41613_();
            if (slot == -1) {
                stack.m_41764_(addResource(stack));
            } else {
                stack.m_41764_(addResource(slot, stack));
            }
        } while (!stack.m_41619_() && stack.m_41613_() < before);
        if (stack.m_41613_() == before && f_35978_.m_7500_()) {
            stack.m_41764_(0);
            return true;
        }
        return stack.m_41613_() < before;
    }

    /**
     * This stops at the first failed add and sends no slot update; Minecraft keeps looping after a
     * failed add and sends a slot update to a server player's client.
     */
    public void m_150079_(ItemStack stack) {
        while (!stack.m_41619_()) {
            int slot = getSlotWithRemainingSpace(stack);
            if (slot == -1) {
                slot = getFreeSlot();
            }
            if (slot == -1) {
                f_35978_.m_36176_(stack, false);
                return;
            }
            int room = stack.m_41741_() - m_8020_(slot).m_41613_();
            if (!add(slot, stack.m_41620_(room))) {
                return;
            }
        }
    }

    public void placeItemBackInInventory(ItemStack stack) {
        m_150079_(stack);
    }

    public void m_36057_(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); ++i) {
                if (list.get(i) == stack) {
                    list.set(i, ItemStack.f_41583_);
                    return;
                }
            }
        }
    }

    public void removeItem(ItemStack stack) {
        m_36057_(stack);
    }

    public boolean m_36063_(ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            for (ItemStack existing : list) {
                if (!existing.m_41619_() && ItemStack.m_150942_(existing, stack)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean contains(ItemStack stack) {
        return m_36063_(stack);
    }

    /**
     * The stack held on the open menu's cursor is not counted or cleared here; Minecraft's version
     * goes through it as a third source.
     */
    public int m_36022_(Predicate<ItemStack> predicate, int maxCount, Container craftSlots) {
        int found = 0;
        boolean countOnly = maxCount == 0;
        found += clearOrCount(this, predicate, maxCount - found, countOnly);
        found += clearOrCount(craftSlots, predicate, maxCount - found, countOnly);
        return found;
    }

    public int clearOrCountMatchingItems(Predicate<ItemStack> predicate, int maxCount, Container craftSlots) {
        return m_36022_(predicate, maxCount, craftSlots);
    }

    private static int clearOrCount(Container container, Predicate<ItemStack> predicate, int maxCount, boolean countOnly) {
        int found = 0;
        for (int i = 0; i < container.m_6643_(); ++i) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_() || !predicate.test(stack)) {
                continue;
            }
            // A negative maxCount removes nothing here, unlike Minecraft, which treats it as no
            // limit and removes every match.
            int take = countOnly ? stack.m_41613_() : Math.min(maxCount - found, stack.m_41613_());
            found += take;
            if (!countOnly && take > 0) {
                stack.m_41774_(take);
                if (stack.m_41619_()) {
                    container.m_6836_(i, ItemStack.f_41583_);
                }
                if (maxCount > 0 && found >= maxCount) {
                    break;
                }
            }
        }
        return found;
    }

    public void m_36068_() {
        for (NonNullList<ItemStack> list : compartments) {
            for (int i = 0; i < list.size(); ++i) {
                if (!list.get(i).m_41619_()) {
                    list.get(i).m_41666_(f_35978_.m_9236_(), f_35978_, i, selectedSlot() == i);
                }
            }
        }
    }

    public void tick() {
        m_36068_();
    }

    @Override
    public int m_6643_() {
        return f_35974_.size() + f_35975_.size() + f_35976_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                return slot >= 0 ? list.get(slot) : ItemStack.f_41583_;
            }
            slot -= list.size();
        }
        return ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        for (NonNullList<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    @Override
    public void m_6211_() {
        for (NonNullList<ItemStack> list : compartments) {
            list.clear();
        }
    }
}
