/*
 * Static AdMob helpers for this package: sizing the adaptive banner from the screen width,
 * reporting ad values to the tracker and analytics, and building AdRequests. buildAdRequest adds
 * the non-personalized flag when personalization is not allowed. Only in test-ad mode does it also
 * attach content URLs taken from the AdWeight tags.
 */
package com.lanbelor.ads.admob;

import galbetor.AdValueTracker;
import galbetor.AdWeight;
import galbetor.AnalyticsEvents;
import galbetor.BaseAd;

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
import com.lanbelor.ads.analytics.AppInfoHelper;
import com.lanbelor.ads.utils.AdLog;

import java.util.HashMap;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AdMobUtils {
	
	public static AdSize getAdaptiveBannerSize(Context context) {
		DisplayMetrics displayMetrics = null;
		final WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// Metrics come from the window manager's default display when that service is available,
		// and from the resources otherwise.
		if (windowManager != null) {
			displayMetrics = new DisplayMetrics();
			windowManager.getDefaultDisplay().getMetrics(displayMetrics);
		} else {
			displayMetrics = context.getResources().getDisplayMetrics();
		}
		float adWidthPx = displayMetrics.widthPixels;
		float density = displayMetrics.density;
		// Pixels are converted to dp and truncated. For example, 1080 px at density 2.75 gives
		// 392.7, which is cast to 392 dp, the unit the anchored adaptive size takes.
		int adWidth = (int) (adWidthPx / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
	}

    @SuppressLint("MissingPermission")
	public static void reportAdValue(@NonNull BaseAd ad, AdValue adValue) {
		// A null value returns early, so neither the tracker nor the analytics event sees it.
		if (adValue == null) {
			return;
		}
        AdValueTracker adValueTracker = AdValueTracker.getInstance();

        adValueTracker.trackAdValue(adValue);

        HashMap<String, String> params = AppInfoHelper.getAnalyticsParams();
		params.put("ad_style", ad.getAdTypeName());
		params.put("ad_platform", String.valueOf(ad.getPriority()));
        params.put("ad_amber_app_id", ad.getNetwork());
        params.put("ad_unit_id", ad.getAdUnitId());
        params.put("ad_placement_id", ad.getAdFormat());
        params.put("ad_step", String.valueOf(ad.getRefreshInterval()));
		params.put("ad_load_method", ad.getAdConfig().loadMethod);
		// The event sends the value in micros with its currency code and precision type, alongside
		// the app params and the ad fields filled in above.
		AnalyticsEvents.logEventWithParams("admob_value_pingback", adValue.getValueMicros(), adValue.getCurrencyCode(), params, adValue.getPrecisionType(), true);
    }

    public static AdRequest buildAdRequest(boolean permitPersonalized, @Nullable AdWeight adWeight) {
        AdRequest.Builder builder = new AdRequest.Builder();
        if (!permitPersonalized) {
            Bundle extras = new Bundle();
            // Setting the npa extra to 1 on the AdMob adapter bundle asks for non-personalized
            // ads.
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        // Content targeting applies only in test-ad mode. Outside it, adWeight is ignored.
        if (AmberAdSdk.getInstance().isTestAd()) {
            if (adWeight != null) {
                List<String> tags = adWeight.getTags();
                if (tags != null) {
                    int size = tags.size();
                    if (size > 0) {
                        // One tag becomes the content URL. Two or more become neighboring URLs
                        // capped at four, so six tags send only the first four.
                        if (size == 1) {
                            String contentUrl = tags.get(0);
                            AdLog.info("setContentUrl : " + contentUrl);
                            builder.setContentUrl(contentUrl);
                        } else {
                            List<String> neighboringUrls = tags.subList(0, Math.min(size, 4));
                            AdLog.info("setNeighboringContentUrls : " + neighboringUrls);
                            builder.setNeighboringContentUrls(neighboringUrls);
                        }
                    }
                }
            }
        }
        return builder.build();
    }
}
