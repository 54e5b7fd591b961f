// Stand-in for Minecraft 1.20.1 net.minecraft.world.food.FoodProperties: nutrition values of an edible item.
package net.minecraft.world.food;

public class FoodProperties {
    private final int nutrition;
    private final float saturationModifier;
    private final boolean isMeat;
    private final boolean canAlwaysEat;
    private final boolean fastFood;

    FoodProperties(int nutrition, float saturationModifier, boolean isMeat, boolean canAlwaysEat, boolean fastFood) {
        this.nutrition = nutrition;
        this.saturationModifier = saturationModifier;
        this.isMeat = isMeat;
        this.canAlwaysEat = canAlwaysEat;
        this.fastFood = fastFood;
    }

    public int m_38744_() { return getNutrition(); }

    public int getNutrition() { return nutrition; }

    public float m_38745_() { return getSaturationModifier(); }

    public float getSaturationModifier() { return saturationModifier; }

    public boolean m_38746_() { return isMeat(); }

    public boolean isMeat() { return isMeat; }

    public boolean m_38747_() { return canAlwaysEat(); }

    public boolean canAlwaysEat() { return canAlwaysEat; }

    public boolean m_38748_() { return isFastFood(); }

    public boolean isFastFood() { return fastFood; }

    /**
     * The game's builder can also add status effects with chances, which FoodProperties then
     * lists; this stub has no effects.
     */
    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean isMeat;
        private boolean canAlwaysEat;
        private boolean fastFood;

        public Builder nutrition(int nutrition) { this.nutrition = nutrition; return this; }

        public Builder saturationMod(float saturationModifier) { this.saturationModifier = saturationModifier; return this; }

        public Builder meat() { this.isMeat = true; return this; }

        public Builder alwaysEat() { this.canAlwaysEat = true; return this; }

        public Builder fast() { this.fastFood = true; return this; }

        public FoodProperties build() { return new FoodProperties(nutrition, saturationModifier, isMeat, canAlwaysEat, fastFood); }
    }
}
