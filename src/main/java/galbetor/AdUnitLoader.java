/*
 * Configures an ad loader over BaseAd from the clean id and app id in IdRegistry, and lets every
 * request through. Its companion caches an interstitial for a given unit id under the same app id,
 * and does nothing when the VIP feature is on.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.app.Activity;

public final class AdUnitLoader extends BaseAd {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final void showInterstitial(Activity context, String unitId) {
            // When the VIP feature is on, no ad is cached.
            if (UiUtils.isVipFeatureEnabled()) {
                return;
            }
            // Mask 8 leaves the fourth argument at its default value.
            AdCacheManager.cacheAd$default(AdCacheManager.Companion.getInstance(), context, unitId, IdRegistry.instance.getAppId(), 0L, 8, null);
        }
    }

    public AdUnitLoader() {
        super(IdRegistry.instance.getCleanId(), IdRegistry.instance.getAppId(), true);
    }

    @Override
    public boolean isRequestAllowed() {
        return true;
    }
}
