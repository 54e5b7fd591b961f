// Stand-in for Minecraft 1.20.1 net.minecraft.world.damagesource.DamageSource: damage type plus causing/direct entity.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final ResourceKey<DamageType> key;
    private final DamageType type;
    @Nullable
    private final Entity causingEntity;
    @Nullable
    private final Entity directEntity;
    @Nullable
    private final Vec3 damageSourcePosition;

    public DamageSource(ResourceKey<DamageType> key, DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 position) {
        this.key = key;
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
        this.damageSourcePosition = position;
    }

    public DamageSource(ResourceKey<DamageType> key, DamageType type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this(key, type, directEntity, causingEntity, null);
    }

    public DamageSource(ResourceKey<DamageType> key, DamageType type) { this(key, type, null, null, null); }

    public boolean m_269014_() { return isIndirect(); }

    public boolean isIndirect() { return causingEntity != directEntity; }

    @Nullable
    public Entity m_7640_() { return getDirectEntity(); }

    @Nullable
    public Entity getDirectEntity() { return directEntity; }

    @Nullable
    public Entity m_7639_() { return getEntity(); }

    @Nullable
    public Entity getEntity() { return causingEntity; }

    @Nullable
    public Vec3 m_7270_() { return getSourcePosition(); }

    @Nullable
    public Vec3 getSourcePosition() {
        if (damageSourcePosition != null) return damageSourcePosition;
        return directEntity != null ? directEntity.m_20182_() : null;
    }

    public String m_19385_() { return getMsgId(); }

    public String getMsgId() { return type.msgId(); }

    public float m_19377_() { return getFoodExhaustion(); }

    public float getFoodExhaustion() { return type.exhaustion(); }

    public boolean m_19390_() { return isCreativePlayer(); }

    public boolean isCreativePlayer() { return causingEntity instanceof Player p && p.m_150110_().f_35937_; }

    public boolean m_269533_(TagKey<DamageType> tag) { return is(tag); }

    public boolean is(TagKey<DamageType> tag) { return tag.contains(type) || tag.contains(key); }

    public boolean m_276093_(ResourceKey<DamageType> typeKey) { return is(typeKey); }

    public boolean is(ResourceKey<DamageType> typeKey) { return key.equals(typeKey); }

    public DamageType m_269415_() { return type(); }

    public DamageType type() { return type; }

    public ResourceKey<DamageType> typeKey() { return key; }

    public Component m_6157_(LivingEntity killed) { return getLocalizedDeathMessage(killed); }

    /**
     * In the game, a source with an entity uses the plain key with the attacker's name, or a
     * ".item" key when the attacker holds a named item, and a source with no entity uses the
     * ".player" key only when the victim has kill credit; this stub uses ".player" whenever a
     * causing entity is set.
     */
    public Component getLocalizedDeathMessage(LivingEntity killed) {
        String base = "death.attack." + type.msgId();
        return causingEntity == null ? Component.translatable(base, killed.m_5446_())
            : Component.translatable(base + ".player", killed.m_5446_(), causingEntity.m_5446_());
    }

    @Override
    public String toString() { return "DamageSource (" + type.msgId() + ")"; }
}
