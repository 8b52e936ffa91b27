package galbetor;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.excetion.AdException;

/**
 * Validates the AdData of a controller before AdControllerWrapper builds a delegate for it.
 */
public final class AdDataChecker {

    private AdDataChecker() {
    }

    /**
     * An SDK platform needs a placement id; the app's own flow platforms (50010, 50017) carry
     * their ad in flow data instead.
     */
    public static void check(@Nullable AdData adData) throws AdException {
        if (adData == null) {
            throw new AdException("AdData is null");
        }
        int platform = adData.getPlatform();
        if (platform != 50010 && platform != 50017 && TextUtils.isEmpty(adData.getPlacementId())) {
            throw new AdException("AdData of platform " + platform + " has no placement id");
        }
    }
}
