// Stand-in for Epic Fight yesman.epicfight.api.animation.types.StaticAnimation: an animation known by id and path (no playback).
package yesman.epicfight.api.animation.types;

public class StaticAnimation {
    private final int id;
    private final String path;

    public StaticAnimation(int id, String path) {
        this.id = id;
        this.path = path;
    }

    public int id() {
        return this.id;
    }

    public String getPath() {
        return this.path;
    }
}
