// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.SpawnEggItem: egg naming the entity type it spawns (spawning itself is not modelled).
package net.minecraft.world.item;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import org.jetbrains.annotations.Nullable;

public class SpawnEggItem extends Item {
    private static final Map<EntityType<? extends Mob>, SpawnEggItem> BY_ID = new IdentityHashMap<>();
    private final int backgroundColor;
    private final int highlightColor;
    @Nullable
    private final EntityType<?> defaultType;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
        if (defaultType != null) BY_ID.put(defaultType, this);
    }

    public int m_43211_(int layer) { return getColor(layer); }

    public int getColor(int layer) { return layer == 0 ? backgroundColor : highlightColor; }

    @Nullable
    public static SpawnEggItem m_43213_(@Nullable EntityType<?> type) { return byId(type); }

    @Nullable
    public static SpawnEggItem byId(@Nullable EntityType<?> type) { return BY_ID.get(type); }

    public EntityType<?> m_43228_(@Nullable CompoundTag tag) { return getType(tag); }

    public EntityType<?> getType(@Nullable CompoundTag tag) { return getDefaultType(); }

    protected EntityType<?> getDefaultType() { return defaultType; }
}
