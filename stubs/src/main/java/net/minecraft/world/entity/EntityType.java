// Stand-in for Minecraft 1.20.1 net.minecraft.world.entity.EntityType: entity types made by a factory; vanilla types registered in BuiltInRegistries.ENTITY_TYPE as minecraft:<id>.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Giant;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * Every type registered here keeps the builder's default client tracking range of 5 and update
     * interval of 3, while Minecraft gives most vanilla types their own values, such as range 8
     * for zombies or interval 20 for items and arrows.
     */
    public static final EntityType<EnderMan> f_20566_ = register("enderman", Builder.<EnderMan>of(EnderMan::new, MobCategory.MONSTER).sized(0.6F, 2.9F));
    public static final EntityType<Giant> f_20454_ = register("giant", Builder.<Giant>of(Giant::new, MobCategory.MONSTER).sized(3.6F, 12.0F));
    public static final EntityType<LightningBolt> f_20465_ = register("lightning_bolt", Builder.<LightningBolt>of(LightningBolt::new, MobCategory.MISC).sized(0.0F, 0.0F));
    public static final EntityType<Villager> f_20492_ = register("villager", Builder.<Villager>of(Villager::new, MobCategory.MISC).sized(0.6F, 1.95F));
    public static final EntityType<ArmorStand> ARMOR_STAND = register("armor_stand", Builder.<ArmorStand>of(ArmorStand::new, MobCategory.MISC).sized(0.5F, 1.975F));
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>of(Arrow::new, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<Cow> COW = register("cow", Builder.<Cow>of(Cow::new, MobCategory.CREATURE).sized(0.9F, 1.4F));
    public static final EntityType<EnderMan> ENDERMAN = f_20566_;
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", Builder.<ExperienceOrb>of(ExperienceOrb::new, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<Giant> GIANT = f_20454_;
    public static final EntityType<Horse> HORSE = register("horse", Builder.<Horse>of(Horse::new, MobCategory.CREATURE).sized(1.3964844F, 1.6F));
    public static final EntityType<IronGolem> IRON_GOLEM = register("iron_golem", Builder.<IronGolem>of(IronGolem::new, MobCategory.MISC).sized(1.4F, 2.7F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<LargeFireball> FIREBALL = register("fireball", Builder.<LargeFireball>of(LargeFireball::new, MobCategory.MISC).sized(1.0F, 1.0F));
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = f_20465_;
    public static final EntityType<Silverfish> SILVERFISH = register("silverfish", Builder.<Silverfish>of(Silverfish::new, MobCategory.MONSTER).sized(0.4F, 0.3F));
    public static final EntityType<Villager> VILLAGER = f_20492_;
    public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = register("zombie_villager", Builder.<ZombieVillager>of(ZombieVillager::new, MobCategory.MONSTER).sized(0.6F, 1.95F));
    /**
     * In Minecraft the player type also uses tracking range 32 and update interval 2 and is marked
     * as not saved and not summonable; this stub keeps only the null factory and the size.
     */
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).sized(0.6F, 1.8F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;
    private final boolean fireImmune;
    private final int clientTrackingRange;
    private final int updateInterval;
    private final String builtId;
    @Nullable
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions, boolean fireImmune, int clientTrackingRange, int updateInterval, String builtId) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
        this.clientTrackingRange = clientTrackingRange;
        this.updateInterval = updateInterval;
        this.builtId = builtId;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, builder.build(id));
    }

    @Nullable
    public static ResourceLocation m_20613_(EntityType<?> type) { return getKey(type); }

    @Nullable
    public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }

    /** Makes a new entity of this type in the level (not added to it); null for types without a factory (players). */
    @Nullable
    public T m_20615_(Level level) { return create(level); }

    /**
     * Minecraft's create first returns null when the type's required features are not enabled in
     * the level; this stub calls the factory regardless.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public T create(Level level) {
        T entity = factory.m_20721_(this, level);
        // A class that mixins target is made again from its generated subclass carrying the accessor interfaces.
        if (entity == null || net.minecraftforge.fml.loading.AccessorMixins.implementation(entity.getClass()) == entity.getClass()) return entity;
        return (T) net.minecraftforge.fml.loading.AccessorMixins.construct(entity.getClass(), new Class<?>[]{EntityType.class, Level.class}, this, level);
    }

    public MobCategory m_20674_() { return getCategory(); }

    public MobCategory getCategory() { return category; }

    public EntityDimensions m_20680_() { return getDimensions(); }

    public EntityDimensions getDimensions() { return dimensions; }

    public float m_20678_() { return getWidth(); }

    public float getWidth() { return dimensions.width; }

    public float m_20679_() { return getHeight(); }

    public float getHeight() { return dimensions.height; }

    public boolean m_20672_() { return fireImmune(); }

    public boolean fireImmune() { return fireImmune; }

    public int m_20681_() { return clientTrackingRange(); }

    public int clientTrackingRange() { return clientTrackingRange; }

    public int m_20682_() { return updateInterval(); }

    public int updateInterval() { return updateInterval; }

    /** "entity.<namespace>.<path>" from the registry name; the id given to build() until registered. */
    public String m_20675_() { return getDescriptionId(); }

    /**
     * A type not yet in the registry gets "entity.minecraft." plus its build() id here, and that
     * value is not cached, whereas Minecraft caches a fixed placeholder id for such a type.
     */
    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
            if (key == null) return "entity.minecraft." + builtId;
            descriptionId = "entity." + key.getNamespace() + "." + key.getPath().replace('/', '.');
        }
        return descriptionId;
    }

    public Component m_20676_() { return getDescription(); }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    public boolean m_204039_(net.minecraft.tags.TagKey<EntityType<?>> tag) { return is(tag); }

    public boolean is(net.minecraft.tags.TagKey<EntityType<?>> tag) { return tag.contains(this); }

    @Override
    public String toString() { return getDescriptionId(); }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @Nullable
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.scalable(0.6F, 1.8F);
        private boolean fireImmune;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return of(factory, category); }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        public static <T extends Entity> Builder<T> m_20710_(MobCategory category) { return createNothing(category); }

        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>((type, level) -> null, category); }

        public Builder<T> m_20699_(float width, float height) { return sized(width, height); }

        public Builder<T> sized(float width, float height) {
            this.dimensions = EntityDimensions.scalable(width, height);
            return this;
        }

        public Builder<T> m_20698_() { return fireImmune(); }

        public Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        public Builder<T> m_20702_(int range) { return clientTrackingRange(range); }

        public Builder<T> clientTrackingRange(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        public Builder<T> m_20717_(int interval) { return updateInterval(interval); }

        public Builder<T> updateInterval(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public EntityType<T> m_20712_(String id) { return build(id); }

        /**
         * For types that are saved, Minecraft's build also looks the id up in the data fixer's
         * entity schema before constructing; this stub only constructs the type.
         */
        public EntityType<T> build(String id) {
            return new EntityType<>(factory, category, dimensions, fireImmune, clientTrackingRange, updateInterval, id);
        }
    }
}
