// Stand-in for GeckoLib 4 software.bernie.geckolib.model.DefaultedEntityGeoModel: defaulted model under the "entity" subpath.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedEntityGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    private final boolean turnsHead;

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath) {
        this(assetSubpath, false);
    }

    public DefaultedEntityGeoModel(ResourceLocation assetSubpath, boolean turnsHead) {
        super(assetSubpath);
        // The flag is only stored, unlike GeckoLib, which turns the head bone toward the entity's
        // look when it is set.
        this.turnsHead = turnsHead;
    }

    public boolean turnsHead() {
        return this.turnsHead;
    }

    @Override
    protected String subtype() {
        return "entity";
    }
}
