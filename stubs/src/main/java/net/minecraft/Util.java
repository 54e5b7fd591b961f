// Stand-in for Minecraft 1.20.1 net.minecraft.Util: misc helpers; the platform's openUri only records what it was asked to open.
package net.minecraft;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public class Util {
    public static final UUID NIL_UUID = new UUID(0L, 0L);
    public static final UUID f_137441_ = NIL_UUID;
    /**
     * Runs each task at once on the calling thread, where the game's background and IO executors
     * are thread pools, so work here is done before the call returns.
     */
    private static final Executor DIRECT = Runnable::run;

    public static long getMillis() { return System.nanoTime() / 1000000L; }
    public static long getNanos() { return System.nanoTime(); }
    public static long getEpochMillis() { return System.currentTimeMillis(); }
    public static Executor backgroundExecutor() { return DIRECT; }
    public static Executor ioPool() { return DIRECT; }
    public static <T> T make(Supplier<T> supplier) { return supplier.get(); }
    public static <T> T make(T value, Consumer<T> consumer) { consumer.accept(value); return value; }
    public static String makeDescriptionId(String type, ResourceLocation id) {
        return id == null ? type + ".unregistered_sadface" : type + "." + id.getNamespace() + "." + id.getPath().replace('/', '.');
    }
    /**
     * Always UNKNOWN, where the game reads the os.name property to pick the platform.
     */
    public static OS getPlatform() { return OS.UNKNOWN; }

    public static long m_137550_() { return getMillis(); }
    public static <T> T m_137537_(Supplier<T> supplier) { return make(supplier); }
    public static <T> T m_137469_(T value, Consumer<T> consumer) { return make(value, consumer); }
    public static String m_137492_(String type, ResourceLocation id) { return makeDescriptionId(type, id); }
    public static OS m_137581_() { return getPlatform(); }

    public enum OS {
        LINUX("linux"), SOLARIS("solaris"), WINDOWS("windows"), OSX("mac"), UNKNOWN("unknown");

        private static final List<URI> OPENED = new ArrayList<>();
        private final String telemetryName;

        OS(String telemetryName) { this.telemetryName = telemetryName; }

        /** Records the URI instead of launching a browser. */
        public void openUri(URI uri) { synchronized (OPENED) { OPENED.add(uri); } }
        public void openUrl(URL url) { try { openUri(url.toURI()); } catch (Exception e) { throw new IllegalArgumentException(e); } }
        public void openFile(File file) { openUri(file.toURI()); }
        public void openUri(String uri) { openUri(URI.create(uri)); }
        public String telemetryName() { return telemetryName; }
        public void m_137648_(URI uri) { openUri(uri); }
        public void m_137646_(String uri) { openUri(uri); }

        /** URIs the game was asked to open, oldest first. */
        public static List<URI> getOpenedUris() { synchronized (OPENED) { return new ArrayList<>(OPENED); } }
    }
}
