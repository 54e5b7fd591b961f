// Stand-in for Forge 1.20.1 net.minecraftforge.fml.config.ModConfig: a registered config spec with its type and file name.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON, CLIENT, SERVER;

        public String extension() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    private final Type type;
    private final IConfigSpec<?> spec;
    private final String fileName;
    private final String modId;

    /**
     * Takes a mod id where Forge takes a ModContainer; the default name is still modid-type.toml.
     */
    public ModConfig(Type type, IConfigSpec<?> spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public ModConfig(Type type, IConfigSpec<?> spec, String modId) {
        this(type, spec, modId, String.format("%s-%s.toml", modId, type.extension()));
    }

    public Type getType() {
        return type;
    }

    public IConfigSpec<?> getSpec() {
        return spec;
    }

    public String getFileName() {
        return fileName;
    }

    public String getModId() {
        return modId;
    }
}
