/*
 * Covers the fire rod, the ice rod and the three lanterns in a fresh game per test, with the
 * player joined as Link. Magic is given through MagicMeterEvents.addMagic and read back through
 * MagicMeterData, items are used by calling use directly, and results are checked as entity
 * counts, block states, cooldowns, damage values, stop requests on the client sound manager and
 * the last chat message key. Costs follow from the before and after numbers: 15 per fireball, 3
 * per ice shot, 4 for lantern night vision and 10 for the Ozen fireball.
 */
package net.elmeno.mastersword.magic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.elmeno.mastersword.TestGame;
import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.client.MagicMeterData;
import net.elmeno.mastersword.entity.custom.FireRodProjectileEntity;
import net.elmeno.mastersword.entity.custom.IceRodProjectileEntity;
import net.elmeno.mastersword.events.MagicMeterEvents;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.item.client.LanternBeltRenderer;
import net.elmeno.mastersword.sound.ModSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

class MagicItemsTest {
    private MinecraftServer server;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        server = TestGame.start();
        player = server.getPlayerList().join("Link");
    }

    /**
     * Puts the stack in the main hand and returns that same stack, so the test keeps a handle on
     * the held item.
     */
    private ItemStack hold(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    private boolean use(ItemStack stack) {
        // True when the use result consumes the action, which is how the tests tell an accepted
        // use from a refusal.
        return stack.use(player.level(), player, InteractionHand.MAIN_HAND).getResult().consumesAction();
    }

    /**
     * Counts entities of the class, subclasses included, across the whole level.
     */
    private long count(Class<? extends Entity> type) {
        return player.level().getAllEntities().stream().filter(type::isInstance).count();
    }

    /**
     * Looks for a stop request whose location equals the sound's registry key, so a sound that
     * merely ended does not count.
     */
    private static boolean soundStopped(SoundEvent sound) {
        return Minecraft.getInstance().getSoundManager().getStopRequests().stream()
                .anyMatch(stop -> stop.location().equals(BuiltInRegistries.SOUND_EVENT.getKey(sound)));
    }

    private String lastMessageKey() {
        List<Component> messages = player.getReceivedMessages();
        // Casts the newest message to TranslatableContents; a plain text message would throw.
        return ((TranslatableContents) messages.get(messages.size() - 1).getContents()).getKey();
    }

    @Test
    void fireRodChargedTwentyTicksShootsAFireballForFifteenMagic() {
        MagicMeterEvents.addMagic(20, player);
        // The zombie stands 5 blocks along z, and a pitch of 10 tilts the aim a little downward
        // toward it.
        LivingEntity zombie = EntityType.ZOMBIE.create(player.level());
        zombie.setPos(0.0, 64.0, 5.0);
        player.level().addFreshEntity(zombie);
        player.setXRot(10.0F);
        ItemStack rod = hold(new ItemStack(ModItems.FIRE_ROD.get()));

        assertTrue(use(rod));
        // Holding for 21 ticks passes the 20-tick charge named in the test.
        server.tickServer(21);
        player.releaseUsingItem();

        assertEquals(1, count(FireRodProjectileEntity.class));
        // The meter is read through the client's player here; 20 minus 15 leaves 5.
        assertEquals(5, MagicMeterData.getMagicAmount(Minecraft.getInstance().player));
        assertTrue(player.getCooldowns().isOnCooldown(ModItems.FIRE_ROD.get()));
        // One charged shot leaves the rod at damage value 2.
        assertEquals(2, rod.getDamageValue());
        assertTrue(soundStopped(ModSounds.FIRE_ROD_CHARGE.get()));

        server.tickServer(10);
        assertTrue(zombie.isDeadOrDying());
        // Ten ticks later the fireball has landed: the zombie is dying and exactly one explosion
        // is recorded.
        assertEquals(1, player.level().getExplosions().size());
    }

    @Test
    void fireRodIsRefusedWithTenMagicAndAnEarlyReleaseShootsNothing() {
        // Ten magic is below the 15 a fireball costs, so use is refused with the no_magic key.
        MagicMeterEvents.addMagic(10, player);
        ItemStack rod = hold(new ItemStack(ModItems.FIRE_ROD.get()));
        assertFalse(use(rod));
        assertEquals("message.mastersword.no_magic", lastMessageKey());

        // Topping up to 20 lets use start, but releasing after 10 ticks, short of the charge,
        // fires nothing and keeps all 20.
        MagicMeterEvents.addMagic(10, player);
        assertTrue(use(rod));
        server.tickServer(10);
        player.releaseUsingItem();
        assertEquals(0, count(FireRodProjectileEntity.class));
        assertEquals(20, MagicMeterData.getMagicAmount(player));
    }

    @Test
    void iceRodBeamFreezesWaterAndShootsEveryTenTicksForThreeMagic() {
        MagicMeterEvents.addMagic(30, player);
        // A pitch of 90 aims straight down at the water under the player.
        player.setPos(0.5, 64.0, 0.5);
        BlockPos water = player.blockPosition().below();
        player.level().setBlockAndUpdate(water, Blocks.WATER.defaultBlockState());
        player.level().setBlockAndUpdate(water.east(), Blocks.WATER.defaultBlockState());
        player.setXRot(90.0F);
        ItemStack rod = hold(new ItemStack(ModItems.ICE_ROD.get()));

        assertTrue(use(rod));
        server.tickServer(20);
        player.releaseUsingItem();

        // The block under the player becomes plain ice, while the one beside it becomes frosted
        // ice.
        assertTrue(player.level().getBlockState(water).is(Blocks.ICE));
        assertTrue(player.level().getBlockState(water.east()).is(Blocks.FROSTED_ICE));
        // Shots at use ticks 10 and 20; each beam projectile lives 5 ticks.
        assertEquals(1, count(IceRodProjectileEntity.class));
        // 30 minus two shots of 3 each leaves 24.
        assertEquals(24, MagicMeterData.getMagicAmount(player));
        assertTrue(player.getCooldowns().isOnCooldown(ModItems.ICE_ROD.get()));
        assertTrue(soundStopped(ModSounds.ICE_BEAM.get()));
    }

    @Test
    void iceRodBeamLeavesSnowOnTheBlockItHitsAndPutsOutFireOnItsPath() {
        MagicMeterEvents.addMagic(30, player);
        player.setPos(0.5, 64.0, 0.5);
        player.setXRot(90.0F);
        // Stone at y 60 is the first solid block straight below the player at 64, with fire at 62
        // on the way down; after 5 ticks snow lies at 61 and the fire is gone.
        player.level().setBlockAndUpdate(new BlockPos(0, 60, 0), Blocks.STONE.defaultBlockState());
        player.level().setBlockAndUpdate(new BlockPos(0, 62, 0), Blocks.FIRE.defaultBlockState());

        use(hold(new ItemStack(ModItems.ICE_ROD.get())));
        server.tickServer(5);

        assertTrue(player.level().getBlockState(new BlockPos(0, 61, 0)).is(Blocks.SNOW));
        assertTrue(player.level().getBlockState(new BlockPos(0, 62, 0)).isAir());
    }

    @Test
    void aLanternUsedOnABlockPlacesItsLanternBlock() {
        // Stone under the player's level, two blocks east, gives a top face to use the lantern on;
        // the lantern block must appear above it.
        BlockPos ground = player.blockPosition().below().east(2);
        player.level().setBlockAndUpdate(ground, Blocks.STONE.defaultBlockState());
        ItemStack lantern = hold(new ItemStack(ModItems.FAIRY_LANTERN.get()));

        lantern.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(ground), Direction.UP, ground, false)));

        assertTrue(player.level().getBlockState(ground.above()).is(ModBlocks.FAIRY_LANTERN_BLOCK.get()));
    }

    @Test
    void sneakUseCyclesTheLanternModes() {
        // While sneaking, each use cycles use_effect: flame, then night_vision, then
        // ozen_fireball.
        player.setShiftKeyDown(true);
        ItemStack ozen = hold(new ItemStack(ModItems.OZEN_LANTERN.get()));
        use(ozen);
        assertEquals("flame", ozen.getTag().getString("use_effect"));
        use(ozen);
        assertEquals("night_vision", ozen.getTag().getString("use_effect"));
        // The third use comes 31 ticks after the second, and it also sends the
        // ozen_fireball_effect message key.
        server.tickServer(31);
        use(ozen);
        assertEquals("ozen_fireball", ozen.getTag().getString("use_effect"));
        assertEquals("message.mastersword.magic_lantern.ozen_fireball_effect", lastMessageKey());
    }

    @Test
    void fairyLanternNightVisionLastsWhileHeldAndTheOzenLanternShootsAFireball() {
        MagicMeterEvents.addMagic(20, player);
        ItemStack fairy = hold(new ItemStack(ModItems.FAIRY_LANTERN.get()));
        // Writing use_effect straight into the tag picks the mode without cycling through the
        // others.
        fairy.getOrCreateTag().putString("use_effect", "night_vision");
        use(fairy);
        // After 81 ticks with the lantern still held, night vision is on and 4 magic is spent, 20
        // down to 16.
        server.tickServer(81);
        assertTrue(player.hasEffect(MobEffects.NIGHT_VISION));
        assertEquals(16, MagicMeterData.getMagicAmount(player));

        // Moving to hotbar slot 1 and running one tick ends night vision, so it lasts only while
        // the lantern is held.
        player.getInventory().setSelectedSlot(1);
        server.tickServer(1);
        assertFalse(player.hasEffect(MobEffects.NIGHT_VISION));

        ItemStack ozen = hold(new ItemStack(ModItems.OZEN_LANTERN.get()));
        ozen.getOrCreateTag().putString("use_effect", "ozen_fireball");
        // One use of the Ozen lantern in fireball mode spawns one large fireball and takes 10
        // magic, 16 down to 6.
        use(ozen);
        assertEquals(1, count(LargeFireball.class));
        assertEquals(6, MagicMeterData.getMagicAmount(player));
    }

    @Test
    void theLanternsWearTheBeltRenderer() {
        // Each of the three lanterns must have a Curios renderer registered, and it must be a
        // LanternBeltRenderer.
        for (Item lantern : List.of(ModItems.MAGIC_LANTERN.get(), ModItems.FAIRY_LANTERN.get(), ModItems.OZEN_LANTERN.get())) {
            assertTrue(CuriosRendererRegistry.getRenderer(lantern).orElseThrow() instanceof LanternBeltRenderer);
        }
    }
}
