/*
 * AdMob helpers kept internal to the library. One sizes the anchored adaptive banner to the screen
 * width. The other reports a paid ad value to the upload manager and then as an analytics event
 * tagged with the ad's identifiers.
 */
package com.dorroto.sdk.amberadsdk.admob;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd;
import com.dorroto.sdk.amberadsdk.admob.value.AdMobAdValueUploadManager;
import com.dorroto.sdk.amberadsdk.admob.value.AdMobAnalyticsEvent;
import com.dorroto.sdk.amberadsdk.analytics.AdAnalyticsUtils;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;

import java.util.HashMap;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class Utils {

    /**
     * Private constructor: the class holds only static helpers and is never instantiated.
     */
    private Utils() {
        // no-op
    }

    public static AdSize getAdaptiveAdSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display;
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Without a WindowManager, the resources' display metrics are used instead.
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
            display.getMetrics(outMetrics);
        } else {
            outMetrics = context.getResources().getDisplayMetrics();
        }

        int widthInPixels = outMetrics.widthPixels;
        // Converts pixels to dp, truncating; e.g. 1080 px at density 2.75 gives 392.7, which is
        // passed on as 392.
        int widthInDp = (int) (widthInPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthInDp);
    }

    /**
     * 上报 AdMob 广告收入
     */
    @SuppressLint("MissingPermission")
    public static void sendUserAdValue(@NonNull AbstractAd ad, AdValue adValue) {
        // A null value sends nothing at all, neither the upload nor the event.
        if (adValue == null) {
            return;
        }
        // 发送 Admob 收入
        AdMobAdValueUploadManager.getInstance().sendUserACAdValue(adValue);

        // 上报广告收入打点事件
        HashMap<String, String> adAnalyticsParameters = AdAnalyticsUtils.getAdmobValuePingbackParamsMap();
        // These puts override any same-named keys already in the base parameter map.
        adAnalyticsParameters.put("ad_style", ad.getAdTypeName());
        adAnalyticsParameters.put("ad_platform", String.valueOf(ad.getAdPlatformId()));
        adAnalyticsParameters.put("ad_amber_app_id", ad.getAmberAppId());
        adAnalyticsParameters.put("ad_unit_id", ad.getAmberPlacementId());
        adAnalyticsParameters.put("ad_placement_id", ad.getSdkPlacementId());
        adAnalyticsParameters.put("ad_step", String.valueOf(ad.getAdStep()));
        adAnalyticsParameters.put("ad_load_method", String.valueOf(ad.getAdLoadMethod()));

        // The event carries the value in micros, the currency code and the precision type
        // alongside the parameters.
        AdMobAnalyticsEvent.onValueEvent("admob_value_pingback", adValue.getValueMicros(), adValue.getCurrencyCode(),
                adAnalyticsParameters, adValue.getPrecisionType(), true
        );
    }
}
