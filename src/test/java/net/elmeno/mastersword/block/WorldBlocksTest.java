/*
 * Covers the mod's world blocks and the items that act on the world. Most tests build a BlockPlay
 * around one of the mod's blocks; the others place a vanilla block such as stone or a jukebox and
 * act on it with useItemOn. Drops are read through the dropped helper, which also discards them so
 * that a second break in the same test sees only its own items. Sounds are checked in three ways:
 * packets sent to a player's connection, sounds the level recorded as played, and stop requests
 * recorded by the client sound manager.
 */
package net.elmeno.mastersword.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.elmeno.mastersword.block.custom.EyeSwitchBlock;
import net.elmeno.mastersword.block.custom.FloorSwitchBlock;
import net.elmeno.mastersword.block.entity.MusicBlockEntity;
import net.elmeno.mastersword.entity.custom.HealingFairyEntity;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.JukeboxBlock;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class WorldBlocksTest {

    @Test
    void floorSwitchLatchesWhenSteppedOnAndResetsOnRightClick() {
        BlockPlay play = new BlockPlay(ModBlocks.FLOOR_SWITCH_BLOCK);
        // The player stands on the switch's centre for 3 ticks, then steps 3 blocks away for 3
        // more; the switch must still be powered afterwards, which shows it latches.
        play.player.setPos(play.pos.getX() + 0.5, play.pos.getY(), play.pos.getZ() + 0.5);
        play.server.tickServer(3);
        play.player.setPos(play.pos.getX() + 3.5, play.pos.getY(), play.pos.getZ() + 0.5);
        play.server.tickServer(3);
        assertTrue(play.level.getBlockState(play.pos).getValue(FloorSwitchBlock.POWERED));
        // The latched switch sends the full signal of 15 to the block above it.
        assertEquals(15, play.level.getBestNeighborSignal(play.pos.above()));

        play.use(ItemStack.EMPTY);
        assertFalse(play.level.getBlockState(play.pos).getValue(FloorSwitchBlock.POWERED));
    }

    @Test
    void eyeSwitchTogglesWhenAnArrowHitsIt() {
        BlockPlay play = new BlockPlay(ModBlocks.EYE_SWITCH_BLOCK);
        // Stone goes to the north, behind the switch along the arrow's path, and the switch is
        // then forced unpowered so only the arrow's hit can make the assertion pass.
        play.level.setBlockAndUpdate(play.pos.north(), Blocks.STONE.defaultBlockState());
        play.level.setBlockAndUpdate(play.pos, ModBlocks.EYE_SWITCH_BLOCK.get().defaultBlockState().setValue(EyeSwitchBlock.POWERED, false));
        // The arrow starts level with the switch's centre, 3 blocks south (z + 3.5), and is shot
        // toward -z at speed 1.5 with no spread, so it reaches the switch within the 3 ticks.
        Arrow arrow = new Arrow(play.level, play.pos.getX() + 0.5, play.pos.getY() + 0.5, play.pos.getZ() + 3.5);
        arrow.shoot(0, 0, -1, 1.5F, 0);
        play.level.addFreshEntity(arrow);
        play.server.tickServer(3);
        assertTrue(play.level.getBlockState(play.pos).getValue(EyeSwitchBlock.POWERED));
    }

    @Test
    void kakarikoOreGivesItselfAndExperienceOnlyToAPickaxe() {
        BlockPlay play = new BlockPlay(ModBlocks.KAKARIKO_ORE);
        // Broken with an empty hand, the ore disappears but leaves neither an item nor experience.
        play.player.gameMode.destroyBlock(play.pos);
        assertTrue(play.level.getBlockState(play.pos).isAir());
        assertEquals(List.of(), dropped(play));
        assertEquals(0, play.level.getEntitiesOfClass(ExperienceOrb.class, new AABB(play.pos)).size());

        play.level.setBlockAndUpdate(play.pos, ModBlocks.KAKARIKO_ORE.get().defaultBlockState());
        play.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        play.player.gameMode.destroyBlock(play.pos);
        assertEquals(List.of(ModBlocks.KAKARIKO_ORE.get().asItem()), dropped(play));
        int xp = play.level.getEntitiesOfClass(ExperienceOrb.class, new AABB(play.pos)).stream().mapToInt(ExperienceOrb::getValue).sum();
        // Any experience total from 3 to 7 is accepted, since the ore's reward varies from break
        // to break.
        assertTrue(xp >= 3 && xp <= 7, "xp " + xp);
    }

    @Test
    void placedBottleAndLanternComeBackWhenBroken() {
        BlockPlay play = new BlockPlay(() -> Blocks.STONE);
        // With sneak held, using the bottle on the stone places its block on the face above; sneak
        // is released once the bottle has been used.
        play.player.setShiftKeyDown(true);
        play.useItemOn(new ItemStack(ModItems.HYLIAN_BOTTLE_NAVI.get()));
        play.player.setShiftKeyDown(false);
        BlockPos bottle = play.pos.above();
        assertTrue(play.level.getBlockState(bottle).is(ModBlocks.HYLIAN_BOTTLE_NAVI_BLOCK.get()));
        play.player.gameMode.destroyBlock(bottle);
        assertTrue(play.level.getBlockState(bottle).isAir());
        // Even when broken by hand, the placed bottle gives back the bottle item.
        assertEquals(List.of(ModItems.HYLIAN_BOTTLE_NAVI.get()), dropped(play));

        play.level.setBlockAndUpdate(bottle, ModBlocks.FAIRY_LANTERN_BLOCK.get().defaultBlockState());
        // The lantern is broken with a pickaxe and must return the lantern item rather than the
        // block.
        play.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        play.player.gameMode.destroyBlock(bottle);
        assertEquals(List.of(ModItems.FAIRY_LANTERN.get()), dropped(play));
    }

    /** The items lying in the world, taken away so the next break starts from none. */
    private static List<Item> dropped(BlockPlay play) {
        // toList takes a snapshot of the item entities before any is discarded, and the isRemoved
        // filter skips entities that an earlier call already discarded.
        List<ItemEntity> items = play.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity && !e.isRemoved()).map(ItemEntity.class::cast).toList();
        items.forEach(ItemEntity::discard);
        // Only item types are returned, so stack sizes are not compared by callers.
        return items.stream().map(e -> e.getItem().getItem()).toList();
    }

    @Test
    void musicBlockPlaysItsTrackToNearPlayersAndStopsItWhenBroken() {
        BlockPlay play = new BlockPlay(ModBlocks.SHOP_MUSIC_BLOCK);
        // One tick is enough for the music block to send its track to the player standing next to
        // it.
        play.server.tickServer();
        assertTrue(play.player.connection.getSentPackets().stream()
                .anyMatch(p -> p instanceof ClientboundSoundPacket sound && sound.getSound().value() == ModSounds.SHOP.get()));

        play.player.gameMode.destroyBlock(play.pos);
        // The stop shows up after a tick, on the client's sound manager, and is matched by the
        // SHOP sound's id.
        play.server.tickServer();
        assertTrue(Minecraft.getInstance().getSoundManager().getStopRequests().stream().anyMatch(r -> ModSounds.SHOP.getId().equals(r.location())));
    }

    @Test
    void musicBlockEntitySendsANewcomerTheSongAloneSoTheFirstListenerHearsItOnce() {
        BlockPlay play = new BlockPlay(() -> Blocks.STONE);
        // The block entity is built directly on a stone position rather than placed as a block, so
        // only the explicit tick calls drive it.
        MusicBlockEntity music = new MusicBlockEntity(play.pos, play.level.getBlockState(play.pos));
        music.setLevel(play.level);
        music.tick();
        // The second player joins 2 blocks south of the position after the first tick, so the
        // second tick is the first one in which this player is present.
        ServerPlayer second = play.server.getPlayerList().join("Zelda");
        second.setPos(play.pos.getX() + 0.5, play.pos.getY(), play.pos.getZ() + 2.5);
        music.tick();

        // Each player gets the track exactly once; the second tick sends it to the newcomer
        // without sending it again to the first player.
        for (ServerPlayer listener : List.of(play.player, second)) {
            assertEquals(1, listener.connection.getSentPackets().stream()
                    .filter(p -> p instanceof ClientboundSoundPacket sound && sound.getSound().value() == ModSounds.TEMPLE_OF_TIME.get()).count());
        }
        // Nothing is played through the level, which would reach every nearby player; the song
        // travels only as packets to individual players.
        assertTrue(play.level.getPlayedSounds().stream().noneMatch(s -> s.sound() == ModSounds.TEMPLE_OF_TIME.get()));
    }

    @Test
    void emptyBucketPicksUpFairyWaterAsAFairyWaterBucket() {
        BlockPlay play = new BlockPlay(ModBlocks.FAIRY_WATER_BLOCK);
        // Standing one block above the water and looking straight down (pitch 90) makes the
        // bucket's aim land on the fairy water block.
        play.player.setPos(play.pos.getX() + 0.5, play.pos.getY() + 1, play.pos.getZ() + 0.5);
        play.player.setXRot(90);
        ItemStack bucket = new ItemStack(Items.BUCKET);
        play.player.setItemInHand(InteractionHand.MAIN_HAND, bucket);
        // Bucket use returns the resulting stack rather than changing the hand itself, so the
        // result is put back in the hand for the checks below.
        play.player.setItemInHand(InteractionHand.MAIN_HAND, bucket.use(play.level, play.player, InteractionHand.MAIN_HAND).getObject());
        assertTrue(play.player.getItemInHand(InteractionHand.MAIN_HAND).is(ModItems.FAIRY_WATER_BUCKET.get()));
        assertTrue(play.level.getBlockState(play.pos).isAir());
    }

    @Test
    void fairySpawnEggSpawnsAHealingFairy() {
        BlockPlay play = new BlockPlay(() -> Blocks.STONE);
        ItemStack egg = new ItemStack(ModItems.FAIRY_SPAWN_EGG.get());
        // The egg is used on the stone's top; the one egg is consumed and a fairy appears in the
        // block above.
        play.useItemOn(egg);
        assertTrue(egg.isEmpty());
        assertEquals(1, play.level.getEntitiesOfClass(HealingFairyEntity.class, new AABB(play.pos.above())).size());
    }

    @Test
    void templeOfTimeDiscPlaysInAJukebox() {
        BlockPlay play = new BlockPlay(() -> Blocks.JUKEBOX);
        // Using the disc on the jukebox inserts it, so the jukebox reports that it holds a record
        // and the track is played.
        play.useItemOn(new ItemStack(ModItems.TEMPLE_OF_TIME_MUSIC_DISC.get()));
        assertTrue(play.level.getBlockState(play.pos).getValue(JukeboxBlock.HAS_RECORD));
        assertTrue(play.level.getPlayedSounds().stream().anyMatch(s -> s.sound() == ModSounds.TEMPLE_OF_TIME.get()));
    }

    @Test
    void fairyWaterTurnsATossedRustyShieldIntoAFightersShield() {
        BlockPlay play = new BlockPlay(ModBlocks.FAIRY_WATER_BLOCK);
        // A 5×5 pool over a stone floor, so the shield lands in fairy water wherever it falls near
        // the player.
        for (BlockPos p : BlockPos.betweenClosed(play.pos.offset(-2, 0, -2), play.pos.offset(2, 0, 2))) {
            play.level.setBlockAndUpdate(p.below(), Blocks.STONE.defaultBlockState());
            play.level.setBlockAndUpdate(p, ModBlocks.FAIRY_WATER_BLOCK.get().defaultBlockState());
        }
        play.player.setPos(play.pos.getX() + 0.5, play.pos.getY(), play.pos.getZ() + 0.5);
        play.player.drop(new ItemStack(ModItems.OLD_RUSTY_SHIELD.get()), true);
        play.server.tickServer(100);
        // After 100 ticks the only item entity in the level is the fighter's shield: the rusty
        // shield was replaced, not joined, by its upgrade.
        assertEquals(List.of(ModItems.FIGHTERS_SHIELD.get()), play.level.getAllEntities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getItem()).toList());
    }
}
