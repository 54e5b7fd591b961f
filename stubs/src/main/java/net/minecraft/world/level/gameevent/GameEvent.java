// Stand-in for Minecraft 1.20.1 net.minecraft.world.level.gameevent.GameEvent: a named vibration event with its notification radius.
package net.minecraft.world.level.gameevent;

public class GameEvent {
    /**
     * The game registers EAT in the game event registry, while this stub only constructs it.
     */
    public static final GameEvent EAT = new GameEvent("eat", 16);
    public static final GameEvent f_157806_ = EAT;
    private final String name;
    private final int notificationRadius;

    public GameEvent(String name, int notificationRadius) { this.name = name; this.notificationRadius = notificationRadius; }

    public String getName() { return name; }
    public int getNotificationRadius() { return notificationRadius; }
    @Override public String toString() { return "Game Event{ " + name + " , " + notificationRadius + "}"; }
}
