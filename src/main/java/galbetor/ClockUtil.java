package galbetor;

import android.os.SystemClock;

/**
 * Straightforward utilities for timing processes.
 */
public abstract class ClockUtil
{
    /**
     * Equals 1e-6; 2,500,000 ns elapsed gives 2.5 ms.
     */
    private static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10, 6);

    /**
     * Gets the number of milliseconds since {@code then}.
     * @param then a time, in nanos, from the elapsedRealtimeNanos clock
     * @return The number of milliseconds since the provided moment, as a double
     * @see #nowNanos()
     */
    public static double elapsedMillis(long then)
    {
        return (ClockUtil.nowNanos() - then) * (ClockUtil.NANOS_TO_MILLIS);
    }

    /**
     * Gets the current time.
     * @return The current time, in nanos, from the elapsedRealtimeNanos clock
     * @see #elapsedMillis(long)
     */
    public static long nowNanos()
    {
        return SystemClock.elapsedRealtimeNanos();
    }
}
