// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.block.state.properties.BlockStateProperties: shared vanilla block-state properties.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Declares only a small subset of Minecraft's shared block-state properties, so other vanilla
 * constants cannot be reached through this class.
 */
public class BlockStateProperties {
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    public static final BooleanProperty POWERED = BooleanProperty.create("powered");
    public static final BooleanProperty SIGNAL_FIRE = BooleanProperty.create("signal_fire");
    public static final BooleanProperty WATERLOGGED = BooleanProperty.create("waterlogged");
    public static final BooleanProperty FALLING = BooleanProperty.create("falling");
    public static final BooleanProperty OPEN = BooleanProperty.create("open");
    public static final BooleanProperty HAS_RECORD = BooleanProperty.create("has_record");
    public static final DirectionProperty FACING = DirectionProperty.create("facing", Direction.values());
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing", d -> d.getAxis().isHorizontal());
    public static final EnumProperty<AttachFace> ATTACH_FACE = EnumProperty.create("face", AttachFace.class);
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, 15);
    public static final IntegerProperty LEVEL_FLOWING = IntegerProperty.create("level", 1, 8);
    public static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);
    public static final IntegerProperty LAYERS = IntegerProperty.create("layers", 1, 8);
    public static final IntegerProperty POWER = IntegerProperty.create("power", 0, 15);
    public static final BooleanProperty f_61443_ = LIT;
    public static final BooleanProperty f_61448_ = POWERED;
    public static final BooleanProperty f_61360_ = SIGNAL_FIRE;
    public static final BooleanProperty f_61362_ = WATERLOGGED;
    public static final BooleanProperty f_61434_ = FALLING;
    public static final DirectionProperty f_61372_ = FACING;
    public static final DirectionProperty f_61374_ = HORIZONTAL_FACING;
    public static final EnumProperty<AttachFace> f_61376_ = ATTACH_FACE;
    public static final IntegerProperty f_61422_ = LEVEL;
    public static final IntegerProperty f_61423_ = LEVEL_FLOWING;
    public static final IntegerProperty f_61409_ = AGE_7;
    public static final IntegerProperty f_61417_ = LAYERS;
}
