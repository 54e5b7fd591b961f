// Stand-in for Minecraft 1.20.1 net.minecraft.world.damagesource.DamageSources: factory of damage sources (level.damageSources()).
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private static final Map<ResourceKey<DamageType>, DamageType> TYPES = new HashMap<>();

    static {
        type(DamageTypes.IN_FIRE, "inFire", 0.1F);
        type(DamageTypes.LIGHTNING_BOLT, "lightningBolt", 0.1F);
        type(DamageTypes.ON_FIRE, "onFire", 0.0F);
        type(DamageTypes.LAVA, "lava", 0.1F);
        type(DamageTypes.IN_WALL, "inWall", 0.0F);
        type(DamageTypes.DROWN, "drown", 0.0F);
        type(DamageTypes.FALL, "fall", 0.0F);
        type(DamageTypes.FELL_OUT_OF_WORLD, "outOfWorld", 0.0F);
        type(DamageTypes.GENERIC, "generic", 0.0F);
        type(DamageTypes.MAGIC, "magic", 0.0F);
        type(DamageTypes.WITHER, "wither", 0.0F);
        type(DamageTypes.FREEZE, "freeze", 0.0F);
        type(DamageTypes.MOB_ATTACK, "mob", 0.1F);
        type(DamageTypes.PLAYER_ATTACK, "player", 0.1F);
        type(DamageTypes.ARROW, "arrow", 0.1F);
        type(DamageTypes.MOB_PROJECTILE, "mob", 0.1F);
        type(DamageTypes.FIREBALL, "fireball", 0.1F);
        type(DamageTypes.THROWN, "thrown", 0.1F);
        type(DamageTypes.INDIRECT_MAGIC, "indirectMagic", 0.0F);
        type(DamageTypes.THORNS, "thorns", 0.1F);
        type(DamageTypes.EXPLOSION, "explosion", 0.1F);
        type(DamageTypes.PLAYER_EXPLOSION, "explosion.player", 0.1F);
        type(DamageTypes.GENERIC_KILL, "genericKill", 0.0F);
        // The game's fire tag also holds hot_floor and unattributed_fireball; here it holds only
        // these four types.
        DamageTypeTags.IS_FIRE.add(get(DamageTypes.IN_FIRE), get(DamageTypes.ON_FIRE), get(DamageTypes.LAVA), get(DamageTypes.FIREBALL));
    }

    private static void type(ResourceKey<DamageType> key, String msgId, float exhaustion) { TYPES.put(key, new DamageType(msgId, exhaustion)); }

    public static DamageType get(ResourceKey<DamageType> key) { return TYPES.get(key); }

    private final Map<ResourceKey<DamageType>, DamageSource> plain = new HashMap<>();

    public DamageSources() {}

    /** Sources without an entity are made once per DamageSources, as in the game, so callers may compare them with ==. */
    public DamageSource source(ResourceKey<DamageType> key) { return plain.computeIfAbsent(key, k -> new DamageSource(k, get(k))); }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity entity) { return new DamageSource(key, get(key), entity, entity); }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) { return new DamageSource(key, get(key), direct, causing); }

    public DamageSource inFire() { return source(DamageTypes.IN_FIRE); }

    public DamageSource lightningBolt() { return source(DamageTypes.LIGHTNING_BOLT); }

    public DamageSource m_269548_() { return lightningBolt(); }

    public DamageSource onFire() { return source(DamageTypes.ON_FIRE); }

    public DamageSource m_269387_() { return onFire(); }

    public DamageSource lava() { return source(DamageTypes.LAVA); }

    public DamageSource inWall() { return source(DamageTypes.IN_WALL); }

    public DamageSource drown() { return source(DamageTypes.DROWN); }

    public DamageSource fall() { return source(DamageTypes.FALL); }

    public DamageSource fellOutOfWorld() { return source(DamageTypes.FELL_OUT_OF_WORLD); }

    public DamageSource generic() { return source(DamageTypes.GENERIC); }

    public DamageSource magic() { return source(DamageTypes.MAGIC); }

    public DamageSource m_269264_() { return magic(); }

    public DamageSource wither() { return source(DamageTypes.WITHER); }

    public DamageSource freeze() { return source(DamageTypes.FREEZE); }

    public DamageSource m_269109_() { return freeze(); }

    public DamageSource mobAttack(LivingEntity mob) { return source(DamageTypes.MOB_ATTACK, mob); }

    public DamageSource playerAttack(Player player) { return source(DamageTypes.PLAYER_ATTACK, player); }

    public DamageSource m_269075_(Player player) { return playerAttack(player); }

    public DamageSource mobProjectile(Entity projectile, @Nullable LivingEntity thrower) { return source(DamageTypes.MOB_PROJECTILE, projectile, thrower); }

    public DamageSource thrown(Entity projectile, @Nullable Entity thrower) { return source(DamageTypes.THROWN, projectile, thrower); }

    public DamageSource m_269390_(Entity projectile, @Nullable Entity thrower) { return thrown(projectile, thrower); }

    public DamageSource indirectMagic(Entity direct, @Nullable Entity causing) { return source(DamageTypes.INDIRECT_MAGIC, direct, causing); }

    public DamageSource m_269104_(Entity direct, @Nullable Entity causing) { return indirectMagic(direct, causing); }

    /**
     * The game picks the player-explosion type whenever both entities are non-null, whatever the
     * causer is; this stub picks it only when the causer is a Player.
     */
    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
        return source(causing instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
    }

    public DamageSource m_269036_(@Nullable Entity direct, @Nullable Entity causing) { return explosion(direct, causing); }

    public DamageSource thorns(Entity entity) { return source(DamageTypes.THORNS, entity); }

    public DamageSource genericKill() { return source(DamageTypes.GENERIC_KILL); }

    public DamageSource m_287172_() { return genericKill(); }

    public DamageSource arrow(net.minecraft.world.entity.projectile.AbstractArrow arrow, @Nullable Entity shooter) { return source(DamageTypes.ARROW, arrow, shooter); }

    /**
     * With a null shooter the game uses a separate unattributed-fireball type with no causing
     * entity; this stub keeps the fireball type and makes the fireball its own causer.
     */
    public DamageSource fireball(net.minecraft.world.entity.projectile.Fireball fireball, @Nullable Entity shooter) { return source(DamageTypes.FIREBALL, fireball, shooter == null ? fireball : shooter); }
}
