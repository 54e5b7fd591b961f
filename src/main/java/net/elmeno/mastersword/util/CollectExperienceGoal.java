/*
 * Goal that sends a pet fairy to fetch experience orbs for its player owner. canUse either resumes
 * delivering an orb already riding the fairy, or scans nearby for the closest loose orb. tick
 * paths to that orb, mounts it on the fairy, then paths back and hands it over once the fairy is
 * close to the owner. The owner, targetOrb and returningToOwner fields are set in canUse, advanced
 * in tick and cleared in stop. The goal does not start while the fairy carries a FairyArrowEntity.
 */
package net.elmeno.mastersword.util;

import java.util.Comparator;
import java.util.EnumSet;

import net.elmeno.mastersword.entity.custom.BasePetFairyEntity;
import net.elmeno.mastersword.entity.custom.FairyArrowEntity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class CollectExperienceGoal extends Goal {
    /**
     * Distances are kept squared so they compare directly with distanceToSqr: an orb is picked up
     * within 1.5 blocks and delivered within 2 blocks.
     */
    private static final double PICKUP_DISTANCE_SQR = 1.5 * 1.5;
    private static final double DELIVERY_DISTANCE_SQR = 2.0 * 2.0;
    /**
     * A new search happens only after this many canUse calls have reached the search step; the
     * refresh interval limits how often the path is recomputed.
     */
    private static final int SEARCH_INTERVAL = 20;
    private static final int PATH_REFRESH_INTERVAL = 5;

    private final BasePetFairyEntity fairy;
    private final double speedModifier;
    private final double searchRange;

    private Player owner;
    private ExperienceOrb targetOrb;
    private boolean returningToOwner = false;
    /**
     * Counts down only when canUse gets past the passenger checks, and is reset to SEARCH_INTERVAL
     * after each scan, whether or not the scan found an orb.
     */
    private int searchCooldown = 0;
    private int pathCooldown = 0;

    public CollectExperienceGoal(BasePetFairyEntity fairy, double speedModifier, double searchRange) {
        this.fairy = fairy;
        this.speedModifier = speedModifier;
        this.searchRange = searchRange;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (fairy.level().isClientSide) {
            return false;
        }

        // The owner is refreshed on every canUse; a non-player or dead owner stops the goal from
        // starting.
        if (!(fairy.getOwner() instanceof Player player) || !player.isAlive()) {
            return false;
        }
        this.owner = player;

        boolean carryingArrow = fairy.getPassengers().stream()
                .anyMatch(p -> p instanceof FairyArrowEntity);
        if (carryingArrow) {
            return false;
        }

        // An orb already riding the fairy, for example after the goal was interrupted
        // mid-delivery, is resumed in delivery mode without waiting for the search cooldown.
        this.targetOrb = fairy.getPassengers().stream()
                .filter(p -> p instanceof ExperienceOrb)
                .map(p -> (ExperienceOrb) p)
                .findFirst()
                .orElse(null);

        if (this.targetOrb != null) {
            this.returningToOwner = true;
            return true;
        }

        if (searchCooldown > 0) {
            searchCooldown--;
            return false;
        }
        searchCooldown = SEARCH_INTERVAL;

        // Orbs that already ride something, including other fairies, are excluded, and the one
        // nearest to the fairy is chosen.
        this.targetOrb = fairy.level()
                .getEntitiesOfClass(
                        ExperienceOrb.class,
                        fairy.getBoundingBox().inflate(this.searchRange),
                        orb -> !orb.isRemoved() && !orb.isPassenger()
                )
                .stream()
                .min(Comparator.comparingDouble(fairy::distanceToSqr))
                .orElse(null);

        this.returningToOwner = false;
        return this.targetOrb != null;
    }

    @Override
    public boolean canContinueToUse() {
        if (this.owner == null || !this.owner.isAlive() || this.targetOrb == null || this.targetOrb.isRemoved()) {
            return false;
        }

        // While delivering, the goal ends as soon as the orb is no longer riding this fairy; while
        // fetching, it ends if the orb starts riding anything.
        if (returningToOwner) {
            return this.targetOrb.getVehicle() == this.fairy;
        }

        return !targetOrb.isPassenger();
    }

    @Override
    public void start() {
        this.pathCooldown = 0;
    }

    @Override
    public void tick() {
        if (this.owner == null || this.targetOrb == null) {
            return;
        }

        // start sets this to 0, so the first tick takes it to -1 and pathing begins at once; after
        // that the path is refreshed every 5 ticks.
        this.pathCooldown--;

        if (this.returningToOwner) {
            if (this.pathCooldown <= 0) {
                this.pathCooldown = PATH_REFRESH_INTERVAL;
                this.fairy.getNavigation().moveTo(this.owner, this.speedModifier);
            }

            if (this.fairy.distanceToSqr(this.owner) <= DELIVERY_DISTANCE_SQR) {
                this.targetOrb.stopRiding();
                // The orb is dismounted first and then handed to the owner through its own
                // player-touch handling; clearing targetOrb afterwards makes canContinueToUse
                // return false, which ends the goal.
                this.targetOrb.playerTouch(this.owner);
                this.targetOrb = null;
                this.returningToOwner = false;
                this.fairy.getNavigation().stop();
            }

            return;
        }

        if (this.pathCooldown <= 0) {
            this.pathCooldown = PATH_REFRESH_INTERVAL;
            this.fairy.getNavigation().moveTo(this.targetOrb, this.speedModifier);
        }

        if (this.fairy.distanceToSqr(this.targetOrb) <= PICKUP_DISTANCE_SQR) {
            // If mounting fails, the target is dropped and the goal ends; the next search waits
            // for the cooldown.
            boolean mounted = this.targetOrb.startRiding(this.fairy);

            if (mounted) {
                this.returningToOwner = true;
                this.fairy.getNavigation().moveTo(this.owner, this.speedModifier);
            } else {
                this.targetOrb = null;
            }
        }
    }

    @Override
    public void stop() {
        this.fairy.getNavigation().stop();

        // The orb is released only when the owner is gone; otherwise it stays mounted so that a
        // later canUse resumes the delivery.
        if (this.returningToOwner && this.targetOrb != null && (this.owner == null || !this.owner.isAlive())) {
            this.targetOrb.stopRiding();
        }

        this.targetOrb = null;
        this.owner = null;
        this.returningToOwner = false;
    }

    /**
     * Ticking every game tick keeps the distance checks and path cooldown from skipping ticks.
     */
    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }
}
