/*
 * Detects an "instant spin" gesture on the client and turns a use-key press into a server request
 * for the spin. Each movement input update feeds the direction of the movement keys into a
 * rotation tracker held in static fields. Once the direction has turned about 350 degrees one way,
 * a short window is primed. A use-key press inside that window sends the packet and cancels the
 * normal use. While the player's persistent "standForAbility" flag is set, sneaking is also
 * suppressed.
 */
package net.elmeno.mastersword.events;

import net.elmeno.mastersword.config.MasterSwordCommonConfigs;
import net.elmeno.mastersword.mixin.LocalPlayerAccessor;
import net.elmeno.mastersword.network.ModMessages;
import net.elmeno.mastersword.network.packet.ExecuteInstaSpinC2SPacket;
import net.elmeno.mastersword.util.SpinAbilityMethod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "mastersword", value = Dist.CLIENT)
public class SpinAbilityEvent {
    /**
     * Longest allowed gap, in milliseconds, between movement samples; a longer pause drops the
     * partial gesture.
     */
    private static final long INSTANT_SPIN_INPUT_TIMEOUT = 200L;
    private static final long INSTANT_SPIN_CLICK_WINDOW = 200L;
    /**
     * A little under a full turn, about 6.109 radians.
     */
    private static final float REQUIRED_ROTATION = (float) Math.toRadians(350.0);

    private static float lastMovementAngle = 0.0f;
    private static float accumulatedRotation = 0.0f;
    private static int rotationDirection = 0;
    private static long lastMovementInputTime = 0L;
    private static boolean trackingInstantSpin = false;
    /**
     * Time in milliseconds up to which a use press fires the spin; 0 means not primed.
     * resetInstantSpinInput never clears it, so it must be zeroed separately.
     */
    private static long instantSpinPrimedUntil = 0L;

    @SubscribeEvent
    public static void onMovementInput(MovementInputUpdateEvent event) {
        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            resetInstantSpinInput();
            instantSpinPrimedUntil = 0L;
            return;
        }
        player.getItemInHand(InteractionHand.MAIN_HAND).getItem();

        // Prevent crouching when standing for ability
        if (player.getPersistentData().getBoolean("standForAbility")) {
            // Clears sneak on both the input and the player's crouch state through the accessor.
            event.getInput().shiftKeyDown = false;
            ((LocalPlayerAccessor) player).setCrouching(false);
        }

        if (!SpinAbilityMethod.canUseSpinAttack(player.getMainHandItem())) {
            resetInstantSpinInput();
            instantSpinPrimedUntil = 0L;
            return;
        }

        if (!MasterSwordCommonConfigs.ALLOW_INSTA_SPIN_ABILITY.get()) {
            resetInstantSpinInput();
            instantSpinPrimedUntil = 0L;
            return;
        }
        handleInstantSpinInput(event.getInput());
    }

    @SubscribeEvent
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        // Only use-item presses can fire the spin; attack and pick keys pass through.
        if (!event.isUseItem()) {
            return;
        }

        LocalPlayer player = Minecraft.getInstance().player;
        if (player == null) {
            return;
        }

        if (!SpinAbilityMethod.canUseSpinAttack(player.getMainHandItem())) {
            instantSpinPrimedUntil = 0L;
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: primed at 1000 gives 1200, so a press at 1250 only clears the window.
        if (currentTime > instantSpinPrimedUntil) {
            instantSpinPrimedUntil = 0L;
            return;
        }

        // A press while the item is cooling down uses up the window without sending anything.
        if (player.getCooldowns().isOnCooldown(player.getMainHandItem().getItem())) {
            instantSpinPrimedUntil = 0L;
            resetInstantSpinInput();
            return;
        }

        ModMessages.sendToServer(new ExecuteInstaSpinC2SPacket());
        instantSpinPrimedUntil = 0L;
        resetInstantSpinInput();
        // Cancelling keeps the normal use-item action from running on the same press.
        event.setCanceled(true);
    }

    private static void handleInstantSpinInput(Input input) {
        float forward = input.forwardImpulse;
        float sideways = input.leftImpulse;

        // Dead zone, so idle input neither starts tracking nor advances the timeout clock.
        if (Math.abs(forward) < 0.1f && Math.abs(sideways) < 0.1f) {
            return; // Not moving
        }

        long currentTime = System.currentTimeMillis();

        // Reset if too much time has passed
        if (trackingInstantSpin && currentTime - lastMovementInputTime > INSTANT_SPIN_INPUT_TIMEOUT) {
            resetInstantSpinInput();
        }

        // Forward alone gives 0 and a positive left impulse alone gives pi/2, so keyboard
        // directions differ in steps of pi/4.
        float currentAngle = (float) Math.atan2(sideways, forward);

        if (!trackingInstantSpin) {
            trackingInstantSpin = true;
            lastMovementAngle = currentAngle;
            lastMovementInputTime = currentTime;
            return;
        }

        // Wrapping into [-pi, pi] makes a step across the pi boundary count as small instead of
        // nearly a full turn.
        float angleDifference = normalizeAngle(currentAngle - lastMovementAngle);
        lastMovementAngle = currentAngle;
        lastMovementInputTime = currentTime;

        // Holding the same keys gives a difference of 0, which returns here, but the timestamp
        // above is already refreshed.
        if (Math.abs(angleDifference) < 0.05f) {
            return; // Ignore small adjustments
        }

        int currentRotationDirection = angleDifference > 0.0f ? 1 : -1;

        if (rotationDirection == 0) {
            rotationDirection = currentRotationDirection;
        }

        // Reversals under 0.35 radians are treated as jitter. A keyboard step of about 0.785
        // exceeds that and restarts tracking from the current angle.
        if (currentRotationDirection != rotationDirection) {
            // Allow significant direction changes to restart charge
            if (Math.abs(angleDifference) < 0.35f) {
                return;
            }
            resetInstantSpinInput();
            trackingInstantSpin = true;
            lastMovementAngle = currentAngle;
            lastMovementInputTime = currentTime;
            return;
        }

        accumulatedRotation += Math.abs(angleDifference);

        // With keyboard steps of pi/4, seven steps sum to about 5.50 and fall short, while eight
        // reach 6.28 and prime the window.
        if (accumulatedRotation >= REQUIRED_ROTATION) {
            instantSpinPrimedUntil = currentTime + INSTANT_SPIN_CLICK_WINDOW;
            resetInstantSpinInput();
        }
    }

    private static float normalizeAngle(float angle) {
        while (angle > Math.PI) {
            // Example: 5.5 becomes 5.5 minus 6.283, about -0.783.
            angle -= (float) (Math.PI * 2f);
        }
        while (angle < -Math.PI) {
            angle += (float) (Math.PI * 2f);
        }
        return angle;
    }

    private static void resetInstantSpinInput() {
        lastMovementAngle = 0.0f;
        accumulatedRotation = 0.0f;
        rotationDirection = 0;
        lastMovementInputTime = 0L;
        trackingInstantSpin = false;
    }
}
