// Stand-in for Minecraft 1.20.1 net.minecraft.commands.CommandSourceStack: who runs a command (entity, position, level,
// permission level) and where its feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    public static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(Component.translatable("permissions.requires.player"));
    public static final SimpleCommandExceptionType ERROR_NOT_ENTITY = new SimpleCommandExceptionType(Component.translatable("permissions.requires.entity"));
    private final CommandSource source;
    private final Vec3 worldPosition;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final boolean silent;
    private final Entity entity;

    /**
     * Takes no rotation or anchor, unlike Minecraft's constructor, so sources built here carry
     * neither.
     */
    public CommandSourceStack(CommandSource source, Vec3 pos, ServerLevel level, int permissionLevel, String textName, Component displayName,
                              MinecraftServer server, Entity entity) {
        this(source, pos, level, permissionLevel, textName, displayName, server, entity, false);
    }

    protected CommandSourceStack(CommandSource source, Vec3 pos, ServerLevel level, int permissionLevel, String textName, Component displayName,
                                 MinecraftServer server, Entity entity, boolean silent) {
        this.source = source; this.worldPosition = pos; this.level = level; this.permissionLevel = permissionLevel; this.textName = textName;
        this.displayName = displayName; this.server = server; this.entity = entity; this.silent = silent;
    }

    public CommandSourceStack withEntity(Entity entity) {
        return new CommandSourceStack(source, worldPosition, level, permissionLevel, entity.getName().getString(), entity.getDisplayName(), server, entity, silent);
    }
    public CommandSourceStack withPosition(Vec3 pos) { return new CommandSourceStack(source, pos, level, permissionLevel, textName, displayName, server, entity, silent); }
    public CommandSourceStack withLevel(ServerLevel level) { return new CommandSourceStack(source, worldPosition, level, permissionLevel, textName, displayName, server, entity, silent); }
    public CommandSourceStack withPermission(int level) { return new CommandSourceStack(source, worldPosition, this.level, level, textName, displayName, server, entity, silent); }
    public CommandSourceStack withMaximumPermission(int level) { return level <= permissionLevel ? this : withPermission(level); }
    public CommandSourceStack withSource(CommandSource source) { return new CommandSourceStack(source, worldPosition, level, permissionLevel, textName, displayName, server, entity, silent); }
    public CommandSourceStack withSuppressedOutput() { return new CommandSourceStack(source, worldPosition, level, permissionLevel, textName, displayName, server, entity, true); }

    public Component getDisplayName() { return displayName; }
    public String getTextName() { return textName; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    public int getPermissionLevel() { return permissionLevel; }
    public Vec3 getPosition() { return worldPosition; }
    public ServerLevel getLevel() { return level; }
    public Entity getEntity() { return entity; }
    public MinecraftServer getServer() { return server; }
    public CommandSource getSource() { return source; }

    public Entity getEntityOrException() throws CommandSyntaxException {
        if (entity == null) throw ERROR_NOT_ENTITY.create();
        return entity;
    }
    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw ERROR_NOT_PLAYER.create();
    }
    public ServerPlayer getPlayer() { return entity instanceof ServerPlayer player ? player : null; }
    public boolean isPlayer() { return entity instanceof ServerPlayer; }

    /**
     * The allowLogging flag is ignored here; Minecraft also relays the message to operators when
     * it is set and the source should inform admins.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        if (source.acceptsSuccess() && !silent) source.sendSystemMessage(message.get());
    }
    public void sendFailure(Component message) {
        if (source.acceptsFailure() && !silent) source.sendSystemMessage(Component.empty().append(message).withStyle(net.minecraft.ChatFormatting.RED));
    }
    public void sendSystemMessage(Component message) {
        if (!silent) source.sendSystemMessage(message);
    }

    public boolean m_6761_(int level) { return hasPermission(level); }
    public Component m_81357_() { return getDisplayName(); }
    public String m_81368_() { return getTextName(); }
    public Vec3 m_81371_() { return getPosition(); }
    public ServerLevel m_81372_() { return getLevel(); }
    public Entity m_81373_() { return getEntity(); }
    public Entity m_81374_() throws CommandSyntaxException { return getEntityOrException(); }
    public ServerPlayer m_81375_() throws CommandSyntaxException { return getPlayerOrException(); }
    public ServerPlayer m_230896_() { return getPlayer(); }
    public MinecraftServer m_81377_() { return getServer(); }
    public void m_288197_(Supplier<Component> message, boolean allowLogging) { sendSuccess(message, allowLogging); }
    public void m_81352_(Component message) { sendFailure(message); }
    public void m_243053_(Component message) { sendSystemMessage(message); }
    public CommandSourceStack m_81329_(Entity entity) { return withEntity(entity); }
    public CommandSourceStack m_81324_() { return withSuppressedOutput(); }
    public CommandSourceStack m_81325_(int level) { return withPermission(level); }
}
