/*
 * Implements a playable ocarina item whose songs trigger world effects on the server while the
 * player keeps holding use. use starts channelling from the main hand and clears the player's old
 * state. beginRecognizedSong then records a song and its start tick in activeSongStates, and
 * onUseTick, called every tick of the hold, plays the song sound once and fires the song's effect
 * when enough game ticks have passed. Both per-player maps are keyed by UUID and live on this item
 * object, so every player using it shares them; releaseUsing clears them and tells clients to stop
 * the song sound. Song unlocks are read from a compound tag in the player's persistent data, and
 * the chosen song is stored in the stack's tag for the tooltip.
 */
package net.elmeno.mastersword.item.custom;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.elmeno.mastersword.block.ModBlocks;
import net.elmeno.mastersword.component.ModComponents;
import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.entity.ModEntities;
import net.elmeno.mastersword.entity.custom.HealingFairyEntity;
import net.elmeno.mastersword.entity.custom.LonLonCowEntity;
import net.elmeno.mastersword.entity.custom.OcarinaHorseEntity;
import net.elmeno.mastersword.item.ModItems;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.StopSongSoundS2CPacket;
import net.elmeno.mastersword.ocarina.OcarinaPlayMode;
import net.elmeno.mastersword.ocarina.OcarinaSongInputTracker;
import net.elmeno.mastersword.particle.custom.ColoredParticleType;
import net.elmeno.mastersword.sound.ModSounds;
import net.elmeno.mastersword.util.AbilityCapability;
import net.elmeno.mastersword.util.AbilityCapabilityProvider;
import net.elmeno.mastersword.util.OcarinaSong;
import net.elmeno.mastersword.util.ParticleHelper;
import net.elmeno.mastersword.util.Weather2Compatibility;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Variant;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.ModList;

public class OcarinaFairyItem extends Item {

    /**
     * Per-player progress of a Zelda's Lullaby performance: whether the block scan has run and
     * where the matching bottle stands. Entries are created when the lullaby sound starts and
     * removed on success, on release or when a new use begins.
     */
    private final Map<UUID, LullabyUseState> lullabyStates = new HashMap<>();
    /**
     * Song currently being performed, per player. An entry exists only from a successful
     * beginRecognizedSong until the next use or release, and its presence both blocks a second
     * song and drives onUseTick.
     */
    private final Map<UUID, ActiveSongUseState> activeSongStates = new HashMap<>();

    public OcarinaFairyItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns the PlayerPersisted compound inside the player's Forge persistent data, adding an
     * empty one first if the key is absent, so callers can read unlock flags such as
     * hasUnlockedSong3 without null checks.
     */
    public static CompoundTag getPersistTag(Player player) {
        CompoundTag playerTag = player.getPersistentData();
        if (!playerTag.contains("PlayerPersisted")) {
            playerTag.put("PlayerPersisted", new CompoundTag());
        }
        return playerTag.getCompound("PlayerPersisted");
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000; // Hold for up to an hour (effectively infinite)
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        return false;
    }

    /**
     * CUSTOM leaves the held-item animation to the client extension registered in initializeClient
     * instead of a vanilla use pose.
     */
    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.CUSTOM;
    }

    /**
     * Returning false keeps a left click with the ocarina from breaking blocks.
     */
    @Override
    public boolean canAttackBlock(BlockState state, Level level, BlockPos pos, Player player) {
        return false;
    }

    /**
     * Starts the hold that every song effect depends on. Off-hand use, and use during the item
     * cooldown, fail, so nothing channels. On the server, any leftover song, lullaby and
     * note-input state for the player is dropped first, so a new hold never resumes an old
     * performance. startUsingItem with a consume result makes the game call onUseTick each tick
     * until release or stopUsingItem.
     */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        
        // Only allow usage from the main hand
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResultHolder.fail(stack);
        }
        
        if (player.getCooldowns().isOnCooldown(stack.getItem())) {
            return InteractionResultHolder.fail(stack);
        }

        if (!level.isClientSide) {
            // Reset any previous song states
            activeSongStates.remove(player.getUUID());
            lullabyStates.remove(player.getUUID());
            OcarinaSongInputTracker.reset(player);
        }

        // Start channeling the ocarina immediately.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(stack);
    }

    /**
     * A song is usable when its id maps to a known OcarinaSong and the player's persist tag holds
     * true for hasUnlockedSong plus the id. Song of Time also needs an OcarinaOfTimeItem stack. An
     * unknown id or a missing flag yields false, since getBoolean reads an absent key as false.
     */
    public boolean isSongAvailable(ItemStack stack, CompoundTag persistTag, int songNum) {
        OcarinaSong song = OcarinaSong.fromId(songNum);
        if (song == null) {
            return false;
        }
        if (song == OcarinaSong.SONG_OF_TIME && !(stack.getItem() instanceof OcarinaOfTimeItem)) {
            return false;
        }
        return persistTag.getBoolean("hasUnlockedSong" + songNum);
    }

    /**
     * Packs availability into bits, with song id n setting bit n - 1. For example, if only the
     * songs with ids 1 and 3 are available, the mask is 1 | 4 = 5.
     */
    public int getAvailableSongMask(ItemStack stack, CompoundTag persistTag) {
        int mask = 0;
        for (OcarinaSong song : OcarinaSong.values()) {
            int songNum = song.getId();
            if (isSongAvailable(stack, persistTag, songNum)) {
                mask |= 1 << (songNum - 1);
            }
        }
        return mask;
    }

    /**
     * Returns the id of the first available song in enum declaration order, or -1 when none is
     * available.
     */
    public int findFirstAvailableSong(ItemStack stack, CompoundTag persistTag) {
        for (OcarinaSong song : OcarinaSong.values()) {
            int songNum = song.getId();
            if (isSongAvailable(stack, persistTag, songNum)) {
                return songNum;
            }
        }
        return -1;
    }

    /**
     * Stores a song choice on the stack as its number plus a translation key for the tooltip.
     * Free-play numbers, as judged by OcarinaPlayMode, skip the unlock check and use that class's
     * key. Other numbers must pass isSongAvailable; on failure the stack tag is left untouched and
     * false is returned.
     */
    public boolean selectSong(ItemStack stack, CompoundTag persistTag, int songNum) {
        if (OcarinaPlayMode.isFreePlay(songNum)) {
            stack.getOrCreateTag().putInt(ModComponents.SONG_NUMBER, songNum);
            stack.getOrCreateTag().putString(ModComponents.SONG_NAME, OcarinaPlayMode.getTranslationKey(songNum));
            return true;
        }
        if (!isSongAvailable(stack, persistTag, songNum)) {
            return false;
        }
        stack.getOrCreateTag().putInt(ModComponents.SONG_NUMBER, songNum);
        stack.getOrCreateTag().putString(ModComponents.SONG_NAME, getSongTranslationKey(songNum));
        return true;
    }

    /**
     * Tooltip key for a song id; for example, song 2 gives tooltip.mastersword.ocarina.song2.
     * appendHoverText translates whatever key selectSong stored.
     */
    private String getSongTranslationKey(int songNum) {
        return "tooltip.mastersword.ocarina.song" + songNum;
    }

    /**
     * Registers a recognized song for a player who is channelling. It succeeds only if the player
     * is using an item in the main hand, that item matches this stack's item, no song is already
     * active, the item is off cooldown and the song is unlocked for this stack. The start tick is
     * the current game time; onUseTick measures elapsed time from it and plays the sound on its
     * first tick.
     */
    public boolean beginRecognizedSong(ServerPlayer player, ItemStack stack, int songNum) {
        if (!player.isUsingItem() || player.getUsedItemHand() != InteractionHand.MAIN_HAND) {
            return false;
        }
        if (player.getUseItem().getItem() != stack.getItem()) {
            return false;
        }
        if (activeSongStates.containsKey(player.getUUID()) || player.getCooldowns().isOnCooldown(stack.getItem())) {
            return false;
        }

        CompoundTag persistTag = getPersistTag(player);
        if (!isSongAvailable(stack, persistTag, songNum)) {
            return false;
        }

        activeSongStates.put(player.getUUID(), new ActiveSongUseState(songNum, player.level().getGameTime()));
        return true;
    }

    /**
     * True from beginRecognizedSong until use or releaseUsing removes the player's entry.
     */
    public boolean isSongPerforming(Player player) {
        return activeSongStates.containsKey(player.getUUID());
    }

    /**
     * Runs each tick of the hold and drives the active song. Off-hand use is stopped at once, on
     * either side. Song logic then runs only on the server, only while an OcarinaFairyItem is in
     * the main hand and only while a song entry exists. Each song branch waits until elapsedTicks
     * reaches its threshold, applies its effect, usually sets a cooldown for non-creative players,
     * and calls stopUsingItem to end the hold.
     */
    @Override
    public void onUseTick(Level level, LivingEntity livingEntity, ItemStack stack, int ticks) {
        if (livingEntity instanceof Player player && player.getUsedItemHand() != InteractionHand.MAIN_HAND) {
            player.stopUsingItem();
            return;
        }
        if (!level.isClientSide && livingEntity instanceof Player player) {
            if (!(player.getItemInHand(InteractionHand.MAIN_HAND).getItem() instanceof OcarinaFairyItem)) {
                return;
            }

            ActiveSongUseState activeSong = activeSongStates.get(player.getUUID());
            if (activeSong == null) {
                return;
            }

            int songNum = activeSong.songNum;
            // Elapsed ticks come from game time rather than the ticks argument, so a song
            // recognized 30 ticks into a hold still needs its full threshold. The max clamps a
            // negative difference to 0.
            int elapsedTicks = (int) Math.max(0, level.getGameTime() - activeSong.startedAtTick);
            
            // Play song sound at the beginning ONLY
            if (!activeSong.soundStarted) {
                playRecognizedSongSound(level, player, songNum);
                activeSong.soundStarted = true;
            }
            
            // nextInt(11) == 0 is a 1 in 11 chance, so about one note particle appears every 11
            // ticks while playing.
            if (level.random.nextInt(11) == 0) {
                this.spawnNoteParticle(level, livingEntity);
            }

            // Song of Time
            if (songNum == OcarinaSong.SONG_OF_TIME.getId()) {
                // Song of Time: after 180 ticks (9 seconds at 20 ticks per second) the player is
                // sent to their respawn point. The 1200-tick cooldown (one minute) is set only
                // when a respawn position exists; without one, the player gets a message and the
                // hold ends with no cooldown.
                if (elapsedTicks >= 180) {
                    ServerPlayer serverPlayer = (ServerPlayer) player;
                    if (serverPlayer.getRespawnPosition() != null) {
                        if (!player.isCreative()) {
                            player.getCooldowns().addCooldown(this, 1200);
                        }
                        player.stopUsingItem();
                        
                        // getLevel returns null for a dimension the server does not have; the hold
                        // has already ended with its cooldown, but no teleport happens then.
                        ServerLevel dimension = serverPlayer.getServer().getLevel(serverPlayer.getRespawnDimension());
                        if (dimension != null) {
                            // The player lands at the respawn block's integer coordinates, facing
                            // the stored respawn yaw and keeping the current pitch.
                            serverPlayer.teleportTo(dimension, serverPlayer.getRespawnPosition().getX(),
                                    serverPlayer.getRespawnPosition().getY(), serverPlayer.getRespawnPosition().getZ(),
                                    serverPlayer.getRespawnAngle(), serverPlayer.getXRot());
                        }
                    } else {
                        player.sendSystemMessage(Component.translatable("message.mastersword.no_spawn_location"));
                        player.stopUsingItem();
                    }
                }
            }
            
            // Epona's Song
            else if (songNum == OcarinaSong.EPONAS_SONG.getId()) {
                // The capability stores the UUID string of the player's summoned horse; if the
                // player has no such capability, a new AbilityCapability object is used.
                AbilityCapability ability = player.getCapability(AbilityCapabilityProvider.ABILITY_CAPABILITY).orElseGet(AbilityCapability::new);
                
                // Epona's Song acts only while elapsedTicks is 120 or 121, and only in the
                // Overworld. If a stored horse UUID resolves to a loaded OcarinaHorseEntity, that
                // horse is moved beside the player. Otherwise a new saddled, tamed chestnut horse
                // owned by the player is spawned and its UUID stored, with iron horse armour added
                // when the stack is the Ocarina of Time.
                if (elapsedTicks >= 120 && elapsedTicks <= 121 && level.dimension() == Level.OVERWORLD) {
                    int eponaCooldown = 1200;
                    if (ability.getOcarinaHorse() != null && !ability.getOcarinaHorse().isEmpty()) {
                        // UUID.fromString throws IllegalArgumentException on a malformed string,
                        // so the stored value has to be one written by setOcarinaHorse below.
                        UUID horseUUID = UUID.fromString(ability.getOcarinaHorse());
                        ServerLevel serverLevel = (ServerLevel) level;

                        // getEntity finds only entities currently loaded in this level, so a horse
                        // in unloaded chunks leads to a new horse whose UUID replaces the stored
                        // one.
                        if (serverLevel.getEntity(horseUUID) instanceof OcarinaHorseEntity horse) {
                            // The offset places the horse two blocks in the player's facing
                            // direction, with each component truncated to a whole number. At yaw
                            // 0, sin is 0 and cos is 1, giving z + 2. At yaw 45 the parts are
                            // -1.41 and 1.41, truncated to x - 1 and z + 1.
                            horse.teleportTo(player.getX() + (int) (Math.sin(Math.toRadians(player.getRotationVector().y)) * -2),
                                    player.getY(),
                                    player.getZ() + (int) (Math.cos(Math.toRadians(player.getRotationVector().y)) * 2));
                            horse.resetTicksSinceLastInteraction();
                            if (!player.isCreative()) {
                                player.getCooldowns().addCooldown(this, eponaCooldown);
                            }
                        } else {
                            Horse newHorse = ModEntities.OCARINAHORSE.get().create(level);
                            if (newHorse != null) {
                                newHorse.setPos(player.getX() + (int) (Math.sin(Math.toRadians(player.getRotationVector().y)) * -2),
                                        player.getY(),
                                        player.getZ() + (int) (Math.cos(Math.toRadians(player.getRotationVector().y)) * 2));
                                newHorse.setTamed(true);
                                newHorse.setOwnerUUID(player.getUUID());
                                newHorse.setVariant(Variant.CHESTNUT);
                                newHorse.equipSaddle(new ItemStack(Items.SADDLE), null);
                                if (!player.isCreative()) {
                                    player.getCooldowns().addCooldown(this, eponaCooldown);
                                }
                                if (stack.is(ModItems.OCARINAOFTIME.get())) {
                                    newHorse.equipBodyArmor(player, new ItemStack(Items.IRON_HORSE_ARMOR));
                                }
                                level.addFreshEntity(newHorse);
                                ability.setOcarinaHorse(newHorse.getUUID().toString());
                            }
                        }
                    } else {
                        Horse horse = ModEntities.OCARINAHORSE.get().create(level);
                        if (horse != null) {
                            horse.setPos(player.getX() + (int) (Math.sin(Math.toRadians(player.getRotationVector().y)) * -2),
                                    player.getY(),
                                    player.getZ() + (int) (Math.cos(Math.toRadians(player.getRotationVector().y)) * 2));
                            horse.setTamed(true);
                            horse.setOwnerUUID(player.getUUID());
                            horse.equipSaddle(new ItemStack(Items.SADDLE), null);
                            horse.setVariant(Variant.CHESTNUT);
                            if (!player.isCreative()) {
                                player.getCooldowns().addCooldown(this, eponaCooldown);
                            }
                            if (stack.is(ModItems.OCARINAOFTIME.get())) {
                                horse.equipBodyArmor(player, new ItemStack(Items.IRON_HORSE_ARMOR));
                            }
                            level.addFreshEntity(horse);
                            ability.setOcarinaHorse(horse.getUUID().toString());
                        }
                    }
                }
                
                // From tick 135 the hold always ends. Outside the Overworld the player also sees
                // an action-bar message, since the summon window above was skipped there.
                if (elapsedTicks >= 135) {
                    if (level.dimension() != Level.OVERWORLD) {
                        player.displayClientMessage(
                                Component.translatable("message.mastersword.epona_song_not_allowed"), true);
                        player.stopUsingItem();
                    }
                    player.stopUsingItem();
                }
            }
            
            // Zelda's Lullaby
            else if (songNum == OcarinaSong.ZELDAS_LULLABY.getId()) {
                UUID playerId = player.getUUID();
                // The state normally comes from playRecognizedSongSound on the first tick;
                // computeIfAbsent covers a missing entry.
                LullabyUseState state = lullabyStates.computeIfAbsent(playerId, id -> new LullabyUseState());

                // The effect area is the player's bounding box grown by 30 blocks on every side,
                // the same reach as the block scan below.
                double range = 30.0;
                AABB area = player.getBoundingBox().inflate(range);
                BlockPos playerPos = player.blockPosition();

                BlockPos.MutableBlockPos checkPos = new BlockPos.MutableBlockPos();

                // The pattern scan visits every block in a 61 by 61 by 61 cube around the player
                // (226,981 positions) and runs once per performance, guarded by checkedPattern. It
                // looks for an empty Hylian bottle whose 16 surrounding positions, on the edge of
                // a 5 by 5 square at the same height, all hold fairy bottles.
                if (!state.checkedPattern) {
                    state.checkedPattern = true;
                    
                    outerLoop:
                    for (int x = -30; x <= 30; x++) {
                        for (int y = -30; y <= 30; y++) {
                            for (int z = -30; z <= 30; z++) {
                                checkPos.set(playerPos).move(x, y, z);
                                
                                if (level.getBlockState(checkPos).getBlock() == ModBlocks.HYLIAN_BOTTLE_EMPTY_BLOCK.get()) {
                                    // A set of block types makes the pattern match only when the
                                    // 16 ring positions hold 16 different fairy bottles. Because
                                    // isFairyBlock accepts exactly 16 types, each type must appear
                                    // once, and any repeat leaves the set smaller than 16.
                                    Set<Block> foundFairyBlocks = new HashSet<>();
                                    
                                    // Offsets list the 16 positions two blocks out from the centre
                                    // on the same layer: the full rows at z = -2 and z = 2, plus
                                    // the x = -2 and x = 2 columns between them.
                                    int[][] offsets = {
                                        {-2, 0, -2}, {-1, 0, -2}, {0, 0, -2}, {1, 0, -2}, {2, 0, -2},
                                        {-2, 0, -1},                               {2, 0, -1},
                                        {-2, 0, 0},                                {2, 0, 0},
                                        {-2, 0, 1},                               {2, 0, 1},
                                        {-2, 0, 2}, {-1, 0, 2}, {0, 0, 2}, {1, 0, 2}, {2, 0, 2}
                                    };

                                    for (int[] offset : offsets) {
                                        BlockPos offsetPos = checkPos.offset(offset[0], offset[1], offset[2]);
                                        Block blockAtPos = level.getBlockState(offsetPos).getBlock();
                                        // One non-fairy block rejects this candidate; clearing the
                                        // set makes the size check below fail, and the scan moves
                                        // on to the next position.
                                        if (!isFairyBlock(blockAtPos)) {
                                            foundFairyBlocks.clear();
                                            break;
                                        } else {
                                            foundFairyBlocks.add(blockAtPos);
                                        }
                                    }

                                    if (foundFairyBlocks.size() == 16) {
                                        state.foundPattern = true;
                                        // immutable is needed because checkPos is mutated on every
                                        // iteration.
                                        state.goldenBottlePos = checkPos.immutable();
                                        // The first match in x, then y, then z order, counting up
                                        // from -30, wins, and the labelled break ends all three
                                        // loops.
                                        break outerLoop;
                                    }
                                }
                            }
                        }
                    }
                }

                if (state.foundPattern && state.goldenBottlePos != null) {
                    // Once a pattern is known, the spiral particle effect starts 10 ticks into the
                    // song and grows until the conversion at 180 ticks.
                    if (elapsedTicks >= 10) {
                        spawnParticleEffect(level, state.goldenBottlePos, elapsedTicks);
                    }

                    // At 180 ticks the centre bottle and the 16 fairy bottles are replaced by air,
                    // then a golden fairy bottle is placed at the centre. The positions are not
                    // re-checked, so whatever stands there at that tick is removed.
                    if (elapsedTicks >= 180) {
                        level.setBlock(state.goldenBottlePos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);

                        int[][] offsets = {
                            {-2, 0, -2}, {-1, 0, -2}, {0, 0, -2}, {1, 0, -2}, {2, 0, -2},
                            {-2, 0, -1},                               {2, 0, -1},
                            {-2, 0, 0},                                {2, 0, 0},
                            {-2, 0, 1},                               {2, 0, 1},
                            {-2, 0, 2}, {-1, 0, 2}, {0, 0, 2}, {1, 0, 2}, {2, 0, 2}
                        };
                        for (int[] offset : offsets) {
                            BlockPos offsetPos = state.goldenBottlePos.offset(offset[0], offset[1], offset[2]);
                            level.setBlock(offsetPos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
                        }

                        // trySetValue sets LEVEL to 10 only if the block's state has that
                        // property; otherwise it returns the default state unchanged.
                        BlockState goldenFairyBlockState = ModBlocks.HYLIAN_BOTTLE_GOLDEN_FAIRY_BLOCK.get().defaultBlockState()
                                .trySetValue(BlockStateProperties.LEVEL, 10);
                        level.setBlock(state.goldenBottlePos, goldenFairyBlockState, Block.UPDATE_ALL);

                        level.playSound(null, player, ModSounds.FANFARE_ITEM.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
                        // Removing the state here keeps this conversion from running again on a
                        // later tick.
                        lullabyStates.remove(playerId);
                    }
                }

                // Healing effects apply at 180 ticks whether or not a pattern was found. Healing
                // fairies in range glow for 600 ticks. Every living entity that is neither an
                // Enemy nor an armour stand, the player and the fairies included, gets
                // Regeneration II for 180 ticks, and Lon Lon cows also have their milk timer
                // reset. Undead enemies get Wither II for 180 ticks instead, and other enemies are
                // left alone.
                if (elapsedTicks >= 180) {
                    List<HealingFairyEntity> fairies = level.getEntitiesOfClass(HealingFairyEntity.class, area);
                    for (HealingFairyEntity fairy : fairies) {
                        fairy.addEffect(new MobEffectInstance(MobEffects.GLOWING, 600));
                    }

                    List<LivingEntity> livingEntities = level.getEntitiesOfClass(LivingEntity.class, area);
                    for (LivingEntity entity : livingEntities) {
                        if (!(entity instanceof Enemy) && !(entity instanceof ArmorStand)) {
                            entity.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 180, 1));
                            if (entity instanceof LonLonCowEntity cow) {
                                cow.resetMilkTimer();
                            }
                        } else if (entity instanceof Enemy && entity.getType().is(EntityTypeTags.UNDEAD)) {
                            entity.addEffect(new MobEffectInstance(MobEffects.WITHER, 180, 1));
                        }
                    }

                    // The cooldown is 1200 ticks, and ending the hold here is the only way this
                    // branch stops the lullaby on its own.
                    if (!player.isCreative()) {
                        player.getCooldowns().addCooldown(this, 1200);
                    }
                    player.stopUsingItem();
                }
            }
            
            // Song of Storms
            else if (songNum == OcarinaSong.SONG_OF_STORMS.getId()) {
                // A disabled song is refused on its first tick with an action-bar message, a
                // 20-tick cooldown that also applies in creative, and an immediate stop. The song
                // sound has already started by then.
                if (!MasterSwordCommonConfigs.ENABLE_SONG_OF_STORMS.get()) {
                    player.displayClientMessage(Component.translatable("message.mastersword.disabled_song_of_storms"), true);
                    player.getCooldowns().addCooldown(this, 20);
                    player.stopUsingItem();
                    return;
                }

                // At 80 ticks the weather changes. With the weather2 mod loaded, the work is
                // handed to Weather2Compatibility. Otherwise vanilla weather is toggled: any rain
                // or thunder clears both, and clear skies start rain with thunder.
                if (elapsedTicks >= 80 && player instanceof ServerPlayer serverPlayer) {
                    if (ModList.get().isLoaded("weather2")) {
                        Weather2Compatibility.handleSongOfStorms(serverPlayer);
                    } else {
                        LevelData levelData = level.getLevelData();
                        boolean isRainingOrStorming = levelData.isRaining() || levelData.isThundering();
                        if (level instanceof ServerLevel serverLevel) {
                            serverLevel.setWeatherParameters(0, 0, !isRainingOrStorming, !isRainingOrStorming);
                        }
                    }
                    if (!player.isCreative()) {
                        // 600 ticks is a 30-second cooldown.
                        player.getCooldowns().addCooldown(this, 600);
                    }
                    player.stopUsingItem();
                }
            }
            
            // Sun's Song
            else if (songNum == OcarinaSong.SUNS_SONG.getId()) {
                // Same refusal path as Song of Storms when the config disables this song.
                if (!MasterSwordCommonConfigs.ENABLE_SUNS_SONG.get()) {
                    player.displayClientMessage(Component.translatable("message.mastersword.disabled_sun_of_storms"), true);
                    player.getCooldowns().addCooldown(this, 20);
                    player.stopUsingItem();
                    return;
                }

                // Sun's Song skips time forward to the next dusk or dawn after 85 ticks: by day
                // (time of day below 13000) the target is 13000, and at night it is 1000. The
                // modulo keeps the jump between 0 and 23999 ticks, so time never goes backward.
                // For example, at 6000 the jump is (13000 - 6000 + 24000) % 24000 = 7000, and at
                // 18000 it is (1000 - 18000 + 24000) % 24000 = 7000.
                if (elapsedTicks >= 85) {
                    boolean isDay = level.getDayTime() % 24000L < 13000L;
                    
                    if (level instanceof ServerLevel serverLevel) {
                        long currentTime = serverLevel.getDayTime();
                        long timeOfDay = currentTime % 24000L;
                        long targetTime = isDay ? 13000L : 1000L;
                        long ticksToAdd = (targetTime - timeOfDay + 24000L) % 24000L;
                        // Adding to the full day time, rather than setting only the time of day,
                        // keeps the day count.
                        serverLevel.setDayTime(currentTime + ticksToAdd);

                        if (!player.isCreative()) {
                            player.getCooldowns().addCooldown(this, 600);
                        }
                        player.stopUsingItem();
                    }
                }
            }
        }
    }

    /**
     * Plays the song's sound at the player with no excluded listener, so the player and everyone
     * nearby hear it; a volume above 1, as for Sun's Song, widens how far away it is heard. The
     * lullaby case also installs a fresh LullabyUseState, so the block scan runs again for each
     * performance. Constants not named here play nothing.
     */
    private void playRecognizedSongSound(Level level, Player player, int songNum) {
        OcarinaSong song = OcarinaSong.fromId(songNum);
        if (song == null) {
            return;
        }
        switch (song) {
            case SONG_OF_TIME -> level.playSound(null, player, ModSounds.SONG_OF_TIME.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            case EPONAS_SONG -> level.playSound(null, player, ModSounds.EPONAS_SONG.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
            case ZELDAS_LULLABY -> {
                lullabyStates.put(player.getUUID(), new LullabyUseState());
                level.playSound(null, player, ModSounds.ZELDAS_LULLABY.get(), SoundSource.PLAYERS, 0.8F, 1.0F);
            }
            case SONG_OF_STORMS -> level.playSound(null, player, ModSounds.SONG_OF_STORMS.get(), SoundSource.PLAYERS, 0.7F, 1.0F);
            case SUNS_SONG -> level.playSound(null, player, ModSounds.SUNS_SONG.get(), SoundSource.PLAYERS, 2.5F, 1.0F);
        }
    }

    /**
     * Accepts exactly the 16 fairy bottle block types that the lullaby ring must contain; the
     * empty and golden bottles are not among them.
     */
    private boolean isFairyBlock(Block block) {
        return block == ModBlocks.HYLIAN_BOTTLE_NAVI_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_TATL_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_TAEL_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_CIELA_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_LEAF_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_NERI_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_WHITE_FAIRY_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_GRAY_FAIRY_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_BLACK_FAIRY_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_ORANGE_FAIRY_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_LIME_FAIRY_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_GREEN_FAIRY_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_CYAN_FAIRY_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_PURPLE_FAIRY_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_MAGENTA_FAIRY_BLOCK.get() ||
               block == ModBlocks.HYLIAN_BOTTLE_BROWN_FAIRY_BLOCK.get();
    }

    /**
     * Draws a rising spiral of rings over the bottle. The ring count grows by one every 4 ticks up
     * to 45: at tick 10 there are 1 + 10 / 4 = 3 rings, and the cap is reached at tick 176. Ring i
     * has radius 0.4 + 0.03 i and sits 0.15 i above the block, so the top ring has radius 1.72 at
     * height 6.6. Each ring has 6 particles 60 degrees apart, turned 8 degrees per tick so the
     * spiral rotates.
     */
    private void spawnParticleEffect(Level level, BlockPos pos, int ticks) {
        int maxCircles = 45;
        int numCircles = Math.min(1 + (ticks / 4), maxCircles);
        
        double radiusIncrement = 0.03;
        double heightIncrement = 0.15;
        double rotationSpeed = 8.0;
        
        double rotationAngle = Math.toRadians(ticks * rotationSpeed);

        for (int i = 0; i < numCircles; i++) {
            double radius = 0.4 + (i * radiusIncrement);
            double height = i * heightIncrement;

            for (int j = 0; j < 360; j += 60) {
                double angle = Math.toRadians(j) + rotationAngle;
                
                // Adding 0.5 centres the rings on the block rather than on its corner.
                double particleX = pos.getX() + 0.5 + radius * Math.cos(angle);
                double particleY = pos.getY() + height;
                double particleZ = pos.getZ() + 0.5 + radius * Math.sin(angle);
                
                ColoredParticleType.ColoredParticleData particleData = 
                    new ColoredParticleType.ColoredParticleData(0.765f, 0.620f, 0.243f);
                ParticleHelper.spawnParticle(level, particleData, particleX, particleY, particleZ, 0, 0, 0);
            }
        }
    }

    /**
     * Ends a performance on release, however long the hold lasted. Song, lullaby and note-input
     * state are cleared on the server, and a StopSongSoundS2CPacket carrying the player's entity
     * id goes to the player and to everyone tracking them.
     */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity livingEntity, int count) {
        if (!level.isClientSide && livingEntity instanceof Player player) {
            // Clear states regardless of how much time passed
            activeSongStates.remove(player.getUUID());
            lullabyStates.remove(player.getUUID());
            OcarinaSongInputTracker.reset(player);
            
            ModMessages.sendToTrackingAndSelf(new StopSongSoundS2CPacket(player.getId()), player);
        }
    }

    /**
     * Tooltip lines are a blank spacer, then control hints whose keybind components show the
     * player's current bindings, then a flavour line chosen by whether the stack is an Ocarina of
     * Time. When the stack tag has a non-blank song name, a header and that name, translated as a
     * key, follow.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        tooltipComponents.add(Component.literal(""));
        tooltipComponents.add(Component.translatable("tooltip.mastersword.ocarina.controls_play", Component.keybind("key.use"))
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltipComponents.add(Component.translatable("tooltip.mastersword.ocarina.controls_select", Component.keybind("key.mastersword.ocarina_song_menu"))
                .withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltipComponents.add(Component.translatable("tooltip.mastersword.ocarina.controls_song_keys",
                        Component.keybind("key.mastersword.ocarina_d4"), Component.keybind("key.mastersword.ocarina_f4"),
                        Component.keybind("key.mastersword.ocarina_a4"), Component.keybind("key.mastersword.ocarina_b4"),
                        Component.keybind("key.mastersword.ocarina_d5"))
                .withStyle(ChatFormatting.GRAY));
        tooltipComponents.add(Component.translatable("tooltip.mastersword.ocarina.controls_configurable")
                .withStyle(ChatFormatting.DARK_GRAY));

        if (stack.getItem() instanceof net.elmeno.mastersword.item.custom.OcarinaOfTimeItem) {
            tooltipComponents.add(Component.translatable("tooltip.mastersword.ocarina_of_time.tooltip1").withStyle(ChatFormatting.ITALIC));
        } else {
            tooltipComponents.add(Component.translatable("tooltip.mastersword.ocarina_fairy.tooltip1").withStyle(ChatFormatting.ITALIC));
        }

        // getString returns an empty string for a missing key, so an ocarina with no selection
        // shows no song section.
        String songName = stack.getOrCreateTag().getString(ModComponents.SONG_NAME);
        if (songName != null && !songName.isBlank()) {
            tooltipComponents.add(Component.literal(""));
            tooltipComponents.add(Component.translatable("tooltip.mastersword.ocarina.tooltip2").withStyle(ChatFormatting.YELLOW));
            tooltipComponents.add(Component.translatable(songName).withStyle(ChatFormatting.AQUA));
        }
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    /**
     * This returns the fairy ocarina name in gray for every stack it is asked about.
     */
    @Override
    public net.minecraft.network.chat.MutableComponent getName(ItemStack stack) {
        return Component.translatable("item.mastersword.ocarina_fairy").withStyle(ChatFormatting.GRAY);
    }

    /**
     * Client rendering hooks: the third-person arm pose and the first-person hand transform while
     * playing.
     */
    @Override
    public void initializeClient(java.util.function.Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private static final net.minecraft.client.model.HumanoidModel.ArmPose OCARINA_PLAY_POSE = net.minecraft.client.model.HumanoidModel.ArmPose.CROSSBOW_HOLD;

            // Uses the crossbow-hold pose, which raises both arms, while the entity is actively
            // using the item in this hand; otherwise it uses the normal held-item pose.
            @Override
            public net.minecraft.client.model.HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
                if (!itemStack.isEmpty() && entityLiving.getUsedItemHand() == hand && entityLiving.getUseItemRemainingTicks() > 0) {
                    return OCARINA_PLAY_POSE;
                }
                return net.minecraft.client.model.HumanoidModel.ArmPose.ITEM;
            }

            // First-person transform for the hand holding the ocarina. Returning true tells Forge
            // the transform is complete and replaces the default one; false keeps the vanilla
            // transform. direction is 1 for the right arm and -1 for the left, so offsets and
            // scale mirror.
            @Override
            public boolean applyForgeHandTransform(com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.client.player.LocalPlayer player, net.minecraft.world.entity.HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                int direction = arm == net.minecraft.world.entity.HumanoidArm.RIGHT ? 1 : -1;
                applyItemArmTransform(poseStack, arm);

                if (swingProcess > 0.0F) {
                    // f is sin(sqrt(s) * pi): 0 at the start and end of a swing and 1 at s = 0.25,
                    // so the tilts peak at 20, -20 and 80 degrees early in the swing.
                    float f = net.minecraft.util.Mth.sin(net.minecraft.util.Mth.sqrt(swingProcess) * (float)Math.PI);
                    poseStack.mulPose(com.mojang.math.Axis.YP.rotationDegrees(f * 20.0F));
                    poseStack.mulPose(com.mojang.math.Axis.XP.rotationDegrees(-f * 20.0F));
                    poseStack.mulPose(com.mojang.math.Axis.ZP.rotationDegrees(f * 80.0F));
                    return true;
                } else if (player.isUsingItem() && player.getUseItem() == itemInHand) {
                    // timeLeft grows by one per tick: the use duration minus the remaining ticks,
                    // plus partialTick for smoothing, minus 1. Its sine gives a small vertical bob
                    // of at most 0.0038.
                    float timeLeft = itemInHand.getUseDuration(player) - ((float)player.getUseItemRemainingTicks() - partialTick + 1.0F);
                    float sin = net.minecraft.util.Mth.sin((timeLeft - 0.1F) * 1.3F);
                    
                    // Move along X (side), Y (up, with a slight bob), Z (forward)
                    poseStack.translate(direction * -0.6D, (sin * 0.0038F) + 0.1D, 0.0D);
                    
                    // Slightly rotate on Z (diagonal tilt)
                    poseStack.mulPose(com.mojang.math.Axis.ZN.rotationDegrees(20.0F));
                    
                    // Scale: X (side-to-side, mirrored per arm), Y, Z
                    poseStack.scale(direction * 1.0f, 0.7f, 0.5f);
                    
                    return true;
                }

                return false;
            }

            // Base offset shared by the swing and play branches, mirrored by arm through i.
            private void applyItemArmTransform(com.mojang.blaze3d.vertex.PoseStack poseStack, net.minecraft.world.entity.HumanoidArm arm) {
                int i = arm == net.minecraft.world.entity.HumanoidArm.RIGHT ? 1 : -1;
                // Lower and shift back away from the crosshair
                poseStack.translate(i * 0.56F, -0.52F, -0.72F);
            }
        });
    }

    /**
     * Spawns a note particle near the holding entity's head.
     */
    public void spawnNoteParticle(Level level, LivingEntity entity) {
        // Base basis vectors
        Vec3 bx = new Vec3(1.0, 0.0, 0.0);
        Vec3 by = new Vec3(0.0, 1.0, 0.0);
        Vec3 bz = new Vec3(0.0, 0.0, 1.0);
        
        // The three unit axes are turned by the head's pitch and then its yaw, so that a local
        // offset with x sideways, y up and z forward maps into world space. Angles are negated and
        // converted to radians, and the head yaw is wrapped to the range -180 to 180 first.
        float toRad = (float) (Math.PI / 180.0);
        float xRot = -entity.getXRot() * toRad;
        float yRot = -Mth.wrapDegrees(entity.yHeadRot) * toRad;
        
        // Rotate the basis vectors by the entity's head rotation to align with lookAngle
        bx = bx.xRot(xRot).yRot(yRot);
        by = by.xRot(xRot).yRot(yRot);
        bz = bz.xRot(xRot).yRot(yRot);
        
        // Generate local spawn vector
        Vec3 armVec = new Vec3(0.0, 0.0, 0.28 + level.random.nextFloat() * 0.5);
        
        // Mirror the offset depending on which side holds the item
        int mirror = ((entity.getMainArm() == HumanoidArm.RIGHT ? 1 : 0) ^ (entity.getUsedItemHand() == InteractionHand.MAIN_HAND ? 1 : 0)) != 0 ? -1 : 1;
        // mirror is 1 when the item is in the entity's right hand and -1 when it is in the left. A
        // right-handed entity using the main hand gives 1 xor 1 = 0, hence 1; using the off hand
        // gives 1 xor 0 = 1, hence -1. The forward offset of 0.28 to 0.78 is then turned a quarter
        // turn sideways by that sign, then lifted 0.15 and pushed 0.1 forward.
        armVec = armVec.yRot((float) (-Math.PI / 2.0 * mirror)).add(0.0, 0.15, 0.1);
        
        // Map the local arm vector using the strictly entity-relative basis vectors
        Vec3 newV = bx.scale(armVec.x).add(by.scale(armVec.y)).add(bz.scale(armVec.z));
        
        // The offset is added to the entity's position horizontally and to its eye height
        // vertically.
        double x = entity.getX() + newV.x;
        double y = entity.getEyeY() + newV.y;
        double z = entity.getZ() + newV.z;
        
        // Spawn note or air bubble depending on water/air
        net.minecraft.core.particles.SimpleParticleType particle = entity.isUnderWater() ? ParticleTypes.BUBBLE : ParticleTypes.NOTE;
        // Underwater, a bubble replaces the note. The x argument, nextInt(24) / 24.0, takes 24
        // steps from 0 to 23/24; for vanilla note particles this value picks the colour, as note
        // blocks do.
        net.elmeno.mastersword.util.ParticleHelper.spawnParticle(level, particle, x, y, z, level.random.nextInt(24) / 24.0, 0, 0);
    }

    /**
     * Holds the song id, the game tick it started and whether its sound has played, so onUseTick
     * can time effects and play the sound only once.
     */
    private static class ActiveSongUseState {
        private final int songNum;
        private final long startedAtTick;
        private boolean soundStarted;

        private ActiveSongUseState(int songNum, long startedAtTick) {
            this.songNum = songNum;
            this.startedAtTick = startedAtTick;
        }
    }

    /**
     * checkedPattern limits the block scan to once per performance; foundPattern and
     * goldenBottlePos are set together when a ring matches.
     */
    private static class LullabyUseState {
        private boolean checkedPattern;
        private boolean foundPattern;
        private BlockPos goldenBottlePos;
    }
}
