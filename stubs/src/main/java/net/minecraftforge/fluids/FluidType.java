// Stand-in for Forge 1.20.1 net.minecraftforge.fluids.FluidType: a fluid's physical properties and sounds.
package net.minecraftforge.fluids;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundAction;

public class FluidType {
    private final String descriptionId;
    private final double motionScale;
    private final boolean canPushEntity;
    private final boolean canSwim;
    private final boolean canDrown;
    private final float fallDistanceModifier;
    private final boolean canExtinguish;
    private final boolean canConvertToSource;
    private final boolean supportsBoating;
    private final BlockPathTypes pathType;
    private final BlockPathTypes adjacentPathType;
    private final Map<SoundAction, SoundEvent> sounds;
    private final boolean canHydrate;
    private final int lightLevel;
    private final int density;
    private final int temperature;
    private final int viscosity;
    private final Rarity rarity;
    private IClientFluidTypeExtensions clientExtensions;

    public FluidType(Properties properties) {
        this.descriptionId = properties.descriptionId;
        this.motionScale = properties.motionScale;
        this.canPushEntity = properties.canPushEntity;
        this.canSwim = properties.canSwim;
        this.canDrown = properties.canDrown;
        this.fallDistanceModifier = properties.fallDistanceModifier;
        this.canExtinguish = properties.canExtinguish;
        this.canConvertToSource = properties.canConvertToSource;
        this.supportsBoating = properties.supportsBoating;
        this.pathType = properties.pathType;
        this.adjacentPathType = properties.adjacentPathType;
        this.sounds = Map.copyOf(properties.sounds);
        this.canHydrate = properties.canHydrate;
        this.lightLevel = properties.lightLevel;
        this.density = properties.density;
        this.temperature = properties.temperature;
        this.viscosity = properties.viscosity;
        this.rarity = properties.rarity;
    }

    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
    }

    public IClientFluidTypeExtensions getClientExtensions() {
        // This stub asks initializeClient for extensions on the first call, on either side, and
        // keeps the result, with DEFAULT when nothing is set. Forge instead gathers them once,
        // while the type is being constructed, and only on the client.
        if (clientExtensions == null) {
            IClientFluidTypeExtensions[] holder = {IClientFluidTypeExtensions.DEFAULT};
            initializeClient(e -> holder[0] = e);
            clientExtensions = holder[0];
        }
        return clientExtensions;
    }

    public String getDescriptionId() { return descriptionId; }

    public double motionScale() { return motionScale; }

    public boolean canPushEntity() { return canPushEntity; }

    public boolean canSwim() { return canSwim; }

    public boolean canDrown() { return canDrown; }

    public float getFallDistanceModifier() { return fallDistanceModifier; }

    public boolean canExtinguish() { return canExtinguish; }

    public boolean canConvertToSource() { return canConvertToSource; }

    public boolean supportsBoating() { return supportsBoating; }

    public BlockPathTypes getBlockPathType() { return pathType; }

    public BlockPathTypes getAdjacentBlockPathType() { return adjacentPathType; }

    public SoundEvent getSound(SoundAction action) { return sounds.get(action); }

    public boolean canHydrate() { return canHydrate; }

    public int getLightLevel() { return lightLevel; }

    public int getDensity() { return density; }

    public int getTemperature() { return temperature; }

    public int getViscosity() { return viscosity; }

    public Rarity getRarity() { return rarity; }

    public static final class Properties {
        private String descriptionId;
        private double motionScale = 0.014D;
        private boolean canPushEntity = true;
        private boolean canSwim = true;
        private boolean canDrown;
        private float fallDistanceModifier = 0.5F;
        private boolean canExtinguish;
        private boolean canConvertToSource;
        private boolean supportsBoating;
        private BlockPathTypes pathType = BlockPathTypes.WATER;
        private BlockPathTypes adjacentPathType = BlockPathTypes.WATER_BORDER;
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();
        private boolean canHydrate;
        private int lightLevel;
        private int density = 1000;
        private int temperature = 300;
        private int viscosity = 1000;
        private Rarity rarity = Rarity.COMMON;

        private Properties() {
        }

        public static Properties create() {
            return new Properties();
        }

        public Properties descriptionId(String descriptionId) { this.descriptionId = descriptionId; return this; }

        public Properties motionScale(double motionScale) { this.motionScale = motionScale; return this; }

        public Properties canPushEntity(boolean v) { this.canPushEntity = v; return this; }

        public Properties canSwim(boolean v) { this.canSwim = v; return this; }

        public Properties canDrown(boolean v) { this.canDrown = v; return this; }

        public Properties fallDistanceModifier(float v) { this.fallDistanceModifier = v; return this; }

        public Properties canExtinguish(boolean v) { this.canExtinguish = v; return this; }

        public Properties canConvertToSource(boolean v) { this.canConvertToSource = v; return this; }

        public Properties supportsBoating(boolean v) { this.supportsBoating = v; return this; }

        public Properties pathType(BlockPathTypes v) { this.pathType = v; return this; }

        public Properties adjacentPathType(BlockPathTypes v) { this.adjacentPathType = v; return this; }

        public Properties sound(SoundAction action, SoundEvent sound) { this.sounds.put(action, sound); return this; }

        public Properties canHydrate(boolean v) { this.canHydrate = v; return this; }

        public Properties lightLevel(int v) { this.lightLevel = v; return this; }

        public Properties density(int v) { this.density = v; return this; }

        public Properties temperature(int v) { this.temperature = v; return this; }

        public Properties viscosity(int v) { this.viscosity = v; return this; }

        public Properties rarity(Rarity v) { this.rarity = v; return this; }
    }
}
