// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.CreativeModeTab: title, icon and the stacks its displayItems generator adds.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>();
    private final List<ItemStack> searchTabDisplayItems = new ArrayList<>();
    private ItemStack iconItemStack;

    CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.iconGenerator = builder.iconGenerator;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    public static Builder m_257815_() { return builder(); }

    public static Builder builder() { return new Builder(); }

    public Component m_40786_() { return getDisplayName(); }

    public Component getDisplayName() { return displayName; }

    public ItemStack m_40787_() { return getIconItem(); }

    public ItemStack getIconItem() {
        if (iconItemStack == null) iconItemStack = iconGenerator.get();
        return iconItemStack;
    }

    /** Runs the displayItems generator and keeps the stacks it accepted (in order). */
    public void m_269498_(ItemDisplayParameters parameters) { buildContents(parameters); }

    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        searchTabDisplayItems.clear();
        // Unlike Minecraft, this stub takes no feature flags, so it never skips an item that is
        // not enabled. It only checks stack size and duplicates before filing each stack under its
        // visibility.
        displayItemsGenerator.accept(parameters, (stack, visibility) -> {
            if (stack.getCount() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
            if (visibility != TabVisibility.SEARCH_TAB_ONLY) {
                for (ItemStack s : displayItems) {
                    if (ItemStack.isSameItemSameTags(s, stack)) throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab: " + displayName.getString());
                }
                displayItems.add(stack);
            }
            if (visibility != TabVisibility.PARENT_TAB_ONLY) searchTabDisplayItems.add(stack);
        });
    }

    public void buildContents() { buildContents(new ItemDisplayParameters(false)); }

    public Collection<ItemStack> m_261235_() { return getDisplayItems(); }

    public Collection<ItemStack> getDisplayItems() { return List.copyOf(displayItems); }

    public Collection<ItemStack> getSearchTabDisplayItems() { return List.copyOf(searchTabDisplayItems); }

    public boolean m_40776_(ItemStack stack) { return contains(stack); }

    public boolean contains(ItemStack stack) {
        for (ItemStack s : searchTabDisplayItems) if (ItemStack.isSameItemSameTags(s, stack)) return true;
        return false;
    }

    public record ItemDisplayParameters(boolean hasPermissions) {}

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);

        default void m_246267_(ItemStack stack, TabVisibility visibility) { accept(stack, visibility); }

        default void accept(ItemStack stack) { accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS); }

        default void m_246342_(ItemStack stack) { accept(stack); }

        default void accept(ItemLike item, TabVisibility visibility) { accept(new ItemStack(item), visibility); }

        default void m_246356_(ItemLike item, TabVisibility visibility) { accept(item, visibility); }

        default void accept(ItemLike item) { accept(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); }

        default void m_246326_(ItemLike item) { accept(item); }

        default void acceptAll(Collection<ItemStack> stacks) { stacks.forEach(this::accept); }

        default void m_246601_(Collection<ItemStack> stacks) { acceptAll(stacks); }
    }

    public static class Builder {
        private Component displayName = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.EMPTY;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};
        private final Set<Object> tabsBefore = new LinkedHashSet<>();

        public Builder m_257941_(Component title) { return title(title); }

        public Builder title(Component title) {
            this.displayName = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) { return icon(icon); }

        public Builder icon(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        public Builder m_257501_(DisplayItemsGenerator generator) { return displayItems(generator); }

        public Builder displayItems(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /**
         * These tabs are stored but never read, so they set no order here. Forge uses them to
         * place the tab among the others.
         */
        public Builder withTabsBefore(Object... tabs) {
            tabsBefore.addAll(List.of(tabs));
            return this;
        }

        public CreativeModeTab m_257652_() { return build(); }

        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
