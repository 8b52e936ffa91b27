/*
 * Keeps native ads per unit id in two static maps: preloadedAds for loads in flight and
 * displayedAds for loaded ads ready to inflate. loadNativeAd registers an entry and starts the
 * loader; NativeAdLoadListener moves it to displayedAds on success or drops it on failure.
 * getNativeAdView inflates the displayed ad and keeps the loader's scene in step.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.renrafen.velrevel.base.model.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class NativeAdCache2 {
    public static final NativeAdCache2 INSTANCE = new NativeAdCache2();
    private static final HashMap<String, NativeAdCache> preloadedAds = new HashMap<String, NativeAdCache>();
    private static final HashMap<String, NativeAdCache> displayedAds = new HashMap<String, NativeAdCache>();

    private NativeAdCache2() {
        super();
    }

    /**
     * Returns the live map itself, which NativeAdLoadListener edits directly.
     */
    public static final HashMap getPreloadedAds() {
        return NativeAdCache2.preloadedAds;
    }

    public static final HashMap getDisplayedAds() {
        return NativeAdCache2.displayedAds;
    }

    // Destroys a loaded ad once it is older than 30 minutes.
    private final void removeExpiredAd(final String unitId) {
        // Only displayed ads expire; pending preloads are never checked here.
        final HashMap<String, NativeAdCache> displayedAds = NativeAdCache2.displayedAds;
        final NativeAdCache nativeAdCache = displayedAds.get(unitId);
        if (nativeAdCache == null) {
            return;
        }
        // 30 minutes is 1,800,000 ms; elapsedRealtime keeps counting through deep sleep, so device
        // sleep time counts toward an ad's age.
        if (SystemClock.elapsedRealtime() - nativeAdCache.getRequestTime() > TimeUnit.MINUTES.toMillis(30L)) {
            final NativeAdCache nativeAdCache2 = displayedAds.remove(unitId);
            if (nativeAdCache2 != null) {
                nativeAdCache2.getManager().destroy();
                final BaseAdController ad = nativeAdCache2.getAd();
                if (ad != null) {
                    ad.destroy();
                }
            }
        }
    }

    private final boolean hasPreloadedAd(final String unitId) {
        // A pending load for the unit blocks any new one until the listener clears it.
        return NativeAdCache2.preloadedAds.containsKey(unitId);
    }

    public final View getNativeAdView(final String unitId, final String scene) {
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        Intrinsics.checkNotNullParameter(scene, "scene");
        // Evicting first means an ad past 30 minutes yields null instead of an old view.
        this.removeExpiredAd(unitId);
        final HashMap<String, NativeAdCache> displayedAds = NativeAdCache2.displayedAds;
        final NativeAdCache nativeAdCache = displayedAds.get(unitId);
        View inflateView = null;
        if (nativeAdCache != null) {
            final NativeAd ad = nativeAdCache.getAd();
            if (ad != null) {
                // The entry stays in the map, so later calls inflate the same ad again.
                inflateView = ad.inflateView(null);
            }
        }
        final NativeAdCache nativeAdCache2 = displayedAds.get(unitId);
        String currentScene = null;
        if (nativeAdCache2 != null) {
            final NativeAdLoader2 manager = nativeAdCache2.getManager();
            if (manager != null) {
                final NativeAd2.Identifier loadState = manager.getLoadState();
                if (loadState != null) {
                    currentScene = loadState.getValue();
                }
            }
        }
        // Scenes compare in lowercase: a stored home and a passed Home match and nothing changes,
        // while a stored null never matches and is overwritten.
        final String lowerCase = scene.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        if (!TextUtils.equals(currentScene, lowerCase)) {
            final NativeAdCache nativeAdCache3 = displayedAds.get(unitId);
            NativeAd2.Identifier loadState2;
            if (nativeAdCache3 == null) {
                loadState2 = null;
            }
            else {
                final NativeAdLoader2 manager2 = nativeAdCache3.getManager();
                if (manager2 == null) {
                    loadState2 = null;
                }
                else {
                    loadState2 = manager2.getLoadState();
                }
            }
            if (loadState2 != null) {
                loadState2.setValue(lowerCase);
            }
        }
        return inflateView;
    }

    public final void loadNativeAd(final Activity activity, final String appId, final String unitId, final String scene) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(appId, "appId");
        Intrinsics.checkNotNullParameter(unitId, "unitId");
        Intrinsics.checkNotNullParameter(scene, "scene");
        // Expired ads are freed before the pending check; a fresh displayed ad does not block a
        // new load, which replaces it when it completes.
        this.removeExpiredAd(unitId);
        if (this.hasPreloadedAd(unitId)) {
            return;
        }
        // Maps the native ad layout's view ids onto the style's slots.
        final ItemStyle build = new ItemStyle.Builder(R.layout.layout_native_ad).setBadgeId(R.id.adMainImg).setDividerId(R.id.adLogoImg).setActionId(R.id.adPrivacyTag).setCaptionId(R.id.adLearnMoreBtn).setSubtitleId(R.id.tvDescription).setTitleId(R.id.tvHeadLine).build();
        Intrinsics.checkNotNullExpressionValue(build, "Builder(R.layout.layout_\u2026ine)\n            .build()");
        build.setColorIds(fx.OooOOO(new Integer[] { R.id.adLearnMoreBtn, R.id.adMainImg, R.id.adLogoImg }));
        final NativeAdLoader2 nativeAdLoader2 = new NativeAdLoader2(activity, appId, unitId, build, new NativeAdLoadListener(unitId), 1003);
        // Registered before load() so the listener finds the entry even if a callback fires during
        // load(); its ad stays null until loading succeeds.
        NativeAdCache2.preloadedAds.put(unitId, new NativeAdCache(nativeAdLoader2, null, SystemClock.elapsedRealtime()));
        // The scene is stored as given here, while getNativeAdView compares and writes it in
        // lowercase.
        nativeAdLoader2.getLoadState().setValue(scene);
        nativeAdLoader2.load();
    }
}
