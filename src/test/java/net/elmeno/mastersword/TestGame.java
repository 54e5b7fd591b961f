package net.elmeno.mastersword;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import net.elmeno.mastersword.example.HostExample;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod the way the host example does, in a fresh game folder, for one test class.
 */
public final class TestGame {
    private TestGame() {
    }

    public static MinecraftServer start() {
        try {
            return HostExample.start(Files.createTempDirectory("mastersword-test"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
