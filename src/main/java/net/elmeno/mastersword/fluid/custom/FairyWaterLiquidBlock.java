/*
 * Fairy water reacts to thrown items on the server. When an ItemEntity touches it, the thrower
 * recorded by ItemTossTracker is written into the stack tag. Upgradeable items are put in the
 * static per-player map and discarded, and a GreatFairyEntity is spawned above the pool if none is
 * near. Other items go back to the thrower through returnItemToPlayer. The pool is found by a flat
 * flood fill, which gives the spawn column and height, and each spawned fairy receives the same
 * static map.
 */
package net.elmeno.mastersword.fluid.custom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.GreatFairyEntity;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.util.ItemTossTracker;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class FairyWaterLiquidBlock extends LiquidBlock {

    // Static map to store items thrown into fairy water per player
    private static final Map<UUID, List<ItemEntity>> thrownItemsPerPlayer = new HashMap<>();

    public FairyWaterLiquidBlock(Supplier<? extends FlowingFluid> fluid, BlockBehaviour.Properties properties) {
        super((Supplier<? extends FlowingFluid>) fluid, properties);
    }

    // Create a set of items that can be upgraded by the Great Fairy
    private Set<Item> getUpgradeableItems() {
        // The set is rebuilt on each call from the four registered items, so membership is by Item
        // identity. Anything else with a tosser is returned instead.
        Set<Item> upgradeableItems = new HashSet<>();
        upgradeableItems.add(ModItems.OLD_RUSTY_SHIELD.get());
        upgradeableItems.add(ModItems.BOOMERANG.get());
        upgradeableItems.add(ModItems.MAGIC_LANTERN.get());
        upgradeableItems.add(ModItems.HYLIAN_BOTTLE.get());
        return upgradeableItems;
    }

    // Ensures the block properly emits light
    @Override
    public int getLightEmission(BlockState state, BlockGetter level, BlockPos pos) {
        return 8;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return super.m_6227_(state, level, pos, player, hand, hit);
    }

    private boolean areNearbyFairies(ServerLevel level, BlockPos pos) {
        int searchRadius = 10;
        // Looks for fairies within searchRadius 10 of pos. The filter accepts any
        // GreatFairyEntity, so one fairy anywhere in range blocks a new spawn.
        List<GreatFairyEntity> fairies = level.m_6443_(GreatFairyEntity.class, new AABB(pos).m_82400_(searchRadius), entity -> true);
        return !fairies.isEmpty();
    }

    private void spawnFairy(ServerLevel level, BlockPos startPos) {
        // The set is empty only when startPos itself is not fairy water, and then nothing spawns.
        Set<BlockPos> connectedWaterBlocks = findConnectedFairyWaterBlocks(level, startPos);
        if (!connectedWaterBlocks.isEmpty()) {
            BlockPos centerPos = calculateCenterPosition(connectedWaterBlocks);
            int highestY = calculateHighestYPosition(connectedWaterBlocks);
            BlockPos pos = new BlockPos(centerPos.m_123341_(), highestY + 1, centerPos.m_123343_());

            // Spawn the Great Fairy
            GreatFairyEntity greatFairy = new GreatFairyEntity(ModEntities.GREAT_FAIRY.get(), level);
            greatFairy.setThrownItems(thrownItemsPerPlayer); // Pass the global map of thrown items
            // With pool blocks at Y 63, pos has Y 64 and the fairy stands at Y 65. The +0.5 on X
            // and Z places it at the centre of the averaged block column.
            greatFairy.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5);
            level.m_7967_(greatFairy);
        }
    }

    private void returnItemToPlayer(ItemEntity itemEntity) {
        // A missing tag or missing TosserUUID leaves the item untouched. UUID.fromString throws
        // IllegalArgumentException if the stored string is malformed.
        CompoundTag nbt = itemEntity.m_32055_().m_41783_();
        if (nbt != null && nbt.m_128441_("TosserUUID")) {
            UUID playerUUID = UUID.fromString(nbt.m_128461_("TosserUUID"));
            ServerLevel level = (ServerLevel) itemEntity.f_19853_;
            // If the tosser is not found in this level, nothing happens and the item stays in the
            // water.
            Player player = level.m_46003_(playerUUID);
            if (player != null) {
                // On the first return, a copy is spawned 1.5 blocks along the look vector and 0.3
                // lower, with 0.2 upward motion. The flag is set before the copy is taken, so a
                // returned item that lands in the water again is just discarded.
                if (!nbt.m_128471_("ReturnedByFairyWater")) {
                    nbt.m_128379_("ReturnedByFairyWater", true);
                    Vec3 lookVec = player.m_20154_();
                    Vec3 spawnPos = player.m_146892_().m_82549_(lookVec.m_82490_(1.5));
                    ItemEntity newItemEntity = new ItemEntity(level, spawnPos.f_82479_, spawnPos.f_82480_ - 0.3, spawnPos.f_82481_, itemEntity.m_32055_().m_41777_());
                    newItemEntity.m_20334_(0.0, 0.2, 0.0);
                    itemEntity.m_142687_(Entity.RemovalReason.DISCARDED);  // Remove the original item
                    level.m_7967_(newItemEntity);
                } else {
                    itemEntity.m_142687_(Entity.RemovalReason.DISCARDED);
                }
            }
        }
    }

    @Override
    public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
        super.m_7892_(state, level, pos, entity);

        // Runs after the base liquid behaviour. Client levels and entities other than items are
        // ignored.
        if (level instanceof ServerLevel serverLevel && (entity instanceof ItemEntity itemEntity)) {
            ItemStack stack = itemEntity.m_32055_();
            CompoundTag nbt = stack.m_41784_();

            // The thrower of each fresh toss is written into the stack tag, the flags of an earlier
            // toss are cleared, and then the tracker entry is dropped. Items with no tracked
            // thrower are ignored below.
            UUID tossUUID = ItemTossTracker.getThrower(itemEntity);
            if (tossUUID != null) {
                nbt.m_128359_("TosserUUID", tossUUID.toString());
                nbt.m_128473_("ReturnedByFairyWater");
                nbt.m_128473_("ProcessedByFairyWater");
                ItemTossTracker.remove(itemEntity);
            }

            // Once an upgradeable item is flagged, later contacts in the same tick before its
            // removal do nothing.
            if (nbt.m_128471_("ProcessedByFairyWater")) {
                return;
            }

            if (nbt.m_128441_("TosserUUID")) {
                UUID playerUUID = UUID.fromString(nbt.m_128461_("TosserUUID"));

                if (this.getUpgradeableItems().contains(stack.m_41720_())) {
                    // The map entry and flag are set before spawnFairy, so a new fairy's map
                    // already holds this item.
                    thrownItemsPerPlayer.computeIfAbsent(playerUUID, k -> new ArrayList<>()).add(itemEntity);
                    nbt.m_128379_("ProcessedByFairyWater", true);

                    // If a fairy is already nearby, no new one spawns, but the item is still added
                    // to the shared map and discarded.
                    if (!this.areNearbyFairies(serverLevel, pos)) {
                        this.spawnFairy(serverLevel, pos);
                    }

                    // Remove the item after it's been added to the list
                    itemEntity.m_142687_(Entity.RemovalReason.DISCARDED);

                } else {
                    // Non-upgradeable items are sent back by returnItemToPlayer.
                    returnItemToPlayer(itemEntity);  // Return the item directly
                }
            }
        }
    }

    private AABB getBoundingBox(BlockPos pos) {
        return new AABB(pos).m_82400_(0.5);
    }

    /**
     * Integer mean of X and Z, truncated toward zero: X values 3 and 4 give 3, and -3 and -4 give
     * -3. Y is left 0 because the caller supplies the height. The set must be non-empty or the
     * division fails; spawnFairy checks this first.
     */
    private BlockPos calculateCenterPosition(Set<BlockPos> positions) {
        int sumX = 0;
        int sumZ = 0;
        int count = positions.size();
        for (BlockPos pos : positions) {
            sumX += pos.m_123341_();
            sumZ += pos.m_123343_();
        }
        int centerX = sumX / count;
        int centerZ = sumZ / count;
        return new BlockPos(centerX, 0, centerZ);
    }

    /**
     * Breadth-first search over the four horizontal neighbours only, so fairy water directly above
     * or below is never joined. Neighbours are queued unchecked and filtered when dequeued, so
     * each fairy water block enters the result once.
     */
    private Set<BlockPos> findConnectedFairyWaterBlocks(ServerLevel level, BlockPos startPos) {
        Set<BlockPos> visited = new HashSet<>();
        Queue<BlockPos> queue = new LinkedList<>();
        queue.add(startPos);

        while (!queue.isEmpty()) {
            BlockPos current = queue.poll();
            if (visited.contains(current) || !(level.m_8055_(current).m_60734_() instanceof FairyWaterLiquidBlock)) {
                continue;
            }
            visited.add(current);
            for (Direction direction : new Direction[]{Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST}) {
                BlockPos neighbor = current.m_121945_(direction);
                queue.add(neighbor);
            }
        }
        return visited;
    }

    /**
     * Starts at Integer.MIN_VALUE, which is returned only for an empty set. The flood fill never
     * changes Y, so every position shares startPos's Y, and that Y is returned.
     */
    private int calculateHighestYPosition(Set<BlockPos> positions) {
        int highestY = Integer.MIN_VALUE;
        for (BlockPos pos : positions) {
            if (pos.m_123342_() > highestY) {
                highestY = pos.m_123342_();
            }
        }
        return highestY;
    }
}
