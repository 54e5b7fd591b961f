// Stand-in for GeckoLib 4 software.bernie.geckolib.util.RenderUtils: only the render-time tick the mod reads.
package software.bernie.geckolib.util;

public final class RenderUtils {
    private static final long START = System.nanoTime();

    private RenderUtils() {
    }

    public static double getCurrentTick() {
        return (System.nanoTime() - START) / 1.0E9 * 20;
    }
}
