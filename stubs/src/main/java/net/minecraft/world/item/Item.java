// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.Item (+ Forge IForgeItem hooks): item type; SRG host methods call the Mojang-named defaults.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    public static final Map<Block, Item> BY_BLOCK = f_41373_;

    protected final int maxStackSize;
    protected final int maxDamage;
    protected final boolean isFireResistant;
    protected final Rarity rarity;
    @Nullable
    protected final Item craftingRemainingItem;
    @Nullable
    protected final FoodProperties foodProperties;
    protected final boolean canRepair;
    @Nullable
    private String descriptionId;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.maxDamage = properties.maxDamage;
        this.isFireResistant = properties.isFireResistant;
        this.rarity = properties.rarity;
        this.craftingRemainingItem = properties.craftingRemainingItem;
        this.foodProperties = properties.foodProperties;
        this.canRepair = properties.canRepair;
    }

    public static Item m_41439_(Block block) { return byBlock(block); }

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }

    public Holder.Reference<Item> m_204114_() { return builtInRegistryHolder(); }

    public Holder.Reference<Item> builtInRegistryHolder() {
        // Minecraft makes this holder when the item is built, so it is there before registration.
        // This stub looks the item up in the registry and throws for one that is not registered
        // yet.
        return BuiltInRegistries.ITEM.getResourceKey(this).flatMap(BuiltInRegistries.ITEM::getHolder)
                .orElseThrow(() -> new IllegalStateException("Item not registered: " + this));
    }

    public Item asItem() { return this; }

    public ItemStack m_7968_() { return getDefaultInstance(); }

    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    // --- host paths (SRG) -> Mojang-named defaults ---

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { return use(level, player, hand); }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Unlike Minecraft, this stub does not check whether the player can eat. A food item
        // starts being eaten even when the player's hunger is full.
        ItemStack stack = player.m_21120_(hand);
        if (isEdible()) {
            player.m_6672_(hand);
            return InteractionResultHolder.consume(stack);
        }
        return InteractionResultHolder.pass(stack);
    }

    public InteractionResult m_6225_(UseOnContext context) { return useOn(context); }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) { return finishUsingItem(stack, level, entity); }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // Unlike Minecraft, where finishing food feeds the entity and applies its effects, this
        // stub only takes one item from the stack. It takes none for a player in creative mode.
        if (isEdible() && !(entity instanceof Player p && p.m_150110_().f_35937_)) stack.shrink(1);
        return stack;
    }

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { releaseUsing(stack, level, entity, timeLeft); }

    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {}

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) { onUseTick(level, entity, stack, remainingUseDuration); }

    public void onUseTick(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {}

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) { inventoryTick(stack, level, entity, slot, selected); }

    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}

    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return interactLivingEntity(stack, player, target, hand); }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) { return InteractionResult.PASS; }

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return hurtEnemy(stack, target, attacker); }

    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return mineBlock(stack, level, state, pos, miner); }

    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miner) { return false; }

    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) { return canAttackBlock(state, level, pos, player); }

    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) { return true; }

    public boolean m_8096_(BlockState state) { return isCorrectToolForDrops(state); }

    public boolean isCorrectToolForDrops(BlockState state) { return false; }

    public float m_8102_(ItemStack stack, BlockState state) { return getDestroySpeed(stack, state); }

    public float getDestroySpeed(ItemStack stack, BlockState state) { return 1.0F; }

    public int m_8105_(ItemStack stack) { return getUseDuration(stack); }

    public int getUseDuration(ItemStack stack) { return getUseDuration(stack, null); }

    public int getUseDuration(ItemStack stack, @Nullable LivingEntity entity) {
        return isEdible() ? (foodProperties.m_38748_() ? 16 : 32) : 0;
    }

    public UseAnim m_6164_(ItemStack stack) { return getUseAnimation(stack); }

    public UseAnim getUseAnimation(ItemStack stack) { return isEdible() ? UseAnim.EAT : UseAnim.NONE; }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) { appendHoverText(stack, level, tooltip, flag); }

    public void appendHoverText(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        appendHoverText(stack, TooltipContext.of(level), tooltip, flag);
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}

    /**
     * The host reads the name here. Where a class overrides m_7626_ itself, this is reached only through super and
     * gives the plain name (such classes' getName reads super.m_7626_); otherwise an override of getName is the name.
     */
    public Component m_7626_(ItemStack stack) {
        try {
            boolean ownSrgName = getClass().getMethod("m_7626_", ItemStack.class).getDeclaringClass() != Item.class;
            return ownSrgName ? Component.m_237115_(m_5671_(stack)) : getName(stack);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    public Component getName(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }

    public Component m_41466_() { return getDescription(); }

    public Component getDescription() { return Component.m_237115_(m_5524_()); }

    public boolean m_5812_(ItemStack stack) { return isFoil(stack); }

    public boolean isFoil(ItemStack stack) { return stack.isEnchanted(); }

    public boolean m_8120_(ItemStack stack) { return isEnchantable(stack); }

    public boolean isEnchantable(ItemStack stack) { return getMaxStackSize() == 1 && canBeDepleted(); }

    public int m_6473_() { return getEnchantmentValue(); }

    public int getEnchantmentValue() { return 0; }

    public boolean m_6832_(ItemStack stack, ItemStack repair) { return isValidRepairItem(stack, repair); }

    public boolean isValidRepairItem(ItemStack stack, ItemStack repair) { return false; }

    public Rarity m_41460_(ItemStack stack) { return getRarity(stack); }

    public Rarity getRarity(ItemStack stack) {
        if (!stack.isEnchanted()) return rarity;
        return switch (rarity) {
            case COMMON, UNCOMMON -> Rarity.RARE;
            case RARE -> Rarity.EPIC;
            default -> rarity;
        };
    }

    // --- plain properties ---

    public int m_41459_() { return getMaxStackSize(); }

    public int getMaxStackSize() { return maxStackSize; }

    public int m_41462_() { return getMaxDamage(); }

    public int getMaxDamage() { return maxDamage; }

    public boolean m_41465_() { return canBeDepleted(); }

    public boolean canBeDepleted() { return maxDamage > 0; }

    public boolean m_41475_() { return isFireResistant(); }

    public boolean isFireResistant() { return isFireResistant; }

    public boolean m_41472_() { return isEdible(); }

    public boolean isEdible() { return foodProperties != null; }

    @Nullable
    public FoodProperties m_41473_() { return getFoodProperties(); }

    @Nullable
    public FoodProperties getFoodProperties() { return foodProperties; }

    @Nullable
    public Item m_41469_() { return getCraftingRemainingItem(); }

    @Nullable
    public Item getCraftingRemainingItem() { return craftingRemainingItem; }

    public boolean m_41470_() { return hasCraftingRemainingItem(); }

    public boolean hasCraftingRemainingItem() { return craftingRemainingItem != null; }

    public String m_5524_() { return getDescriptionId(); }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
            descriptionId = key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
        }
        return descriptionId;
    }

    public String m_5671_(ItemStack stack) { return getDescriptionId(stack); }

    public String getDescriptionId(ItemStack stack) { return m_5524_(); }

    // --- Forge IForgeItem hooks the mod overrides ---

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) { return false; }

    public boolean isBookEnchantable(ItemStack stack, ItemStack book) { return true; }

    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment enchantment) { return enchantment.m_6081_(stack); }

    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || !ItemStack.m_41656_(oldStack, newStack);
    }

    public int getEnchantmentValue(ItemStack stack) { return m_6473_(); }

    public boolean isDamageable(ItemStack stack) { return canBeDepleted(); }

    public int getMaxDamage(ItemStack stack) { return getMaxDamage(); }

    public int getMaxStackSize(ItemStack stack) { return getMaxStackSize(); }

    public boolean isRepairable(ItemStack stack) { return canRepair && isDamageable(stack); }

    @Nullable
    public FoodProperties getFoodProperties(ItemStack stack, @Nullable LivingEntity entity) { return getFoodProperties(); }

    public <T extends LivingEntity> int damageItem(ItemStack stack, int amount, T entity, Consumer<T> onBroken) { return amount; }

    @Override
    public String toString() {
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(this);
        return key == null ? super.toString() : key.m_135815_();
    }

    /** 1.21 tooltip context: here only the level it was made from. */
    public interface TooltipContext {
        TooltipContext EMPTY = () -> null;

        @Nullable
        Level level();

        static TooltipContext of(@Nullable Level level) { return () -> level; }
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        @Nullable
        Item craftingRemainingItem;
        Rarity rarity = Rarity.COMMON;
        @Nullable
        FoodProperties foodProperties;
        boolean isFireResistant;
        boolean canRepair = true;

        public Properties m_41489_(FoodProperties food) { return food(food); }

        public Properties food(FoodProperties food) {
            this.foodProperties = food;
            return this;
        }

        public Properties m_41487_(int maxStackSize) { return stacksTo(maxStackSize); }

        public Properties stacksTo(int maxStackSize) {
            if (maxDamage > 0) throw new RuntimeException("Unable to have damage AND stack.");
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties m_41499_(int maxDamage) { return defaultDurability(maxDamage); }

        public Properties defaultDurability(int maxDamage) { return this.maxDamage == 0 ? durability(maxDamage) : this; }

        public Properties m_41503_(int maxDamage) { return durability(maxDamage); }

        public Properties durability(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxStackSize = 1;
            return this;
        }

        public Properties m_41495_(Item craftingRemainingItem) { return craftRemainder(craftingRemainingItem); }

        public Properties craftRemainder(Item craftingRemainingItem) {
            this.craftingRemainingItem = craftingRemainingItem;
            return this;
        }

        public Properties m_41497_(Rarity rarity) { return rarity(rarity); }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }

        public Properties m_41486_() { return fireResistant(); }

        public Properties fireResistant() {
            this.isFireResistant = true;
            return this;
        }

        public Properties setNoRepair() {
            this.canRepair = false;
            return this;
        }
    }
}
