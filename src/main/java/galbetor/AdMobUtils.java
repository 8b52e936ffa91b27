/*
 * Static helpers around Google Mobile Ads, sharing no state and callable in any order. One turns
 * the screen width into an anchored adaptive banner size. One copies an ad controller's values
 * into an analytics map and logs a paid-value event. One builds an ad request, attaching content
 * URLs from cache settings unless the SDK is in test-ad mode.
 */
package galbetor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.lanbelor.ads.AmberAdSdk;

import java.util.HashMap;
import java.util.List;

public abstract class AdMobUtils {

    public static AdSize getBannerAdSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        float adWidthPixels;
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(outMetrics);
            adWidthPixels = outMetrics.widthPixels;
        } else {
            // Without a window manager, the resources' display metrics supply both the width and
            // the density used below.
            outMetrics = context.getResources().getDisplayMetrics();
            adWidthPixels = outMetrics.widthPixels;
        }
        float density = outMetrics.density;

        // The width is converted to density-independent pixels and truncated. For example, 1080 px
        // at density 2.75 gives 392.7, which the cast makes 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    public static void reportAdValue(final BaseAdController adController, final AdValue adValue) {
        // A null value logs nothing, and the controller is never read.
        if (adValue == null) return;
        HashMap map = AdAppInfo.getGlobalAppInfoMap();
        map.put("ad_style", adController.getAdTypeName());
        map.put("ad_platform", String.valueOf(adController.getAdType()));
        map.put("ad_amber_app_id", adController.getAdImage());
        map.put("ad_unit_id", adController.getAdUnitId());
        map.put("ad_placement_id", adController.getAdUrl());
        map.put("ad_step", String.valueOf(adController.getAdHeight()));
        // unique_id joins the host's title source and the step value with an underscore.
        map.put("unique_id", adController.getAdHost().getTitleSource() + "_" + adController.getAdHeight());
        map.put("ad_load_method", String.valueOf(adController.getAdPosition()));
        AnalyticsLogger.logEvent("admob_value_pingback",
                adValue.getValueMicros(), adValue.getCurrencyCode(),
                map, adValue.getPrecisionType(), true);
    }

    public static AdRequest buildAdRequest(AdCacheConfig cacheInfo) {
        AdRequest.Builder builder = new AdRequest.Builder();
        // In test-ad mode no content URLs are set, so the request is built bare.
        if (!AmberAdSdk.getInstance().isTestAd()) {
            if (cacheInfo != null) {
                List<String> list = cacheInfo.getNeighboringUrls();
                if (list != null) {
                    int size = list.size();
                    if (size > 0) {
                        // One URL becomes the single content URL. Two or more are sent as
                        // neighboring URLs, capped at the first four, so six URLs send indices 0
                        // to 3.
                        if (size == 1) {
                            AdLogger.info("setContentUrl : " + list.get(0));
                            builder.setContentUrl(list.get(0));
                        } else {
                            List<String> newList = list.subList(0, Math.min(size, 4));
                            AdLogger.info("setNeighboringContentUrls : " + newList);
                            builder.setNeighboringContentUrls(newList);
                        }
                    }
                }
            }
        }
        return builder.build();
    }
}
