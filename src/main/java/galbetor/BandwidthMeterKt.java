/*
 * Ignores the meter argument and always returns the same fixed negative long constant.
 */
package galbetor;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public abstract class BandwidthMeterKt {
    public static long getTimeUnsetUs(BandwidthMeter bandwidthMeter) {
        return -9223372036854775807L;
    }
}
