/*
 * Exercises the Hylian bottles against one server started once for the whole class, so each test
 * joins its own named player to keep fairies, inventories and messages apart. Tests act through
 * holdUse on the client, through interactOn with a fairy entity, or through useOn against a block.
 * They then check the player's live pet fairies, the pet flags stored under
 * Player.PERSISTED_NBT_TAG, bottle counts across the whole inventory and the translation key of
 * the last chat message. Cases cover releasing and rebottling a pet, the refusals, a healing fairy
 * drunk or spent on death, and placing bottles as blocks.
 */
package net.elmeno.mastersword.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.block.entity.HylianBottleDarkFairyBlockEntity;
import net.elmeno.mastersword.block.entity.HylianBottleNaviBlockEntity;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.elmeno.mastersword.entity.custom.HealingFairyEntity;
import net.elmeno.mastersword.entity.custom.NaviFairyEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HylianBottleTest {
    /**
     * Static because one server serves every test; players joined by earlier tests stay in it.
     */
    private static MinecraftServer server;

    @BeforeAll
    static void start() {
        server = TestGame.start();
    }

    @Test
    void bottlingOwnNaviAndHoldingTheBottleReleasesHerAgain() {
        ServerPlayer player = join("Link");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HYLIAN_BOTTLE_NAVI.get()));

        // Thirty ticks of holding release the Navi fairy and turn the Navi bottle into one plain
        // bottle, as the counts below confirm.
        holdUse(player, 30);
        // orElseThrow fails the test if the player owns no Navi after the release.
        NaviFairyEntity navi = fairiesOf(player).stream().filter(NaviFairyEntity.class::isInstance)
                .map(NaviFairyEntity.class::cast).findFirst().orElseThrow();
        assertTrue(persisted(player).getBoolean("hasPetFairy"));
        assertEquals("navi", persisted(player).getString("fairyType"));
        assertEquals(1, count(player, ModItems.HYLIAN_BOTTLE.get()));
        assertEquals(0, count(player, ModItems.HYLIAN_BOTTLE_NAVI.get()));

        // Selecting the empty bottle's hotbar slot before clicking Navi makes the click a
        // bottling; slotOf only searches slots 0 to 8.
        player.getInventory().setSelectedSlot(slotOf(player, ModItems.HYLIAN_BOTTLE.get()));
        player.interactOn(navi, InteractionHand.MAIN_HAND);
        assertTrue(navi.isRemoved());
        // Bottling reverses the release: hasPetFairy is cleared and the plain bottle becomes a
        // Navi bottle again.
        assertFalse(persisted(player).getBoolean("hasPetFairy"));
        assertEquals(1, count(player, ModItems.HYLIAN_BOTTLE_NAVI.get()));
        assertEquals(0, count(player, ModItems.HYLIAN_BOTTLE.get()));
    }

    @Test
    void releasingIsRefusedWhileAPetFairyExistsAndOthersFairiesCannotBeBottled() {
        ServerPlayer owner = join("Saria");
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HYLIAN_BOTTLE_TATL.get()));
        holdUse(owner, 30);
        // get(0) is Saria's only fairy here, which the size check of 1 below relies on.
        BasePetFairyEntity tatl = fairiesOf(owner).get(0);

        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HYLIAN_BOTTLE_NAVI.get()));
        // With Tatl already out, the Navi bottle is refused: use stops, no second fairy appears,
        // the bottle is kept and already_have_fairy is the last message.
        holdUse(owner, 40);
        assertFalse(owner.isUsingItem());
        assertEquals(1, fairiesOf(owner).size());
        assertEquals(1, count(owner, ModItems.HYLIAN_BOTTLE_NAVI.get()));
        assertTrue(lastMessage(owner).endsWith("already_have_fairy"));

        // The thief joins only after the last holdUse, because holdUse acts on the client's last
        // joined player; from here on only interactOn is used.
        ServerPlayer thief = join("Skull Kid");
        thief.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HYLIAN_BOTTLE.get()));
        // Tatl belongs to Saria, so the thief's click leaves her in the world, keeps the empty
        // bottle and reports not_your_fairy.
        thief.interactOn(tatl, InteractionHand.MAIN_HAND);
        assertFalse(tatl.isRemoved());
        assertEquals(1, count(thief, ModItems.HYLIAN_BOTTLE.get()));
        assertTrue(lastMessage(thief).endsWith("not_your_fairy"));

        // This sheikah fairy is owned by the thief, so its refusal comes from its kind rather than
        // its owner.
        BasePetFairyEntity sheikah = ModEntities.SHEIKAH_FAIRY.get().create(thief.level());
        sheikah.setOwnerUUID(thief.getUUID());
        thief.level().addFreshEntity(sheikah);
        thief.interactOn(sheikah, InteractionHand.MAIN_HAND);
        assertFalse(sheikah.isRemoved());
        assertEquals(1, count(thief, ModItems.HYLIAN_BOTTLE.get()));
        assertTrue(lastMessage(thief).endsWith("supporter_fairy_cannot_be_bottled"));
    }

    @Test
    void aBottledHealingFairyHealsWhenDrunkAndRevivesOnDeath() {
        ServerPlayer player = join("Malon");
        ServerLevel level = (ServerLevel) player.level();
        HealingFairyEntity wild = ModEntities.HEALING_FAIRY.get().create(level);
        level.addFreshEntity(wild);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HYLIAN_BOTTLE.get()));
        player.interactOn(wild, InteractionHand.MAIN_HAND);
        assertTrue(wild.isRemoved());
        assertEquals(1, count(player, ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get()));

        // Worked numbers: health 5 before drinking and 12 after, so a drunk healing fairy gives 7
        // health and also regeneration.
        player.setHealth(5.0F);
        player.getInventory().setSelectedSlot(slotOf(player, ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get()));
        holdUse(player, 30);
        assertEquals(12.0F, player.getHealth());
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        assertEquals(1, count(player, ModItems.HYLIAN_BOTTLE.get()));
        assertEquals(0, count(player, ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get()));

        // Effects are cleared first so the regeneration checked after the lethal hit can only come
        // from the revive.
        player.removeAllEffects();
        player.getInventory().add(new ItemStack(ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get()));
        // A 100-point hit would kill, but a healing-fairy bottle in the inventory leaves the
        // player alive at 8 health and becomes a second empty bottle.
        player.hurt(level.damageSources().generic(), 100.0F);
        assertTrue(player.isAlive());
        assertEquals(8.0F, player.getHealth());
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        assertEquals(2, count(player, ModItems.HYLIAN_BOTTLE.get()));
        assertEquals(0, count(player, ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get()));

        // Twenty ticks pass before a second 100-point hit, and with no filled bottle left that hit
        // kills, so each revive spends its bottle.
        server.tickServer(20);
        player.hurt(level.damageSources().generic(), 100.0F);
        assertFalse(player.isAlive());
    }

    @Test
    void sneakUsePlacesTheBottleAsItsBlockWithItsBlockEntity() {
        ServerPlayer player = join("Impa");
        ServerLevel level = (ServerLevel) player.level();
        BlockPos navi = new BlockPos(3, 64, 3);
        BlockPos dark = new BlockPos(5, 64, 3);

        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HYLIAN_BOTTLE_NAVI.get()));
        // Without sneaking, using the Navi bottle on a block leaves the position as air;
        // stopUsingItem clears any use in progress before the sneaking attempt.
        useOn(player, navi);
        assertTrue(level.getBlockState(navi).isAir());
        player.stopUsingItem();

        // Sneaking turns the same call into placement: the Navi bottle block appears with its
        // block entity and the main hand is emptied.
        player.setShiftKeyDown(true);
        useOn(player, navi);
        assertTrue(level.getBlockState(navi).is(ModBlocks.HYLIAN_BOTTLE_NAVI_BLOCK.get()));
        assertInstanceOf(HylianBottleNaviBlockEntity.class, level.getBlockEntity(navi));
        assertTrue(player.getMainHandItem().isEmpty());

        // Sneaking is still on, so the dark fairy bottle is placed at once at its own position two
        // blocks away.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HYLIAN_BOTTLE_DARK_FAIRY.get()));
        useOn(player, dark);
        assertTrue(level.getBlockState(dark).is(ModBlocks.HYLIAN_BOTTLE_DARK_FAIRY_BLOCK.get()));
        assertInstanceOf(HylianBottleDarkFairyBlockEntity.class, level.getBlockEntity(dark));
        // Both placed bottles are drawn by their GeckoLib block entity renderers.
        assertTrue(BlockEntityRenderers.getProviders().keySet().containsAll(
                List.of(level.getBlockEntity(navi).getType(), level.getBlockEntity(dark).getType())));
    }

    /**
     * Runs one server tick after the join before handing the player to the test.
     */
    private static ServerPlayer join(String name) {
        ServerPlayer player = server.getPlayerList().join(name);
        server.tickServer();
        return player;
    }

    /** The client's (last joined) player right-clicks in the air and keeps the use key down. */
    private static void holdUse(ServerPlayer player, int ticks) {
        Minecraft.getInstance().startUseItem();
        server.tickServer(ticks);
    }

    /**
     * Builds a hit on the top face at the block's centre and calls useOn directly with the given
     * player, without going through the client.
     */
    private static void useOn(ServerPlayer player, BlockPos pos) {
        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
    }

    /**
     * Scans every entity in the player's level and keeps pet fairies whose owner UUID equals the
     * player's; removed entities are dropped, so a bottled fairy no longer counts.
     */
    private static List<BasePetFairyEntity> fairiesOf(Player player) {
        return ((ServerLevel) player.level()).getAllEntities().stream()
                .filter(e -> e instanceof BasePetFairyEntity f && player.getUUID().equals(f.getOwnerUUID()) && !e.isRemoved())
                .map(BasePetFairyEntity.class::cast).toList();
    }

    private static CompoundTag persisted(Player player) {
        // getCompound gives an empty compound when the key is absent, so for a player without pet
        // data getBoolean reads false and getString an empty string.
        return player.getPersistentData().getCompound(Player.PERSISTED_NBT_TAG);
    }

    /**
     * Sums stack sizes over every container slot, so two one-item stacks count as 2 and an absent
     * item as 0.
     */
    private static int count(Player player, Item item) {
        int n = 0;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(item)) n += stack.getCount();
        }
        return n;
    }

    /**
     * Returns the first hotbar index, 0 to 8, holding the item, and throws an AssertionError when
     * none does.
     */
    private static int slotOf(Player player, Item item) {
        for (int i = 0; i < 9; i++) {
            if (player.getInventory().getItem(i).is(item)) return i;
        }
        throw new AssertionError(item + " not in the hotbar");
    }

    private static String lastMessage(Player player) {
        // Reads the newest message and casts its contents to TranslatableContents, so a plain text
        // message would throw ClassCastException; callers compare only the key's ending.
        Component message = player.getReceivedMessages().get(player.getReceivedMessages().size() - 1);
        return ((TranslatableContents) message.getContents()).getKey();
    }
}
