// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.ItemStack: item + count + NBT (damage in "Damage", enchantments in "Enchantments").
package net.minecraft.world.item;

import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null);
    public static final ItemStack EMPTY = f_41583_;
    public static final String TAG_DAMAGE = "Damage";
    public static final String TAG_ENCH = "Enchantments";
    public static final String TAG_DISPLAY = "display";
    public static final String TAG_DISPLAY_NAME = "Name";

    @Nullable
    private final Item item;
    private int count;
    private int popTime;
    @Nullable
    private CompoundTag tag;
    @Nullable
    private Entity entityRepresentation;

    public ItemStack(@Nullable ItemLike item) { this(item, 1); }

    public ItemStack(Holder<Item> item) { this(item.value(), 1); }

    public ItemStack(@Nullable ItemLike item, int count) { this(item, count, null); }

    /**
     * capNBT is ignored in this stub; Forge's constructor keeps it to set up the stack's
     * capabilities, and nothing here reads or writes capability data.
     */
    public ItemStack(@Nullable ItemLike item, int count, @Nullable CompoundTag capNBT) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    private ItemStack(CompoundTag saved) {
        ResourceLocation id = ResourceLocation.m_135820_(saved.m_128461_("id"));
        Item found = id == null ? null : BuiltInRegistries.ITEM.get(id);
        this.item = found == null ? Items.AIR : found;
        this.count = saved.m_128445_("Count");
        // Loading only copies the tag here; Minecraft also lets the item check the loaded tag and,
        // for items that wear out, rewrites the damage value, which turns a negative one into
        // zero.
        if (saved.m_128425_("tag", 10)) this.tag = saved.m_128469_("tag").m_6426_();
    }

    public static ItemStack m_41712_(CompoundTag saved) { return of(saved); }

    public static ItemStack of(CompoundTag saved) {
        try {
            return new ItemStack(saved);
        } catch (RuntimeException e) {
            return EMPTY;
        }
    }

    public CompoundTag m_41739_(CompoundTag out) { return save(out); }

    public CompoundTag save(CompoundTag out) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(getItem());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128344_("Count", (byte) count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public CompoundTag serializeNBT() { return save(new CompoundTag()); }

    // --- basic state ---

    public boolean m_41619_() { return isEmpty(); }

    public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }

    public Item m_41720_() { return getItem(); }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }

    public Holder<Item> m_220173_() { return getItemHolder(); }

    public Holder<Item> getItemHolder() { return getItem().builtInRegistryHolder(); }

    public int m_41613_() { return getCount(); }

    public int getCount() { return isEmpty() ? 0 : count; }

    public void m_41764_(int count) { setCount(count); }

    public void setCount(int count) { this.count = count; }

    public void m_41769_(int amount) { grow(amount); }

    public void grow(int amount) { setCount(count + amount); }

    public void m_41774_(int amount) { shrink(amount); }

    public void shrink(int amount) { grow(-amount); }

    public ItemStack m_41620_(int amount) { return split(amount); }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack m_41777_() { return copy(); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.setPopTime(popTime);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public ItemStack m_255036_(int count) { return copyWithCount(count); }

    public ItemStack copyWithCount(int count) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = copy();
        copy.setCount(count);
        return copy;
    }

    public ItemStack m_278832_() { return copyAndClear(); }

    public ItemStack copyAndClear() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = copy();
        setCount(0);
        return copy;
    }

    public int m_41741_() { return getMaxStackSize(); }

    public int getMaxStackSize() { return getItem().getMaxStackSize(this); }

    public boolean m_41753_() { return isStackable(); }

    public boolean isStackable() { return getMaxStackSize() > 1 && (!isDamageableItem() || !isDamaged()); }

    public int m_41612_() { return getPopTime(); }

    public int getPopTime() { return popTime; }

    public void m_41754_(int popTime) { setPopTime(popTime); }

    public void setPopTime(int popTime) { this.popTime = popTime; }

    public void m_41636_(@Nullable Entity entity) { setEntityRepresentation(entity); }

    public void setEntityRepresentation(@Nullable Entity entity) { this.entityRepresentation = entity; }

    @Nullable
    public Entity m_41795_() { return getEntityRepresentation(); }

    @Nullable
    public Entity getEntityRepresentation() { return isEmpty() ? null : entityRepresentation; }

    // --- comparisons ---

    public boolean m_150930_(Item other) { return is(other); }

    public boolean is(Item other) { return getItem() == other; }

    public boolean m_204117_(TagKey<Item> tag) { return is(tag); }

    public boolean is(TagKey<Item> tag) { return tag.contains(getItem()); }

    public static boolean m_41656_(ItemStack a, ItemStack b) { return isSameItem(a, b); }

    public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }

    public static boolean m_150942_(ItemStack a, ItemStack b) { return isSameItemSameTags(a, b); }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        if (!a.is(b.getItem())) return false;
        if (a.isEmpty() && b.isEmpty()) return true;
        return java.util.Objects.equals(a.tag, b.tag);
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) { return matches(a, b); }

    public static boolean matches(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return a.getCount() == b.getCount() && isSameItemSameTags(a, b);
    }

    // --- NBT ---

    public boolean m_41782_() { return hasTag(); }

    public boolean hasTag() { return !isEmpty() && tag != null && !tag.m_128456_(); }

    @Nullable
    public CompoundTag m_41783_() { return getTag(); }

    @Nullable
    public CompoundTag getTag() { return tag; }

    public CompoundTag m_41784_() { return getOrCreateTag(); }

    public CompoundTag getOrCreateTag() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) { setTag(tag); }

    public void setTag(@Nullable CompoundTag tag) {
        this.tag = tag;
        if (getItem().canBeDepleted()) setDamageValue(getDamageValue());
    }

    public CompoundTag m_41698_(String key) { return getOrCreateTagElement(key); }

    public CompoundTag getOrCreateTagElement(String key) {
        CompoundTag root = getOrCreateTag();
        if (!root.m_128425_(key, 10)) root.m_128365_(key, new CompoundTag());
        return root.m_128469_(key);
    }

    @Nullable
    public CompoundTag m_41737_(String key) { return getTagElement(key); }

    @Nullable
    public CompoundTag getTagElement(String key) { return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null; }

    public void m_41749_(String key) { removeTagKey(key); }

    public void removeTagKey(String key) {
        if (tag != null && tag.m_128441_(key)) {
            tag.m_128473_(key);
            if (tag.m_128456_()) tag = null;
        }
    }

    public void m_41700_(String key, Tag value) { addTagElement(key, value); }

    public void addTagElement(String key, Tag value) { getOrCreateTag().m_128365_(key, value); }

    // --- damage ---

    public boolean m_41763_() { return isDamageableItem(); }

    public boolean isDamageableItem() {
        if (isEmpty() || !getItem().isDamageable(this)) return false;
        return tag == null || !tag.m_128471_("Unbreakable");
    }

    public boolean m_41768_() { return isDamaged(); }

    public boolean isDamaged() { return isDamageableItem() && getDamageValue() > 0; }

    public int m_41773_() { return getDamageValue(); }

    public int getDamageValue() { return tag == null ? 0 : tag.m_128451_(TAG_DAMAGE); }

    public void m_41721_(int damage) { setDamageValue(damage); }

    public void setDamageValue(int damage) { getOrCreateTag().m_128405_(TAG_DAMAGE, Math.max(0, damage)); }

    public int m_41776_() { return getMaxDamage(); }

    public int getMaxDamage() { return getItem().getMaxDamage(this); }

    /** Adds damage (lowered by Unbreaking); fires the durability trigger; true when the stack is now broken. */
    public boolean m_220157_(int amount, RandomSource random, @Nullable ServerPlayer player) { return hurt(amount, random, player); }

    public boolean hurt(int amount, RandomSource random, @Nullable ServerPlayer player) {
        if (!isDamageableItem()) return false;
        if (amount > 0) {
            int unbreaking = EnchantmentHelper.getItemEnchantmentLevel(net.minecraft.world.item.enchantment.Enchantments.UNBREAKING, this);
            int kept = 0;
            for (int i = 0; unbreaking > 0 && i < amount; i++) {
                // Each point of damage is skipped with chance level/(level+1) for every item, e.g.
                // 3 in 4 at Unbreaking III; Minecraft first makes armor take the point with chance
                // 0.6, so armor here skips more damage than in the game.
                if (random.m_188503_(unbreaking + 1) > 0) kept++;
            }
            amount -= kept;
            if (amount <= 0) return false;
        }
        int newDamage = getDamageValue() + amount;
        if (player != null && amount != 0) CriteriaTriggers.ITEM_DURABILITY_CHANGED.trigger(player, this, newDamage);
        setDamageValue(newDamage);
        return newDamage >= getMaxDamage();
    }

    /** Damages the stack; when it breaks, runs onBroken, shrinks it by one and resets its damage. Creative players take no damage. */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) { hurtAndBreak(amount, entity, onBroken); }

    public <T extends LivingEntity> void hurtAndBreak(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || (entity instanceof Player p && p.m_150110_().f_35937_)) return;
        if (!isDamageableItem()) return;
        amount = getItem().damageItem(this, amount, entity, onBroken);
        if (hurt(amount, entity.m_217043_(), entity instanceof ServerPlayer sp ? sp : null)) {
            onBroken.accept(entity);
            Item was = getItem();
            shrink(1);
            if (entity instanceof Player p) p.m_36246_(net.minecraft.stats.Stats.ITEM_BROKEN.get(was));
            setDamageValue(0);
        }
    }

    /** 1.21 form: breaks with the slot's break event. */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        hurtAndBreak(amount, entity, e -> e.m_21166_(slot));
    }

    // --- enchantments ---

    public boolean m_41793_() { return isEnchanted(); }

    public boolean isEnchanted() { return tag != null && tag.m_128425_(TAG_ENCH, 9) && !tag.m_128437_(TAG_ENCH, 10).isEmpty(); }

    public ListTag m_41785_() { return getEnchantmentTags(); }

    public ListTag getEnchantmentTags() { return tag != null ? tag.m_128437_(TAG_ENCH, 10) : new ListTag(); }

    public void m_41663_(Enchantment enchantment, int level) { enchant(enchantment, level); }

    public void enchant(Enchantment enchantment, int level) {
        CompoundTag root = getOrCreateTag();
        if (!root.m_128425_(TAG_ENCH, 9)) root.m_128365_(TAG_ENCH, new ListTag());
        ListTag list = root.m_128437_(TAG_ENCH, 10);
        list.add(EnchantmentHelper.storeEnchantment(EnchantmentHelper.getEnchantmentId(enchantment), (byte) level));
    }

    public Map<Enchantment, Integer> getAllEnchantments() { return EnchantmentHelper.m_44831_(this); }

    public int getEnchantmentLevel(Enchantment enchantment) { return EnchantmentHelper.getItemEnchantmentLevel(enchantment, this); }

    // --- names ---

    public Component m_41611_() { return getHoverName(); }

    public Component getHoverName() {
        CompoundTag display = getTagElement(TAG_DISPLAY);
        if (display != null && display.m_128425_(TAG_DISPLAY_NAME, 8)) {
            // The saved name is shown as literal text here; Minecraft stores it as component JSON
            // and parses it back into a component.
            return Component.m_237113_(display.m_128461_(TAG_DISPLAY_NAME));
        }
        return getItem().m_7626_(this);
    }

    public ItemStack m_41714_(@Nullable Component name) { return setHoverName(name); }

    public ItemStack setHoverName(@Nullable Component name) {
        if (name == null) {
            CompoundTag display = getTagElement(TAG_DISPLAY);
            if (display != null) display.m_128473_(TAG_DISPLAY_NAME);
        } else {
            // Only the plain string of the name is stored, so styling is lost; Minecraft writes
            // the whole component as JSON.
            getOrCreateTagElement(TAG_DISPLAY).m_128359_(TAG_DISPLAY_NAME, name.getString());
        }
        return this;
    }

    public boolean m_41788_() { return hasCustomHoverName(); }

    public boolean hasCustomHoverName() {
        CompoundTag display = getTagElement(TAG_DISPLAY);
        return display != null && display.m_128425_(TAG_DISPLAY_NAME, 8);
    }

    public String m_41778_() { return getDescriptionId(); }

    public String getDescriptionId() { return getItem().m_5671_(this); }

    public Rarity m_41791_() { return getRarity(); }

    public Rarity getRarity() { return getItem().m_41460_(this); }

    public boolean m_41790_() { return hasFoil(); }

    public boolean hasFoil() { return getItem().m_5812_(this); }

    // --- host paths into the item ---

    public InteractionResultHolder<ItemStack> m_41682_(Level level, Player player, InteractionHand hand) { return use(level, player, hand); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) { return getItem().m_7203_(level, player, hand); }

    public InteractionResult m_41661_(UseOnContext context) { return useOn(context); }

    /**
     * Goes straight to the item; Minecraft's useOn first stops adventure-mode players where the
     * stack does not allow building, and awards the item-used stat when the result counts.
     */
    public InteractionResult useOn(UseOnContext context) { return getItem().m_6225_(context); }

    public ItemStack m_41671_(Level level, LivingEntity entity) { return finishUsingItem(level, entity); }

    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return getItem().m_5922_(this, level, entity); }

    public void m_41674_(Level level, LivingEntity entity, int timeLeft) { releaseUsing(level, entity, timeLeft); }

    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { getItem().m_5551_(this, level, entity, timeLeft); }

    public void m_41731_(Level level, LivingEntity entity, int remaining) { onUseTick(level, entity, remaining); }

    public void onUseTick(Level level, LivingEntity entity, int remaining) { getItem().m_5929_(level, entity, this, remaining); }

    public void m_41666_(Level level, Entity entity, int slot, boolean selected) { inventoryTick(level, entity, slot, selected); }

    public void inventoryTick(Level level, Entity entity, int slot, boolean selected) {
        if (popTime > 0) popTime--;
        if (!isEmpty()) getItem().m_6883_(this, level, entity, slot, selected);
    }

    public void m_41640_(LivingEntity target, Player attacker) { hurtEnemy(target, attacker); }

    public void hurtEnemy(LivingEntity target, Player attacker) {
        // The item is read again after the hit, so a stack that broke during it (count 1 shrunk to
        // 0) credits the stat to air; Minecraft reads the item first and credits the original
        // item.
        if (getItem().m_7579_(this, target, attacker)) attacker.m_36246_(net.minecraft.stats.Stats.ITEM_USED.get(getItem()));
    }

    public void m_41686_(Level level, net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos, Player player) { mineBlock(level, state, pos, player); }

    public void mineBlock(Level level, net.minecraft.world.level.block.state.BlockState state, net.minecraft.core.BlockPos pos, Player player) {
        // As with hurtEnemy, a tool that broke while mining credits the stat to air here, not to
        // the tool as in Minecraft.
        if (getItem().m_6813_(this, level, state, pos, player)) player.m_36246_(net.minecraft.stats.Stats.ITEM_USED.get(getItem()));
    }

    public InteractionResult m_41647_(Player player, LivingEntity target, InteractionHand hand) { return interactLivingEntity(player, target, hand); }

    public InteractionResult interactLivingEntity(Player player, LivingEntity target, InteractionHand hand) {
        return getItem().m_6880_(this, player, target, hand);
    }

    public int m_41779_() { return getUseDuration(); }

    public int getUseDuration() { return getItem().m_8105_(this); }

    public int getUseDuration(LivingEntity entity) { return getItem().getUseDuration(this, entity); }

    public UseAnim m_41780_() { return getUseAnimation(); }

    public UseAnim getUseAnimation() { return getItem().m_6164_(this); }

    @Override
    public String toString() { return getCount() + " " + getItem(); }
}
