// Stand-in for Forge 1.20.1 net.minecraftforge.fml.config.IConfigSpec: a config spec a ModConfig can load.
package net.minecraftforge.fml.config;

import java.nio.file.Path;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    void load(Path file);

    void save(Path file);
}
