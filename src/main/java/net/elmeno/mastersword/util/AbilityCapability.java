/*
 * Holds mutable ability state as plain fields: flags for spin charging, rod sounds and sword
 * beams, a sword beam cooldown counter, a beam delay, stage, index, damage and radius values, and
 * an optional horse name. Callers drive it through getters and setters, and tickSwordBeamCooldown
 * counts the cooldown down each tick. copySpinFrom and the two NBT methods each carry over only
 * some of the fields, and the two NBT methods must use the same key names.
 */
package net.elmeno.mastersword.util;

import net.minecraft.nbt.CompoundTag;

public class AbilityCapability {
    private boolean standForSpin = false;
    private boolean fullCharge = false;
    private boolean spinChargeSoundPlayed = false;
    private boolean shouldSpawnSpinChargeParticles = false;
    private boolean playingFireChargingSound = false;
    private boolean playingIceRodSound = false;
    private boolean fireRodCharged = false;
    private boolean fireSwordBeam = false;
    private int beamDelay = 0;
    /**
     * Counted down by tickSwordBeamCooldown, and any value above zero means on cooldown; for
     * example, a value of 40 clears after 40 calls.
     */
    private int swordBeamCooldownTicks = 0;

    // Method to set cooldown (20 ticks = 1 second)
    public void setSwordBeamCooldownTicks(int ticks) {
        this.swordBeamCooldownTicks = ticks;
    }

    // Returns true if the player is still on cooldown
    public boolean isSwordBeamOnCooldown() {
        return this.swordBeamCooldownTicks > 0;
    }

    // Call this every tick to reduce cooldown
    public void tickSwordBeamCooldown() {
        // Never goes below zero. A negative value set through the setter is left as it is and
        // counts as off cooldown.
        if (this.swordBeamCooldownTicks > 0) {
            this.swordBeamCooldownTicks--;
        }
    }

    public boolean isStandForSpin() {
        return this.standForSpin;
    }

    public void setStandForSpin(boolean value) {
        this.standForSpin = value;
    }

    public boolean isFullCharge() {
        return this.fullCharge;
    }

    public void setFullCharge(boolean value) {
        this.fullCharge = value;
    }

    public boolean isShouldSpawnSpinChargeParticles() {
        return this.shouldSpawnSpinChargeParticles;
    }

    public void setShouldSpawnSpinChargeParticles(boolean value) {
        this.shouldSpawnSpinChargeParticles = value;
    }

    public boolean isSpinChargeSoundPlayed() {
        return this.spinChargeSoundPlayed;
    }

    public void setSpinChargeSoundPlayed(boolean value) {
        this.spinChargeSoundPlayed = value;
    }

    public boolean isPlayingFireChargingSound() {
        return this.playingFireChargingSound;
    }

    public void setPlayingFireChargingSound(boolean value) {
        this.playingFireChargingSound = value;
    }

    public boolean isPlayingIceRodSound() {
        return this.playingIceRodSound;
    }

    public void setPlayingIceRodSound(boolean value) {
        this.playingIceRodSound = value;
    }

    public boolean isFireRodCharged() {
        return this.fireRodCharged;
    }

    public void setFireRodCharged(boolean value) {
        this.fireRodCharged = value;
    }

    public boolean isFireSwordBeam() {
        return this.fireSwordBeam;
    }

    public void setFireSwordBeam(boolean value) {
        this.fireSwordBeam = value;
    }

    public int getBeamDelay() {
        return this.beamDelay;
    }

    public void setBeamDelay(int value) {
        this.beamDelay = value;
    }

    public String getOcarinaHorse() {
        return this.ocarinaHorse;
    }

    public void setOcarinaHorse(String value) {
        this.ocarinaHorse = value;
    }

    private int stage = 0;
    private double damageAmount = 0.0;
    private double radius = 0.0;
    private String ocarinaHorse = null;

    public int getS() {
        return this.stage;
    }

    public void setS(int value) {
        this.stage = value;
    }

    public int getI() {
        return this.index;
    }

    public void setI(int value) {
        this.index = value;
    }

    private int index;

    public double getDamageAmount() {
        return this.damageAmount;
    }

    public void setDamageAmount(double value) {
        this.damageAmount = value;
    }

    public double getRadius() {
        return this.radius;
    }

    public void setRadius(double value) {
        this.radius = value;
    }

    /**
     * Copies ten fields from source, including the cooldown counter and the horse name.
     * fireSwordBeam, beamDelay, stage, index and damageAmount keep this object's own values.
     */
    public void copySpinFrom(AbilityCapability source) {
        this.standForSpin = source.standForSpin;
        this.fullCharge = source.fullCharge;
        this.spinChargeSoundPlayed = source.spinChargeSoundPlayed;
        this.fireRodCharged = source.fireRodCharged;
        this.shouldSpawnSpinChargeParticles = source.shouldSpawnSpinChargeParticles;
        this.playingFireChargingSound = source.playingFireChargingSound;
        this.playingIceRodSound = source.playingIceRodSound;
        this.ocarinaHorse = source.ocarinaHorse;
        this.radius = source.radius;
        this.swordBeamCooldownTicks = source.swordBeamCooldownTicks;
    }

    /**
     * Only these seven values, plus the horse, are stored. fullCharge goes under "StandForBeam" and
     * playingFireChargingSound under "FireRodChargeParticles", and loadNBTData must read the same
     * keys.
     */
    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128379_("StandForSpin", this.standForSpin);
        nbt.m_128379_("StandForBeam", this.fullCharge);
        nbt.m_128379_("FireRodChargeParticles", this.playingFireChargingSound);
        nbt.m_128347_("Radius", this.radius);
        nbt.m_128405_("SwordBeamCooldownTicks", this.swordBeamCooldownTicks);
        nbt.m_128379_("FireSwordBeam", this.fireSwordBeam);
        nbt.m_128405_("BeamDelay", this.beamDelay);
        // The horse key is written only when a name is set, so a null name leaves no entry in the
        // tag.
        if (this.ocarinaHorse != null) {
            nbt.m_128359_("OcarinaHorse", this.ocarinaHorse);
        }

    }

    /**
     * Fields that saveNBTData does not store, such as spinChargeSoundPlayed, stage, index and
     * damageAmount, keep whatever value this object already had.
     */
    public void loadNBTData(CompoundTag nbt) {
        this.standForSpin = nbt.m_128471_("StandForSpin");
        this.fullCharge = nbt.m_128471_("StandForBeam");
        this.playingFireChargingSound = nbt.m_128471_("FireRodChargeParticles");
        this.radius = nbt.m_128459_("Radius");
        this.swordBeamCooldownTicks = nbt.m_128451_("SwordBeamCooldownTicks");
        this.fireSwordBeam = nbt.m_128471_("FireSwordBeam");
        this.beamDelay = nbt.m_128451_("BeamDelay");
        // When the tag has no horse entry, the current ocarinaHorse is kept rather than reset to
        // null, so loading into a reused object can leave an earlier name in place.
        if (nbt.m_128441_("OcarinaHorse")) {
            this.ocarinaHorse = nbt.m_128461_("OcarinaHorse");
        }

    }
}
