/*
 * Defines a short-lived GeckoLib mob that turns the items listed for each player into upgraded
 * items and then discards itself. Other code hands it a per-player map of ItemEntity lists through
 * setThrownItems. On the server side, each m_8119_ call turns it toward the nearest listed player
 * and advances tickCounter. At count 0 it draws a ring of particles; at 60 it merges each player's
 * stacks by item and tag, runs the matching upgrade function from upgradeMap, and clears the map;
 * at 100 it draws a smaller ring and removes itself. Most other overrides return fixed values.
 */
package net.elmeno.mastersword.entity.custom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.ParticleHelper;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fluids.FluidType;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GreatFairyEntity extends PathfinderMob implements GeoEntity {

    /**
     * Players whose UUID is in this set get OZEN_LANTERN instead of FAIRY_LANTERN from
     * upgradeToFairyLantern, along with a gold chat message.
     */
    private static final Set<UUID> SPECIAL_PLAYER_UUIDS = Set.of(
            UUID.fromString("00000000-0000-4000-8000-000000000001"),
            UUID.fromString("00000000-0000-4000-8000-000000000002")
    );
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Keyed by input item and filled per instance in the constructor, so every ModItems entry used
     * here must be resolvable when the entity is created. Items with no entry are skipped by
     * processItemBatch.
     */
    private final Map<Item, UpgradeFunction> upgradeMap;
    private final Set<Item> processedItems = new HashSet<>();

    private UUID targetPlayerUUID;
    /**
     * Read by setFairyRotationToTosser and processAllItems, and emptied by processAllItems at
     * count 60.
     */
    private Map<UUID, List<ItemEntity>> thrownItemsPerPlayer = new HashMap<>();

    /**
     * Grows by one per server-side m_8119_ call and selects the 0, 60 and 100 phases. It is saved
     * under TickCounter, so a reloaded fairy resumes its phase.
     */
    private int tickCounter = 0;
    private boolean playedLaughSound = false;

    public GreatFairyEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.upgradeMap = new HashMap<>();
        this.upgradeMap.put(ModItems.OLD_RUSTY_SHIELD.get(), this::upgradeToFighterShield);
        this.upgradeMap.put(ModItems.BOOMERANG.get(), this::upgradeToMagicBoomerang);
        this.upgradeMap.put(ModItems.MAGIC_LANTERN.get(), this::upgradeToFairyLantern);
        this.upgradeMap.put(ModItems.HYLIAN_BOTTLE.get(), this::upgradeToGreenPotion);
    }

    /**
     * Starts from the Animal.m_21552_() builder and sets three attributes to 10, 1 and 3.
     */
    public static AttributeSupplier setAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 10D)
                .m_22268_(Attributes.f_22281_, 1D)
                .m_22268_(Attributes.f_22283_, 3D)
                .m_22265_();
    }

    /**
     * Shared shape of the four upgradeTo methods, so upgradeMap can hold them as method
     * references. The stack passed in is one merged batch for a single item type and tag.
     */
    @FunctionalInterface
    private interface UpgradeFunction {
        void upgrade(Player targetPlayer, ItemStack items);
    }

    private void upgradeToFighterShield(Player targetPlayer, ItemStack oldShields) {
        spawnAndUpgradeItem(targetPlayer, oldShields, ModItems.FIGHTERS_SHIELD.get());
    }

    private void upgradeToMagicBoomerang(Player targetPlayer, ItemStack oldBoomerangs) {
        spawnAndUpgradeItem(targetPlayer, oldBoomerangs, ModItems.MAGIC_BOOMERANG.get());
    }

    /**
     * The only upgrade whose output depends on the player. Both branches pass the same batch, so
     * count and tag handling stay identical.
     */
    private void upgradeToFairyLantern(Player targetPlayer, ItemStack magicLanterns) {
        if (SPECIAL_PLAYER_UUIDS.contains(targetPlayer.m_20148_())) {
            Component message = Component.m_237110_("message.great_fairy.special_player.ozen_lantern",
                    new Object[] { targetPlayer.m_7755_() }).m_130940_(ChatFormatting.GOLD);
            targetPlayer.m_213846_(message);
            spawnAndUpgradeItem(targetPlayer, magicLanterns, ModItems.OZEN_LANTERN.get());
        } else {
            spawnAndUpgradeItem(targetPlayer, magicLanterns, ModItems.FAIRY_LANTERN.get());
        }
    }

    private void upgradeToGreenPotion(Player targetPlayer, ItemStack hylianBottles) {
        spawnAndUpgradeItem(targetPlayer, hylianBottles, ModItems.GREEN_POTION.get());
    }

    /**
     * Stores the given map itself rather than a copy, so the clear in processAllItems also empties
     * the caller's map. Items must be supplied before tickCounter reaches 60, or they are never
     * upgraded.
     */
    public void setThrownItems(Map<UUID, List<ItemEntity>> thrownItemsPerPlayer) {
        this.thrownItemsPerPlayer = thrownItemsPerPlayer;
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.f_19853_.f_46443_) {
            if (this.f_19853_ instanceof ServerLevel serverLevel) {
                setFairyRotationToTosser(this, serverLevel);
            }

            // The checks are independent, and since the counter rises by exactly one per call, the
            // 0 and 60 branches each fire once per counter run. The >= 100 branch discards the
            // entity the first time it is reached.
            if (tickCounter == 0) {
                spawnParticles(true);
            }
            if (tickCounter == 60) {
                processAllItems();
                if (!playedLaughSound) {
                    f_19853_.m_6269_(null, this, ModSounds.GREAT_FAIRY_LAUGH.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                    playedLaughSound = true;
                }
            }
            if (tickCounter >= 100) {
                spawnParticles(false);
                processedItems.clear();
                m_142687_(Entity.RemovalReason.DISCARDED);
            }
            tickCounter++;
        }
    }

    /**
     * Chooses the closest player among the map's keys that m_46003_ can resolve. Because the
     * comparison is strict, ties keep whichever player HashMap iteration reaches first. Once
     * processAllItems clears the map, no target is found and the rotation stays where it was.
     */
    private void setFairyRotationToTosser(GreatFairyEntity fairy, ServerLevel level) {
        Player targetPlayer = null;
        double closestDistance = Double.MAX_VALUE;

        for (UUID playerUUID : thrownItemsPerPlayer.keySet()) {
            Player player = level.m_46003_(playerUUID);
            if (player != null) {
                double distance = fairy.m_20270_(player);
                if (distance < closestDistance) {
                    closestDistance = distance;
                    targetPlayer = player;
                }
            }
        }

        if (targetPlayer != null) {
            Vec3 fairyPosition = fairy.m_20182_();
            Vec3 playerPosition = targetPlayer.m_20182_();

            // Example: a player 2 blocks further along +Z gives deltaX 0 and deltaZ 2, so atan2
            // yields 90 degrees and yaw becomes 0.
            double deltaX = playerPosition.f_82479_ - fairyPosition.f_82479_;
            double deltaZ = playerPosition.f_82481_ - fairyPosition.f_82481_;
            float yaw = (float) (Math.atan2(deltaZ, deltaX) * (180F / Math.PI)) - 90F; // Minecraft yaw is offset 90 degrees from atan2's angle
            // Elevation angle toward the player: a player 1 block higher and 1 block away
            // horizontally gives 45, and -45 is passed to m_146926_.
            float pitch = (float) Math.toDegrees(Math.atan2(playerPosition.f_82480_ - fairyPosition.f_82480_, Math.sqrt(deltaX * deltaX + deltaZ * deltaZ)));

            fairy.m_146922_(yaw);
            fairy.m_146926_(-pitch);
        }
    }

    /**
     * Runs once, at count 60. Entries whose player cannot be resolved are skipped but still
     * removed by the final clear, so their items are never upgraded.
     */
    private void processAllItems() {
        for (Map.Entry<UUID, List<ItemEntity>> entry : thrownItemsPerPlayer.entrySet()) {
            UUID playerUUID = entry.getKey();
            Player targetPlayer = f_19853_.m_46003_(playerUUID);
            if (targetPlayer != null) {
                List<ItemStack> batches = new ArrayList<>();

                for (ItemEntity itemEntity : entry.getValue()) {
                    ItemStack stack = itemEntity.m_32055_();
                    // Counts are summed per item type and tag. Stacks of 3 and 2 plain boomerangs
                    // become one batch of 5, so each upgrade function runs once per type and tag
                    // per player.
                    ItemStack batch = batches.stream()
                            .filter(b -> b.m_41720_() == stack.m_41720_() && Objects.equals(b.m_41783_(), stack.m_41783_()))
                            .findFirst().orElse(null);
                    // The first stack of a kind seeds the batch through m_41777_, and later
                    // matches add their counts with m_41769_. Objects.equals lets two untagged
                    // stacks match each other.
                    if (batch == null) {
                        batches.add(stack.m_41777_());
                    } else {
                        batch.m_41769_(stack.m_41613_());
                    }
                }

                for (ItemStack batch : batches) {
                    processItemBatch(batch, targetPlayer);
                }
            }
        }
        // After this, later m_8119_ calls find an empty map, so neither rotation nor upgrades
        // repeat.
        thrownItemsPerPlayer.clear();
    }

    private void processItemBatch(ItemStack batch, Player targetPlayer) {
        UpgradeFunction upgradeFunction = upgradeMap.get(batch.m_41720_());
        if (upgradeFunction != null) {
            // The batch keeps the tag of the thrown stacks it was built from.
            upgradeFunction.upgrade(targetPlayer, batch);
        }
    }

    /**
     * Spawns one new entity per unit rather than a single stack: a batch of 5 boomerangs becomes
     * five MAGIC_BOOMERANG entities of count 1. Each one receives the batch tag through m_6426_
     * and m_41751_, and gets its own particle ring.
     */
    private void spawnAndUpgradeItem(Player targetPlayer, ItemStack oldItems, Item newItemType) {
        int count = oldItems.m_41613_();
        for (int i = 0; i < count; i++) {
            ItemStack newItem = new ItemStack(newItemType, 1);

            CompoundTag oldNBT = oldItems.m_41783_();
            if (oldNBT != null) {
                newItem.m_41751_(oldNBT.m_6426_());
            }

            Vec3 playerLookVector = targetPlayer.m_20154_();
            // The offset is the m_20154_ vector scaled by 1.5 and lowered by 0.5. With a vector of
            // (0, 0, 1), the item appears at (0, -0.5, 1.5) from the m_146892_ position.
            Vec3 spawnPosition = targetPlayer.m_146892_().m_82520_(
                    playerLookVector.f_82479_ * 1.5,
                    playerLookVector.f_82480_ * 1.5 - 0.5,
                    playerLookVector.f_82481_ * 1.5
            );

            // Adds up to ±0.25 on each axis only when the batch has several items, so they do not
            // stack on one point; a single item lands exactly ahead.
            if (count > 1) {
                spawnPosition = spawnPosition.m_82520_(
                        (Math.random() - 0.5) * 0.5,
                        (Math.random() - 0.5) * 0.5,
                        (Math.random() - 0.5) * 0.5
                );
            }

            ItemEntity itemEntity = new ItemEntity(
                    f_19853_,
                    spawnPosition.f_82479_,
                    spawnPosition.f_82480_,
                    spawnPosition.f_82481_,
                    newItem
            );
            // Every spawned item gets the same (0, 0.2, 0) through m_20334_, regardless of where
            // the player is facing.
            itemEntity.m_20334_(0, 0.2, 0);

            spawnUpgradeItemParticles(spawnPosition);

            f_19853_.m_7967_(itemEntity);
        }
    }

    /**
     * Particles are spaced evenly around a horizontal circle one block above the entity. The large
     * burst uses 50 points at radius 1.0, one every 7.2 degrees; the small burst uses 20 points at
     * radius 0.5, one every 18 degrees.
     */
    private void spawnParticles(boolean isLargeBurst) {
        int particleCount = isLargeBurst ? 50 : 20;
        double radius = isLargeBurst ? 1.0 : 0.5;

        for (int i = 0; i < particleCount; i++) {
            double angle = 2 * Math.PI * i / particleCount;
            double x = m_20185_() + radius * Math.cos(angle);
            double y = m_20186_() + 1;
            double z = m_20189_() + radius * Math.sin(angle);

            ParticleHelper.spawnParticle(f_19853_, ParticleTypes.f_123810_, x, y, z, 1.0, 0.0, 0.0);
        }
    }

    /**
     * Draws the same 20-point, radius-0.5 ring as the small burst, centred on a spawned item's
     * position instead of the fairy.
     */
    private void spawnUpgradeItemParticles(Vec3 position) {
        int particleCount = 20;
        double radius = 0.5;

        for (int i = 0; i < particleCount; i++) {
            double angle = 2 * Math.PI * i / particleCount;
            double x = position.f_82479_ + radius * Math.cos(angle);
            double y = position.f_82480_ + 1;
            double z = position.f_82481_ + radius * Math.sin(angle);

            ParticleHelper.spawnParticle(f_19853_, ParticleTypes.f_123810_, x, y, z, 1.0, 0.0, 0.0);
        }
    }

    /**
     * Pairs with m_7380_, which stores only TargetPlayerUUID and TickCounter. After loading,
     * thrownItemsPerPlayer and playedLaughSound keep their initial values.
     */
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("TargetPlayerUUID")) {
            targetPlayerUUID = compound.m_128342_("TargetPlayerUUID");
        }
        tickCounter = compound.m_128451_("TickCounter");
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        if (targetPlayerUUID != null) {
            compound.m_128362_("TargetPlayerUUID", targetPlayerUUID);
        }
        compound.m_128405_("TickCounter", tickCounter);
    }

    /**
     * From here through m_6094_, the overrides return constants or do nothing, independent of any
     * state in this class.
     */
    @Override
    public boolean m_6779_(LivingEntity pTarget) {
        return false;
    }

    @Override
    public boolean m_5825_() {
        return true;
    }

    @Override
    public boolean canDrownInFluidType(FluidType type) {
        return false;
    }

    @Override
    protected boolean m_7341_(Entity pVehicle) {
        return false;
    }

    @Override
    public boolean m_6785_(double pDistanceToClosestPlayer) {
        return false;
    }

    @Override
    public boolean m_6072_() {
        return false;
    }

    @Override
    public boolean m_5829_() {
        return false;
    }

    @Override
    public boolean m_271807_() {
        return false;
    }

    @Override
    public boolean m_20039_(BlockPos pPos, BlockState pState) {
        return false;
    }

    @Override
    public boolean m_7337_(Entity pEntity) {
        return false;
    }

    @Override
    protected void m_7840_(double pY, boolean pOnGround, BlockState pState, BlockPos pPos) {
    }

    @Override
    public boolean m_142066_() {
        return false;
    }

    /**
     * Forwards damage to super only when pSource.m_19390_() is true or pSource is the same object
     * as m_269291_().m_287172_(). Every other source returns false without reaching super.
     */
    @Override
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        if (pSource.m_19390_() || pSource == m_269291_().m_287172_()) {
            return super.m_6469_(pSource, pAmount);
        }
        return false;
    }

    @Override
    public int m_213860_() {
        return 0;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    protected void m_7324_(Entity entity) {
    }

    /**
     * Moves both the bottom and top of the inherited box up by 0.5, so its height and width stay
     * the same.
     */
    @Override
    protected AABB m_142242_() {
        AABB originalBox = super.m_142242_();
        return new AABB(originalBox.f_82288_, originalBox.f_82289_ + 0.5, originalBox.f_82290_,
                originalBox.f_82291_, originalBox.f_82292_ + 0.5, originalBox.f_82293_);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
        controllerRegistrar.add(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    /**
     * Sets the looping idle animation on every call and returns CONTINUE, so the single controller
     * never stops or switches animations.
     */
    private <T extends GeoAnimatable> PlayState predicate(AnimationState<T> animationState) {
        animationState.getController().setAnimation(RawAnimation.begin().then("idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
