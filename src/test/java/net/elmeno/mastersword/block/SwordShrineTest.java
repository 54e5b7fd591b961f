/*
 * Tests the sword shrine through the BlockPlay harness: items are placed by right-clicking the
 * shrine, and the weapon helper reads back whatever its block entity holds. The tests cover a bow
 * upgrade with a bottled fairy, redstone output while a weapon sits on the shrine, slow repair
 * over ticks, a nether star blessed only in the End along with a healing fairy appearing, the
 * weapon dropping when the shrine is broken, and the sword-filled variant turning into an empty
 * shrine.
 */
package net.elmeno.mastersword.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.elmeno.mastersword.block.entity.SwordShrineBlockEntity;
import net.elmeno.mastersword.entity.custom.HealingFairyEntity;
import net.elmeno.mastersword.item.ModItems;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

class SwordShrineTest {

    /**
     * The cast only works while a block with a SwordShrineBlockEntity stands at the harness
     * position; otherwise getBlockEntity returns null or another type and the test fails here.
     */
    static ItemStack weapon(BlockPlay play) {
        return ((SwordShrineBlockEntity) play.level.getBlockEntity(play.pos)).getWeapon();
    }

    @Test
    void shrineUpgradesItsBowToTheFairyBowWithAHealingFairyBottle() {
        BlockPlay play = new BlockPlay(ModBlocks.SWORD_SHRINE);
        play.use(new ItemStack(Items.BOW));
        // Changing the selected hotbar slot before the second click means the main hand checked
        // below is slot 4, not the slot that held the bow.
        play.player.getInventory().selected = 4;
        ItemStack bottle = new ItemStack(ModItems.HYLIAN_BOTTLE_HEALING_FAIRY.get());
        play.use(bottle);

        // The upgraded bow stays on the shrine; the emptied hand does not take it back in the same click.
        assertTrue(play.player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
        assertTrue(weapon(play).is(ModItems.FAIRY_BOW.get()));
        // The bottle's contents are used up and an empty glass bottle is left somewhere in the
        // inventory.
        assertTrue(play.player.getInventory().contains(new ItemStack(Items.GLASS_BOTTLE)));
    }

    @Test
    void shrineHoldsASwordPowersRedstoneRepairsItAndGivesItBack() {
        BlockPlay play = new BlockPlay(ModBlocks.SWORD_SHRINE);
        ItemStack sword = new ItemStack(ModItems.GOLDENMASTERSWORD.get());
        sword.setDamageValue(10);
        play.use(sword);
        // The shrine takes the whole stack, leaving the caller's stack empty.
        assertTrue(sword.isEmpty());
        // A held weapon gives the full signal of 15 to the east neighbour; after the sword is
        // taken back the same reading drops to 0.
        assertEquals(15, play.level.getBestNeighborSignal(play.pos.east()));

        // After 400 ticks the damage has fallen by exactly one point, from 10 to 9.
        play.server.tickServer(400);
        assertEquals(9, weapon(play).getDamageValue());
        play.use(ItemStack.EMPTY);
        assertTrue(play.player.getItemInHand(InteractionHand.MAIN_HAND).is(ModItems.GOLDENMASTERSWORD.get()));
        assertEquals(0, play.level.getBestNeighborSignal(play.pos.east()));
    }

    @Test
    void netherStarIsBlessedOnlyInTheEndAndTheHealingFairyAppearsAtTheShrine() {
        BlockPlay play = new BlockPlay(ModBlocks.SWORD_SHRINE);
        // In the overworld the star is not accepted: the shrine stays empty and the star comes
        // back to the player.
        play.use(new ItemStack(Items.NETHER_STAR));
        assertTrue(weapon(play).isEmpty());
        assertEquals(1, play.pickedUp(Items.NETHER_STAR));

        ServerLevel end = play.server.getLevel(Level.END);
        // The player is moved into the End next to the shrine's coordinates, and a fresh shrine is
        // placed at the same coordinates in that dimension.
        play.player.teleportTo(end, play.pos.getX() + 1.5, play.pos.getY(), play.pos.getZ() + 0.5, 0, 0);
        end.setBlockAndUpdate(play.pos, ModBlocks.SWORD_SHRINE.get().defaultBlockState());
        play.use(new ItemStack(Items.NETHER_STAR));
        // 800 ticks leave room for the blessing and for the fairy, which must appear within 2
        // blocks of the End shrine.
        play.server.tickServer(800);
        assertTrue(((SwordShrineBlockEntity) end.getBlockEntity(play.pos)).getWeapon().is(ModItems.BLESSED_NETHER_STAR.get()));
        assertEquals(1, end.getEntitiesOfClass(HealingFairyEntity.class, new AABB(play.pos).inflate(2)).size());
    }

    @Test
    void breakingTheShrineDropsItsWeapon() {
        BlockPlay play = new BlockPlay(ModBlocks.SWORD_SHRINE);
        play.use(new ItemStack(ModItems.GOLDENMASTERSWORD.get()));
        // The break goes through the player's game mode, the same path as a player breaking the
        // block.
        play.player.gameMode.destroyBlock(play.pos);
        assertTrue(play.level.getEntitiesOfClass(ItemEntity.class, new AABB(play.pos)).stream()
                .anyMatch(item -> item.getItem().is(ModItems.GOLDENMASTERSWORD.get())));
    }

    @Test
    void scabbardGivesTheGoddessSwordAndBecomesAnEmptyShrine() {
        BlockPlay play = new BlockPlay(ModBlocks.SWORD_SHRINE_SWORD);
        // Taking the sword replaces the scabbard block with the empty shrine.
        play.use(ItemStack.EMPTY);
        assertTrue(play.player.getItemInHand(InteractionHand.MAIN_HAND).is(ModItems.GODDESSSWORD.get()));
        assertTrue(play.level.getBlockState(play.pos).is(ModBlocks.SWORD_SHRINE.get()));
    }
}
