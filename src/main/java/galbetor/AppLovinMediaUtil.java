/*
 * Every method ignores its arguments: the two getters always return null, and bindListener does
 * nothing, so no callback is ever registered.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ac;
import com.applovin.exoplayer2.g.a_2;

public final class AppLovinMediaUtil {
    @Nullable
    public static com.applovin.exoplayer2.v getTrackInfo(a_2.a source) {
        return null;
    }

    @Nullable
    public static byte[] getCachedData(a_2.a source) {
        return null;
    }

    public static void bindListener(a_2.a source, ac.a listener) {
    }
}
