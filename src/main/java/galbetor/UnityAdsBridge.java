/*
 * Declares banner, initialization, load, consent and show calls for Unity ads, each reporting back
 * through the callbacks or listeners it is given.
 */
package galbetor;

import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.List;

public interface UnityAdsBridge {
    /**
     * Banner creation and showing both take a SignalCallback together with a separate
     * SignalListener.
     */
    void createBanner(Context context, UnityAdFormat format, SignalCallback signalCallback, SignalListener auctionListener);

    void initializeAds(Context context, List<String> unityGameIds, SignalCollectionListener sdkInitializeCompleteListener);

    void loadAd(Context context, String placementId, UnityAdFormat unityAdType, SignalCollectionListener unityAdsLoadListener);

    void setConsent(Context context, boolean consentGiven, SignalCollectionListener consentCompleteListener);

    void showAd(Context context, String placementId, UnityAdFormat unityAdType, SignalCallback unityAdsShowListener, SignalListener auctionListener);
}
