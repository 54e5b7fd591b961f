// Stand-in for Minecraft 1.20.1 net.minecraft.data.DataProvider: one data generator; saveStable writes pretty JSON.
package net.minecraft.data;

import com.google.common.hash.Hashing;
import com.google.gson.GsonBuilder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> run(CachedOutput output);

    String getName();

    /** Writes plain JSON data (maps, lists, strings, numbers, booleans) as indented JSON. */
    static CompletableFuture<?> saveStable(CachedOutput output, Object json, Path path) {
        byte[] data = (new GsonBuilder().setPrettyPrinting().create().toJson(json) + "\n").getBytes(StandardCharsets.UTF_8);
        try {
            output.writeIfNeeded(path, data, Hashing.sha1().hashBytes(data));
            return CompletableFuture.completedFuture(null);
        } catch (java.io.IOException e) {
            return CompletableFuture.failedFuture(e);
        }
    }
}
