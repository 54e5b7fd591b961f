// Stand-in for Forge 1.20.1 net.minecraftforge.fml.loading.FMLPaths: game folders, all under the game dir set with setGameDir.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    GAMEDIR(""),
    MODSDIR("mods"),
    CONFIGDIR("config"),
    FMLCONFIG("config", "fml.toml");

    private static Path gameDir = Paths.get("").toAbsolutePath();
    private final String[] relative;

    FMLPaths(String... relative) {
        this.relative = relative;
    }

    public static void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath().normalize();
    }

    public Path relative() {
        return Paths.get(relative[0], java.util.Arrays.copyOfRange(relative, 1, relative.length));
    }

    /**
     * Resolved per call, no folder made; Forge fixes paths once and creates folders.
     */
    public Path get() {
        return this == GAMEDIR ? gameDir : gameDir.resolve(relative());
    }
}
