// Stand-in for Forge 1.20.1 net.minecraftforge.common.world.ModifiableBiomeInfo: a biome's spawn info that biome modifiers edit.
package net.minecraftforge.common.world;

public class ModifiableBiomeInfo {
    private final BiomeInfo original;

    public ModifiableBiomeInfo(BiomeInfo original) {
        this.original = original;
    }

    /**
     * This always returns the info given to the constructor; Forge returns the modified info once
     * modifiers have run.
     */
    public BiomeInfo get() {
        return original;
    }

    public record BiomeInfo(MobSpawnSettingsBuilder mobSpawnSettings) {
        public static class Builder {
            private final MobSpawnSettingsBuilder mobSpawnSettings;

            public Builder(MobSpawnSettingsBuilder mobSpawnSettings) {
                this.mobSpawnSettings = mobSpawnSettings;
            }

            public static Builder plain() {
                return new Builder(new MobSpawnSettingsBuilder());
            }

            public MobSpawnSettingsBuilder getMobSpawnSettings() {
                return mobSpawnSettings;
            }

            public BiomeInfo build() {
                return new BiomeInfo(mobSpawnSettings);
            }
        }
    }
}
