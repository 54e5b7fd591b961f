// Stand-in for Minecraft 1.20.1 net.minecraft.client.renderer.RenderStateShard: a named piece of render state; sets up nothing.
package net.minecraft.client.renderer;

public abstract class RenderStateShard {
    protected final String name;

    public RenderStateShard(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
