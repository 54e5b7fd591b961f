// Stand-in for Minecraft 1.20.1 net.minecraft.data.DataGenerator: collects the providers a data run adds and runs them into one folder.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class DataGenerator {
    private final PackOutput vanillaPackOutput;
    private final Map<String, DataProvider> providersToRun = new LinkedHashMap<>();

    public DataGenerator(Path output) {
        this.vanillaPackOutput = new PackOutput(output);
    }

    public PackOutput getPackOutput() { return vanillaPackOutput; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providersToRun.put(provider.getName(), provider);
        return provider;
    }

    public void run() {
        for (DataProvider provider : providersToRun.values()) provider.run(CachedOutput.NO_CACHE).join();
    }
}
