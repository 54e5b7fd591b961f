// Stand-in for Minecraft 1.20.1 net.minecraft.world.phys.shapes.BooleanOp: boolean combiner for shape joins, only members the mod calls.
package net.minecraft.world.phys.shapes;

public interface BooleanOp {
    BooleanOp FALSE = (a, b) -> false;
    BooleanOp NOT_OR = (a, b) -> !a && !b;
    BooleanOp ONLY_SECOND = (a, b) -> b && !a;
    BooleanOp ONLY_FIRST = (a, b) -> a && !b;
    BooleanOp NOT_SAME = (a, b) -> a != b;
    BooleanOp AND = (a, b) -> a && b;
    BooleanOp SAME = (a, b) -> a == b;
    BooleanOp FIRST = (a, b) -> a;
    BooleanOp OR = (a, b) -> a || b;
    BooleanOp TRUE = (a, b) -> true;
    BooleanOp f_82685_ = ONLY_FIRST;
    BooleanOp f_82689_ = AND;
    BooleanOp f_82695_ = OR;

    boolean apply(boolean a, boolean b);

    default boolean m_82701_(boolean a, boolean b) { return apply(a, b); }
}
