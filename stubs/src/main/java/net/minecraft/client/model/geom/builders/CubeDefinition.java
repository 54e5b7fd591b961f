// Stand-in for Minecraft 1.20.1 net.minecraft.client.model.geom.builders.CubeDefinition: one box of a part before baking.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public final class CubeDefinition {
    private final String comment;
    private final float originX;
    private final float originY;
    private final float originZ;
    private final float dimX;
    private final float dimY;
    private final float dimZ;
    private final CubeDeformation grow;
    private final boolean mirror;
    private final int texU;
    private final int texV;

    CubeDefinition(String comment, float texU, float texV, float originX, float originY, float originZ,
                   float dimX, float dimY, float dimZ, CubeDeformation grow, boolean mirror) {
        this.comment = comment;
        this.texU = (int) texU;
        this.texV = (int) texV;
        this.originX = originX;
        this.originY = originY;
        this.originZ = originZ;
        this.dimX = dimX;
        this.dimY = dimY;
        this.dimZ = dimZ;
        this.grow = grow;
        this.mirror = mirror;
    }

    public ModelPart.Cube bake(int texWidth, int texHeight) {
        // Passes the texture size unscaled, whereas Minecraft multiplies it by the cube's texture
        // scale, which this stub does not keep.
        return new ModelPart.Cube(texU, texV, originX, originY, originZ, dimX, dimY, dimZ,
                grow.growX, grow.growY, grow.growZ, mirror, texWidth, texHeight);
    }
}
