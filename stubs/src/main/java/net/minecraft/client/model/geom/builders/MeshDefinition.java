// Stand-in for Minecraft 1.20.1 net.minecraft.client.model.geom.builders.MeshDefinition: holds the root part definition.
package net.minecraft.client.model.geom.builders;

import java.util.List;
import net.minecraft.client.model.geom.PartPose;

public class MeshDefinition {
    private final PartDefinition root = new PartDefinition(List.of(), PartPose.ZERO);

    public PartDefinition getRoot() {
        return root;
    }

    public PartDefinition m_171576_() {
        return getRoot();
    }
}
