// Stand-in for Minecraft 1.20.1 net.minecraft.world.food.FoodData: food level, saturation and exhaustion of a player.
package net.minecraft.world.food;

import net.minecraft.world.entity.player.Player;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;

    public void m_38707_(int food, float saturationModifier) {
        this.foodLevel = Math.min(food + this.foodLevel, 20);
        this.saturationLevel = Math.min(this.saturationLevel + food * saturationModifier * 2.0F, this.foodLevel);
    }

    public void eat(int food, float saturationModifier) {
        m_38707_(food, saturationModifier);
    }

    public void m_38710_(Player player) {
        if (this.exhaustionLevel > 4.0F) {
            this.exhaustionLevel -= 4.0F;
            if (this.saturationLevel > 0.0F) {
                this.saturationLevel = Math.max(this.saturationLevel - 1.0F, 0.0F);
            } else {
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }
        // Only this slow heal is modelled. The game also checks peaceful difficulty and the
        // naturalRegeneration rule, heals faster from saturation at full food, and deals
        // starvation damage at zero food.
        if (this.foodLevel >= 18 && player.m_21223_() < player.m_21233_() && ++this.tickTimer >= 80) {
            player.m_5634_(1.0F);
            this.m_38703_(6.0F);
            this.tickTimer = 0;
        } else if (this.foodLevel < 18) {
            this.tickTimer = 0;
        }
    }

    public void tick(Player player) {
        m_38710_(player);
    }

    public void m_38703_(float exhaustion) {
        this.exhaustionLevel = Math.min(this.exhaustionLevel + exhaustion, 40.0F);
    }

    public void addExhaustion(float exhaustion) {
        m_38703_(exhaustion);
    }

    public int m_38702_() {
        return foodLevel;
    }

    public int getFoodLevel() {
        return m_38702_();
    }

    public boolean m_38721_() {
        return foodLevel < 20;
    }

    public boolean needsFood() {
        return m_38721_();
    }

    public float m_38722_() {
        return saturationLevel;
    }

    public float getSaturationLevel() {
        return m_38722_();
    }

    public float getExhaustionLevel() {
        return exhaustionLevel;
    }

    public void m_38705_(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        m_38705_(foodLevel);
    }

    public void m_38717_(float saturation) {
        this.saturationLevel = saturation;
    }

    public void setSaturation(float saturation) {
        m_38717_(saturation);
    }
}
