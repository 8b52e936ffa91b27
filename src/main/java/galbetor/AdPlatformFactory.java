/*
 * A lazily created singleton AdLoaderProvider that builds native-ad implementations.
 * createInterstitial returns a NativeAdLoader and createBanner returns a NativeAdSpaceView, each
 * receiving the caller's arguments unchanged.
 */
package galbetor;

import android.app.Activity;

import androidx.annotation.NonNull;

public class AdPlatformFactory extends AdLoaderProvider {

    private static AdPlatformFactory instance;

    private AdPlatformFactory() {

    }

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static AdPlatformFactory getInstance() {
        if (instance == null) {
            instance = new AdPlatformFactory();
        }
        return instance;
    }

    /**
     * Interstitial requests are served by the same native-ad loader type, not a separate
     * interstitial class.
     */
    @Override
    public ObservableStateSource createInterstitial(@NonNull Activity activity, @NonNull String placementId,
                                                    @NonNull String adType, @NonNull AdEventSource adEvent) {
        return new NativeAdLoader(activity, placementId, adType, adEvent);
    }

    /**
     * The banner view gets the ItemStyle, type and listener group exactly as passed.
     */
    @Override
    public PrivacyDialogContract createBanner(@NonNull Activity activity, @NonNull String placementId,
                                              @NonNull String adType, @NonNull ItemStyle adView,
                                              int type, @NonNull AdListenerGroup requestController) {
        return new NativeAdSpaceView(activity, placementId, adType, adView, type, requestController);
    }
}
