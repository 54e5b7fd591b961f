/*
 * Holds mutable state for a spin ability and related flags, read and written through plain getters
 * and setters. Only standForSpin, radius, hasNavi and ocarinaHorse carry over: those four are what
 * copySpinFrom copies and what saveNBTData and loadNBTData persist. The charge-sound and particle
 * flags, i, s and damageAmount are left out of both, so a fresh instance starts them at their
 * defaults.
 */
package net.elmeno.mastersword.util;

import net.minecraft.nbt.CompoundTag;

public class SpinAbilityCapability {

    private boolean standForSpin = false;
    private boolean spinChargeSoundPlayed = false;
    private boolean shouldSpawnParticles = false;
    private boolean hasNavi = false;
    /**
     * i has no initializer and so starts at 0, like s.
     */
    private int i;
    private int s = 0;
    private double damageAmount = 0;
    private double radius = 0;
    /**
     * null means no value is set; this is the only field saveNBTData may leave out of the tag.
     */
    private String ocarinaHorse = null;

    public boolean isStandForSpin() {
        return standForSpin;
    }

    public void setStandForSpin(boolean value) {
        this.standForSpin = value;
    }

    public boolean isShouldSpawnParticles() {
        return shouldSpawnParticles;
    }

    public void setShouldSpawnParticles(boolean value) {
        this.shouldSpawnParticles = value;
    }

    public boolean isSpinChargeSoundPlayed() {
        return spinChargeSoundPlayed;
    }

    public void setSpinChargeSoundPlayed(boolean value) {
        this.spinChargeSoundPlayed = value;
    }

    public boolean isHasNavi() {
        return hasNavi;
    }

    public void setHasNavi(boolean value) {
        this.hasNavi = value;
    }

    public String getOcarinaHorse() {
        return ocarinaHorse;
    }

    public void setOcarinaHorse(String value) {
        this.ocarinaHorse = value;
    }

    public int getS() {
        return s;
    }

    public void setS(int s) {
        this.s = s;
    }

    public int getI() {
        return i;
    }

    public void setI(int i) {
        this.i = i;
    }

    public double getDamageAmount() {
        return damageAmount;
    }

    public void setDamageAmount(double damageAmount) {
        this.damageAmount = damageAmount;
    }

    public double getRadius() {
        return radius;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }

    /**
     * Copies the same four fields the NBT methods persist; every other field in this instance
     * keeps its current value.
     */
    public void copySpinFrom(SpinAbilityCapability source) {
        this.radius = source.radius;
        this.standForSpin = source.standForSpin;
        this.hasNavi = source.hasNavi;
        this.ocarinaHorse = source.ocarinaHorse;
    }

    public void saveNBTData(CompoundTag nbt) {
        nbt.m_128379_("StandForSpin", standForSpin);
        nbt.m_128347_("Radius", radius);
        // The key is written only when a value is set, so a null ocarinaHorse leaves no
        // OcarinaHorse entry in the tag.
        if(ocarinaHorse != null)
            nbt.m_128359_("OcarinaHorse", ocarinaHorse);
        nbt.m_128379_("HasNavi", hasNavi);
    }

    public void loadNBTData(CompoundTag nbt) {
        standForSpin = nbt.m_128471_("StandForSpin");
        radius = nbt.m_128459_("Radius");
        // When the key is missing, ocarinaHorse keeps whatever value this instance already held
        // instead of being reset to null.
        if(nbt.m_128441_("OcarinaHorse"))
            ocarinaHorse = nbt.m_128461_("OcarinaHorse");
        hasNavi = nbt.m_128471_("HasNavi");
    }
}
