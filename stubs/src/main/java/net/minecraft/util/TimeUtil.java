// Stand-in for Minecraft 1.20.1 net.minecraft.util.TimeUtil: time constants and second ranges in ticks.
package net.minecraft.util;

import java.util.concurrent.TimeUnit;
import net.minecraft.util.valueproviders.UniformInt;

public class TimeUtil {
    public static final long NANOSECONDS_PER_SECOND = TimeUnit.SECONDS.toNanos(1L);
    public static final long NANOSECONDS_PER_MILLISECOND = TimeUnit.MILLISECONDS.toNanos(1L);

    public static UniformInt rangeOfSeconds(int min, int max) { return UniformInt.of(min * 20, max * 20); }
    public static UniformInt m_145020_(int min, int max) { return rangeOfSeconds(min, max); }
}
