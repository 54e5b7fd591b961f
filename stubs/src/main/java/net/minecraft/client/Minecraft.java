// Stand-in for Minecraft 1.20.1 net.minecraft.client.Minecraft: the client singleton; its player and level mirror a server player of the in-process game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import java.io.File;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;
    public final File gameDirectory;
    public final Options options;
    public final Font font;
    public final Gui gui;
    public final GameRenderer gameRenderer;
    public final ParticleEngine particleEngine;
    public final ParticleEngine f_91061_;
    public final KeyboardHandler keyboardHandler;
    public final MouseHandler mouseHandler;
    public LocalPlayer player;
    public LocalPlayer f_91074_;
    public ClientLevel level;
    public ClientLevel f_91073_;
    public Screen screen;
    public Screen f_91080_;
    private final Window window = new Window(854, 480);
    private final SoundManager soundManager = new SoundManager();
    private final EntityModelSet entityModels = new EntityModelSet();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher;
    private final ItemRenderer itemRenderer;
    private final EntityRenderDispatcher entityRenderDispatcher;
    private ServerPlayer serverPlayer;
    private boolean wasShiftKeyDown;

    public Minecraft(File gameDirectory) {
        instance = this;
        this.gameDirectory = gameDirectory;
        this.options = new Options(this, gameDirectory);
        this.font = new Font();
        this.blockEntityRenderDispatcher = new BlockEntityRenderDispatcher(font, entityModels, this::getItemRenderer);
        this.itemRenderer = new ItemRenderer(new BlockEntityWithoutLevelRenderer(blockEntityRenderDispatcher, entityModels));
        this.entityRenderDispatcher = new EntityRenderDispatcher(itemRenderer, font, entityModels);
        this.gui = new net.minecraftforge.client.gui.overlay.ForgeGui(this);
        this.gameRenderer = new GameRenderer(this);
        this.particleEngine = new ParticleEngine(null);
        this.f_91061_ = particleEngine;
        this.keyboardHandler = new KeyboardHandler(this);
        this.mouseHandler = new MouseHandler(this);
    }

    public static Minecraft getInstance() {
        if (instance == null) {
            // Builds a client in the working directory on the first call, where the game's
            // getInstance just returns the client made at startup.
            new Minecraft(new File("."));
        }
        return instance;
    }

    public static Minecraft m_91087_() {
        return getInstance();
    }

    // Makes the client side of a joined player: a ClientLevel for its dimension and a LocalPlayer with its profile, id and position.
    public LocalPlayer joinServerPlayer(ServerPlayer serverPlayer) {
        ServerPlayer previous = this.serverPlayer;
        this.serverPlayer = serverPlayer;
        if (level == null || previous == null || previous.level() != serverPlayer.level()) {
            // Entering a level ends on the game view: the screen open before (the level loading screen in the game) is closed.
            setScreen(null);
            setLevel(new ClientLevel(this, serverPlayer.level().dimension()));
        } else if (player != null) {
            level.removeEntity(player.getId(), Entity.RemovalReason.DISCARDED);
        }
        LocalPlayer localPlayer = net.minecraftforge.fml.loading.AccessorMixins.construct(LocalPlayer.class,
                new Class<?>[]{Minecraft.class, ClientLevel.class, com.mojang.authlib.GameProfile.class}, this, level, serverPlayer.getGameProfile());
        level.addEntity(serverPlayer.getId(), localPlayer);
        setPlayer(localPlayer);
        syncPlayerMirror();
        return localPlayer;
    }

    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    public void setLevel(ClientLevel level) {
        this.level = level;
        this.f_91073_ = level;
        particleEngine.setLevel(level);
    }

    private void setPlayer(LocalPlayer player) {
        this.player = player;
        this.f_91074_ = player;
    }

    public void clearLevel() {
        setScreen(null);
        setPlayer(null);
        setLevel(null);
        serverPlayer = null;
    }

    // The mirror takes level time, position, rotation, inventory stacks (same objects), item use, abilities and health from its server player.
    private void syncPlayerMirror() {
        LocalPlayer local = player;
        ServerPlayer source = serverPlayer;
        if (local == null || source == null) {
            return;
        }
        if (level != null) {
            level.setGameTime(source.level().getGameTime());
            level.setDayTime(source.level().getDayTime());
        }
        local.moveTo(source.getX(), source.getY(), source.getZ(), source.getYRot(), source.getXRot());
        Inventory from = source.getInventory();
        Inventory to = local.getInventory();
        for (int i = 0; i < from.getContainerSize(); i++) {
            if (to.getItem(i) != from.getItem(i)) {
                to.setItem(i, from.getItem(i));
            }
        }
        to.setSelectedSlot(from.selectedSlot());
        local.getAbilities().f_35937_ = source.getAbilities().f_35937_;
        local.getAbilities().f_35935_ = source.getAbilities().f_35935_;
        local.getAbilities().f_35936_ = source.getAbilities().f_35936_;
        local.getAbilities().f_35934_ = source.getAbilities().f_35934_;
        local.setHealth(source.getHealth());
        if (source.isUsingItem()) {
            if (!local.isUsingItem() || local.getUsedItemHand() != source.getUsedItemHand()) {
                local.startUsingItem(source.getUsedItemHand());
            }
        } else if (local.isUsingItem()) {
            local.stopUsingItem();
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        syncPlayerMirror();
        if (screen != null) {
            screen.m_86600_();
        }
        if (screen == null && player != null) {
            handleKeybinds();
        }
        if (player != null) {
            player.aiStep();
            // A changed shift key state reaches the server player, as the player command packet carries it.
            boolean shift = player.isShiftKeyDown();
            if (shift != wasShiftKeyDown && serverPlayer != null) {
                serverPlayer.setShiftKeyDown(shift);
            }
            wasShiftKeyDown = shift;
        }
        soundManager.tick(isPaused());
        particleEngine.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // The vanilla key actions the stand-in carries out, done on the server player as its packets would: hotbar, swap hands, drop, use.
    private void handleKeybinds() {
        for (int i = 0; i < 9; i++) {
            while (options.keyHotbarSlots[i].consumeClick()) {
                if (serverPlayer != null) {
                    serverPlayer.getInventory().setSelectedSlot(i);
                }
            }
        }
        while (options.keySwapOffhand.consumeClick()) {
            if (serverPlayer != null && !serverPlayer.isSpectator()) {
                ItemStack offhand = serverPlayer.getItemInHand(InteractionHand.OFF_HAND);
                serverPlayer.setItemInHand(InteractionHand.OFF_HAND, serverPlayer.getItemInHand(InteractionHand.MAIN_HAND));
                serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, offhand);
            }
        }
        while (options.keyDrop.consumeClick()) {
            if (serverPlayer != null && !serverPlayer.isSpectator()) {
                Inventory inventory = serverPlayer.getInventory();
                ItemStack selected = inventory.getSelected();
                if (!selected.isEmpty()) {
                    // Always drops one item, while the game drops the whole stack when Control is
                    // held.
                    serverPlayer.drop(inventory.removeItem(inventory.selectedSlot(), 1), true);
                }
            }
        }
        syncPlayerMirror();
        if (player.isUsingItem()) {
            if (!options.keyUse.isDown() && serverPlayer != null) {
                serverPlayer.releaseUsingItem();
                syncPlayerMirror();
            }
            while (options.keyAttack.consumeClick()) {
            }
            while (options.keyUse.consumeClick()) {
            }
        } else {
            while (options.keyAttack.consumeClick()) {
                startAttack();
            }
            // Only fresh clicks use the item; the game also repeats startUseItem while the use key
            // stays held and its right-click delay has run out.
            while (options.keyUse.consumeClick()) {
                startUseItem();
            }
        }
    }

    // Left click: an entity the look ray meets within 3 blocks (before any block within 4.5) is attacked by the server player, as
    // the attack packet does; a click meeting neither posts LeftClickEmpty on the client. The player swings either way.
    public void startAttack() {
        // No miss cooldown is kept, while the game ignores attack clicks for 10 ticks after a
        // click that hits nothing outside creative mode.
        if (player == null || serverPlayer == null) {
            return;
        }
        net.minecraft.world.phys.Vec3 eye = serverPlayer.getEyePosition();
        net.minecraft.world.phys.Vec3 look = serverPlayer.getLookAngle();
        net.minecraft.world.phys.Vec3 blockEnd = eye.add(look.scale(4.5));
        net.minecraft.world.phys.HitResult block = serverPlayer.level().clip(new net.minecraft.world.level.ClipContext(eye, blockEnd,
                net.minecraft.world.level.ClipContext.Block.OUTLINE, net.minecraft.world.level.ClipContext.Fluid.NONE, serverPlayer));
        // Reach is fixed at these survival values, while the game widens it to 6 blocks in
        // creative mode.
        double reach = block.getType() == net.minecraft.world.phys.HitResult.Type.MISS ? 3.0 : Math.min(3.0, block.getLocation().distanceTo(eye));
        net.minecraft.world.phys.Vec3 end = eye.add(look.scale(reach));
        Entity target = null;
        double best = Double.MAX_VALUE;
        for (Entity entity : serverPlayer.level().getEntities(serverPlayer, serverPlayer.getBoundingBox().expandTowards(look.scale(reach)).inflate(1.0),
                e -> !e.isSpectator() && e.isPickable())) {
            java.util.Optional<net.minecraft.world.phys.Vec3> point = entity.getBoundingBox().clip(eye, end);
            if (point.isPresent() && eye.distanceToSqr(point.get()) < best) {
                best = eye.distanceToSqr(point.get());
                target = entity;
            }
        }
        // A block in reach is not mined: only entities and misses are handled, while the game
        // starts breaking that block.
        if (target != null) {
            // The client runs the same attack on its side: unless the held item refuses it, the hurt call posts LivingAttackEvent there.
            ItemStack held = player.getMainHandItem();
            boolean refused = !held.isEmpty() && held.getItem().onLeftClickEntity(held, player, target);
            serverPlayer.attack(target);
            if (!refused && target instanceof net.minecraft.world.entity.LivingEntity living && target.isAttackable() && !target.skipAttackInteraction(player)) {
                MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingAttackEvent(living, player.damageSources().playerAttack(player),
                        (float) player.getAttributeValue(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE)));
            }
        } else if (block.getType() == net.minecraft.world.phys.HitResult.Type.MISS) {
            MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.player.PlayerInteractEvent.LeftClickEmpty(player));
        }
        player.swing(InteractionHand.MAIN_HAND);
        serverPlayer.swing(InteractionHand.MAIN_HAND);
    }

    // Right click without a block or entity in sight: posts the use-key event per hand, then uses the held item on the server player.
    public void startUseItem() {
        if (player == null || serverPlayer == null) {
            return;
        }
        for (InteractionHand hand : InteractionHand.values()) {
            InputEvent.InteractionKeyMappingTriggered event = new InputEvent.InteractionKeyMappingTriggered(1, options.keyUse, hand);
            // A cancelled event stops here without the swing the game does when the event asks for
            // one.
            if (MinecraftForge.EVENT_BUS.post(event)) {
                return;
            }
            ItemStack stack = serverPlayer.getItemInHand(hand);
            // Spectators are not checked here, while the game's server answers their item use with
            // a pass.
            if (stack.isEmpty() || serverPlayer.getCooldowns().isOnCooldown(stack.getItem())) {
                continue;
            }
            InteractionResultHolder<ItemStack> holder = stack.use(serverPlayer.level(), serverPlayer, hand);
            ItemStack result = holder.getObject();
            if (result != stack) {
                serverPlayer.setItemInHand(hand, result);
            }
            syncPlayerMirror();
            InteractionResult interaction = holder.getResult();
            // No arm swing follows, while the game swings the hand when the result asks for it and
            // marks the held item as used.
            if (interaction.consumesAction()) {
                return;
            }
        }
    }

    public void setScreen(Screen newScreen) {
        Screen old = screen;
        if (old != null && newScreen != old) {
            old.m_7861_();
        }
        // A null screen stays null, while the game opens the title screen when there is no level
        // and the death screen for a dead player.
        this.screen = newScreen;
        this.f_91080_ = newScreen;
        if (newScreen != null) {
            KeyMapping.releaseAll();
            newScreen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public void m_91152_(Screen newScreen) {
        setScreen(newScreen);
    }

    public boolean isPaused() {
        // Read from the screen on each call, while the game sets its pause flag once per frame and
        // only in unpublished single-player worlds.
        return screen != null && screen.m_7043_();
    }

    public boolean m_91104_() {
        return isPaused();
    }

    public float getFrameTime() {
        // Always 0, where the game returns the fraction of a tick passed since the last one.
        return 0.0F;
    }

    public float getPartialTick() {
        return getFrameTime();
    }

    public void execute(Runnable task) {
        task.run();
    }

    public boolean isSameThread() {
        // Always true, while the game compares the current thread with its render thread.
        return true;
    }

    public Window getWindow() {
        return window;
    }

    public Window m_91268_() {
        return getWindow();
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public SoundManager m_91106_() {
        return getSoundManager();
    }

    public ItemRenderer getItemRenderer() {
        return itemRenderer;
    }

    public ItemRenderer m_91291_() {
        return getItemRenderer();
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return blockEntityRenderDispatcher;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }
}
