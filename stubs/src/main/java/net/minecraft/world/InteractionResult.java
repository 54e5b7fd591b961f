// Stand-in for Minecraft 1.20.1 net.minecraft.world.InteractionResult: outcome of an interaction.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    CONSUME,
    CONSUME_PARTIAL,
    PASS,
    FAIL;

    public boolean m_19077_() { return consumesAction(); }

    public boolean consumesAction() { return this == SUCCESS || this == CONSUME || this == CONSUME_PARTIAL; }

    public boolean shouldSwing() { return this == SUCCESS; }

    public boolean shouldAwardStats() { return this == SUCCESS || this == CONSUME; }

    public static InteractionResult m_19078_(boolean clientSide) { return sidedSuccess(clientSide); }

    public static InteractionResult sidedSuccess(boolean clientSide) { return clientSide ? SUCCESS : CONSUME; }
}
