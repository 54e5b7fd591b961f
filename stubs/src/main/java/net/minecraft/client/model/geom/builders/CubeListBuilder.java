// Stand-in for Minecraft 1.20.1 net.minecraft.client.model.geom.builders.CubeListBuilder: collects box definitions.
package net.minecraft.client.model.geom.builders;

import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<CubeDefinition> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;
    private boolean mirror;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public static CubeListBuilder m_171558_() {
        return create();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.xTexOffs = u;
        this.yTexOffs = v;
        return this;
    }

    public CubeListBuilder m_171514_(int u, int v) {
        return texOffs(u, v);
    }

    public CubeListBuilder mirror() {
        return mirror(true);
    }

    public CubeListBuilder mirror(boolean mirror) {
        this.mirror = mirror;
        return this;
    }

    public CubeListBuilder addBox(String comment, float x, float y, float z, int w, int h, int d, CubeDeformation grow, int u, int v) {
        texOffs(u, v);
        cubes.add(new CubeDefinition(comment, xTexOffs, yTexOffs, x, y, z, w, h, d, grow, mirror));
        return this;
    }

    public CubeListBuilder addBox(String comment, float x, float y, float z, int w, int h, int d, int u, int v) {
        return addBox(comment, x, y, z, w, h, d, CubeDeformation.NONE, u, v);
    }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) {
        return addBox(x, y, z, w, h, d, CubeDeformation.NONE);
    }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, CubeDeformation grow) {
        cubes.add(new CubeDefinition(null, xTexOffs, yTexOffs, x, y, z, w, h, d, grow, mirror));
        return this;
    }

    public CubeListBuilder m_171488_(float x, float y, float z, float w, float h, float d, CubeDeformation grow) {
        return addBox(x, y, z, w, h, d, grow);
    }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, boolean mirror) {
        cubes.add(new CubeDefinition(null, xTexOffs, yTexOffs, x, y, z, w, h, d, CubeDeformation.NONE, mirror));
        return this;
    }

    public List<CubeDefinition> getCubes() {
        return ImmutableList.copyOf(cubes);
    }
}
