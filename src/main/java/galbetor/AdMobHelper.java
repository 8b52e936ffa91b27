/*
 * Builds AdMob objects and reports ad revenue through three independent static helpers that share
 * no state. One turns the screen width in dp into an anchored adaptive banner size. Another copies
 * a controller's fields and the global app info into an options map and logs a paid-value event.
 * The last builds an AdRequest, flagging non-personalized ads when asked and, in test-ad mode
 * only, attaching content URLs.
 */
package galbetor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.lanbelor.ads.AmberAdSdk;

import java.util.HashMap;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdMobHelper {
    public static AdSize createAdaptiveBannerSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        // Falls back to the resource display metrics when no window manager is available, so a
        // size is still computed.
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        // Converts pixels to dp and truncates; for example, 1080 px at density 2.625 gives 411 dp.
        int width = (int) (metrics.widthPixels / metrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width);
    }

    @SuppressLint("MissingPermission")
    public static void sendAdValuePingback(@NonNull BaseAdController controller, AdValue value) {
        // A null revenue value logs nothing.
        if (value == null)
            return;
        HashMap<String, String> options = AdAppInfo.getGlobalAppInfoMap();
        options.put("ad_style", controller.getAdTypeName());
        options.put("ad_platform", String.valueOf(controller.getAdType()));
        options.put("ad_amber_app_id", controller.getAdImage());
        options.put("ad_unit_id", controller.getAdUnitId());
        options.put("ad_placement_id", controller.getAdUrl());
        options.put("ad_step", String.valueOf(controller.getAdHeight()));
        options.put("ad_load_method", String.valueOf(controller.getAdPosition()));
        AnalyticsLogger.logEvent("admob_value_pingback", value.getValueMicros(), value.getCurrencyCode(),
                options, value.getPrecisionType(), true);
    }

    public static AdRequest buildAdRequest(boolean allowPersonalizedAds, @Nullable AdRequestBase adRequestBase) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!allowPersonalizedAds) {
            Bundle extras = new Bundle();
            // The AdMob adapter extra "npa" set to "1" marks the request as non-personalized.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        // Content URLs are added only when the SDK is in test-ad mode and a request base is given.
        if (AmberAdSdk.getInstance().isTestAd() && adRequestBase != null) {
            List<String> urls = adRequestBase.getNeighboringUrls();
            if (urls != null) {
                int size = urls.size();
                if (size > 0) {
                    // A single URL goes to setContentUrl. Two or more go to the neighboring list,
                    // capped at four, so six URLs send only the first four.
                    if (size == 1) {
                        AdLogger.info("setContentUrl : " + urls.get(0));
                        builder.setContentUrl(urls.get(0));
                    } else {
                        List<String> subList = urls.subList(0, Math.min(size, 4));
                        AdLogger.info("setNeighboringContentUrls : " + subList);
                        builder.setNeighboringContentUrls(subList);
                    }
                }
            }
        }
        return builder.build();
    }
}
