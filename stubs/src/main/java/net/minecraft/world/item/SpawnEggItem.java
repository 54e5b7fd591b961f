// Stand-in for Minecraft 1.20.1 net.minecraft.world.item.SpawnEggItem: egg naming the entity type it spawns; used on a block it spawns one.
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

    /**
     * The tag is ignored; vanilla reads an entity id from its EntityTag entry.
     */
    public EntityType<?> getType(@Nullable CompoundTag tag) { return getDefaultType(); }

    protected EntityType<?> getDefaultType() { return defaultType; }

    /** Used on a block: spawns its entity on the clicked face and uses one egg. */
    @Override
    public net.minecraft.world.InteractionResult useOn(net.minecraft.world.item.context.UseOnContext context) {
        net.minecraft.world.level.Level level = context.getLevel();
        if (level.isClientSide()) return net.minecraft.world.InteractionResult.SUCCESS;
        // Always spawns beside the clicked face; vanilla fills a clicked spawner instead and
        // spawns inside clicked blocks that have no collision shape.
        net.minecraft.core.BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        net.minecraft.world.entity.Entity entity = getType(context.getItemInHand().getTag()).create(level);
        if (entity == null) return net.minecraft.world.InteractionResult.FAIL;
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 0.0F);
        level.addFreshEntity(entity);
        context.getItemInHand().shrink(1);
        return net.minecraft.world.InteractionResult.CONSUME;
    }
}
