/*
 * Ad helper with fixed answers: getNativeAd returns null and isAdValid returns true, whatever
 * selection is passed in.
 */
package galbetor;

import androidx.annotation.Nullable;

import com.applovin.exoplayer2.ba;
import com.applovin.exoplayer2.h.p;

public final class NativeAdHelper {

    @Nullable
    public static ba getNativeAd(p adSelection) {
        return null;
    }

    public static boolean isAdValid(p adSelection) {
        return true;
    }
}
