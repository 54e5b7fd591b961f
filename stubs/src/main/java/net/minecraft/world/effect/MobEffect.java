// Stand-in for Minecraft 1.20.1 net.minecraft.world.effect.MobEffect: a status effect kind (no per-tick behaviour).
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public MobEffectCategory m_19483_() { return category; }

    public MobEffectCategory getCategory() { return category; }

    public int m_19484_() { return color; }

    public int getColor() { return color; }

    public boolean m_19486_() { return isBeneficial(); }

    public boolean isBeneficial() { return category == MobEffectCategory.BENEFICIAL; }

    /** "effect.<namespace>.<path>" from the registry name. */
    public String m_19481_() { return getDescriptionId(); }

    public String getDescriptionId() {
        net.minecraft.resources.ResourceLocation key = net.minecraft.core.registries.BuiltInRegistries.MOB_EFFECT.getKey(this);
        // An unregistered effect gives effect.unregistered here but effect.unregistered_sadface in
        // the game; the game also turns '/' in the path into '.', and this stub does not.
        return key == null ? "effect.unregistered" : "effect." + key.getNamespace() + "." + key.getPath();
    }

    public net.minecraft.network.chat.Component m_19482_() { return getDisplayName(); }

    public net.minecraft.network.chat.Component getDisplayName() { return net.minecraft.network.chat.Component.translatable(getDescriptionId()); }

    @Override
    public String toString() { return getDescriptionId(); }

    public boolean m_8093_() { return isInstantenous(); }

    public boolean isInstantenous() { return false; }
}
