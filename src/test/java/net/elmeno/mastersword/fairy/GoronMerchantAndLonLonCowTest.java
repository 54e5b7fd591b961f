/*
 * Covers the call bell that brings a Goron merchant, the merchant's trades and daily restock, and
 * the Lon Lon cow's milking, rest and breeding. ringBell places a call bell and uses it as the
 * player, and merchantsNear finds merchants within 60 blocks of a position, which is how tests
 * find the merchant a bell called. Each test works at its own z (200, -300, 600, 900), so one
 * test's searches stay apart from another's entities on the shared server.
 */
package net.elmeno.mastersword.fairy;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.GoronMerchantEntity;
import net.elmeno.mastersword.entity.custom.LonLonCowEntity;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GoronMerchantAndLonLonCowTest {
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    /** Rings a bell at pos; the player faces south, so the merchant is called to pos + 2 south. */
    private static InteractionResult ringBell(ServerPlayer player, BlockPos pos) {
        BlockState bell = ModBlocks.CALL_BELL_BLOCK.get().defaultBlockState();
        player.level().setBlockAndUpdate(pos, bell);
        // The hit aims at the top face of the bell's centre; the returned result is what a blocked
        // arrival spot reports as FAIL.
        return bell.use(player.level(), player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    private static List<GoronMerchantEntity> merchantsNear(ServerLevel level, BlockPos pos) {
        return level.getEntitiesOfClass(GoronMerchantEntity.class, new AABB(pos).inflate(60));
    }

    @Test
    void bellCallsAMerchantAndARupeeTradeGivesItsItem() {
        ServerPlayer player = server.getPlayerList().join("Shopper");
        BlockPos bellPos = new BlockPos(0, 64, 200);
        // Both third-tier prices are set to 7 so the count check holds whichever item the tier
        // offers; the finally block puts them back to 3 and 1 even if an assertion fails.
        MasterSwordCommonConfigs.TRADE_RUPEE_TO_BOOMERANG.set(7);
        MasterSwordCommonConfigs.TRADE_RUPEE_TO_MAGIC_HAMMER.set(7);
        try {
            ringBell(player, bellPos);
            GoronMerchantEntity merchant = merchantsNear(player.serverLevel(), bellPos).get(0);

            player.interactOn(merchant, InteractionHand.MAIN_HAND);
            MerchantMenu menu = (MerchantMenu) player.f_36096_;
            // Five offers are expected, and index 2 below is the third tier.
            assertEquals(5, menu.getOffers().size());
            // Third tier: boomerang (blue rupees) or magic hammer (red), at the configured price.
            MerchantOffer offer = menu.getOffers().get(2);
            ItemStack price = offer.getCostA();
            assertEquals(7, price.getCount());
            assertTrue(price.is(offer.getResult().is(ModItems.BOOMERANG.get()) ? ModItems.BLUE_RUPEE.get() : ModItems.RED_RUPEE.get()));

            // The player gets exactly the price; tryMoveItems(2) moves it into the payment slots
            // for offer 2, and quick-moving slot 2, the result slot, makes the trade.
            player.getInventory().add(price.copy());
            menu.tryMoveItems(2);
            menu.quickMoveStack(player, 2);
            assertTrue(player.getInventory().items.stream().anyMatch(s -> s.is(offer.getResult().getItem())));
            // No rupees of the price's kind remain, so the whole price was taken, and the offer
            // records one use.
            assertTrue(player.getInventory().items.stream().noneMatch(s -> s.is(price.getItem())));
            assertEquals(1, offer.getUses());

            // A new day restocks.
            player.serverLevel().setDayTime(player.level().getDayTime() + 24000);
            // One tick after day time jumps a full 24000 ticks, the offer's use count is back to
            // 0.
            server.tickServer();
            assertEquals(0, offer.getUses());
        } finally {
            MasterSwordCommonConfigs.TRADE_RUPEE_TO_BOOMERANG.set(3);
            MasterSwordCommonConfigs.TRADE_RUPEE_TO_MAGIC_HAMMER.set(1);
        }
    }

    @Test
    void theNearestMerchantWalksOverAndABlockedSpotCallsNobody() {
        ServerPlayer player = server.getPlayerList().join("Caller");
        ServerLevel level = player.serverLevel();
        BlockPos bellPos = new BlockPos(0, 64, -300);
        // This merchant, 30 blocks east of the bell, is the only one near it, so the bell must
        // bring it over rather than add another.
        GoronMerchantEntity merchant = ModEntities.GORON_MERCHANT.get().create(level);
        merchant.setPos(30, 64, -300);
        level.addFreshEntity(merchant);

        ringBell(player, bellPos);
        server.tickServer(200);
        // Equality with a one-element list proves no second merchant appeared near the bell.
        assertEquals(List.of(merchant), merchantsNear(level, bellPos));
        // A squared distance under 4 means the merchant stands within 2 blocks of the spot two
        // blocks south of the bell.
        assertTrue(merchant.distanceToSqr(Vec3.atCenterOf(bellPos.relative(Direction.SOUTH, 2))) < 4);

        BlockPos blockedBell = new BlockPos(0, 64, 600);
        // Stone on the spot two blocks south occupies the arrival point, so ringing must return
        // FAIL and leave no merchant within 60 blocks.
        level.setBlockAndUpdate(blockedBell.relative(Direction.SOUTH, 2), Blocks.STONE.defaultBlockState());
        assertEquals(InteractionResult.FAIL, ringBell(player, blockedBell));
        assertTrue(merchantsNear(level, blockedBell).isEmpty());
    }

    @Test
    void aHylianBottleGivesLonLonMilkThenTheCowRestsAndABucketFails() {
        ServerPlayer player = server.getPlayerList().join("Malon");
        LonLonCowEntity cow = ModEntities.LON_LON_COW.get().create(player.level());
        cow.setPos(1, 64, 0);
        player.level().addFreshEntity(cow);
        // milk puts the given stack in the main hand, interacts with the cow and reports whether
        // the action was consumed.
        java.util.function.Function<ItemStack, Boolean> milk = held -> {
            player.setItemInHand(InteractionHand.MAIN_HAND, held);
            return player.interactOn(cow, InteractionHand.MAIN_HAND).consumesAction();
        };

        assertTrue(milk.apply(new ItemStack(ModItems.HYLIAN_BOTTLE.get())));
        assertTrue(player.getMainHandItem().is(ModItems.LON_LON_MILK.get()));
        // A second bottle right away is refused and stays an empty bottle, since the cow is
        // resting after the first milking.
        assertFalse(milk.apply(new ItemStack(ModItems.HYLIAN_BOTTLE.get())));
        assertTrue(player.getMainHandItem().is(ModItems.HYLIAN_BOTTLE.get()));

        // Still refused 5999 ticks later and allowed one tick after, so the rest ends 6000 ticks
        // after the first milking.
        server.tickServer(5999);
        assertFalse(milk.apply(new ItemStack(ModItems.HYLIAN_BOTTLE.get())));
        server.tickServer(1);
        assertTrue(milk.apply(new ItemStack(ModItems.HYLIAN_BOTTLE.get())));
        assertTrue(player.getMainHandItem().is(ModItems.LON_LON_MILK.get()));

        // A vanilla bucket is refused even though the cow can be milked again, and stays in hand
        // unchanged.
        assertFalse(milk.apply(new ItemStack(Items.BUCKET)));
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
    }

    @Test
    void twoLonLonCowsFedWheatGiveALonLonCalf() {
        ServerPlayer player = server.getPlayerList().join("Talon");
        ServerLevel level = player.serverLevel();
        // Two cows at x 0 and x 3 are each fed from a stack of 2 wheat, so each feeding must take
        // exactly one.
        for (int x = 0; x <= 3; x += 3) {
            LonLonCowEntity cow = ModEntities.LON_LON_COW.get().create(level);
            cow.setPos(x, 64, 900);
            level.addFreshEntity(cow);
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT, 2));
            assertTrue(player.interactOn(cow, InteractionHand.MAIN_HAND).consumesAction());
            assertEquals(1, player.getMainHandItem().getCount());
        }

        server.tickServer(100);
        // After 100 ticks exactly one baby Lon Lon cow must be within 10 blocks of where the pair
        // stands.
        assertEquals(1, level.getEntitiesOfClass(LonLonCowEntity.class, new AABB(new BlockPos(0, 64, 900)).inflate(10), LonLonCowEntity::isBaby).size());
    }
}
