package galbetor;

import android.app.Activity;
import android.content.Context;

import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.Map;

/**
 * Base adapter that forwards consent, SDK initialization and ad loading to a UnityAdsBridge and
 * readies stored ads by placement id. sdkDelegate is never assigned here, so it must be set before
 * setPrivacyConsent, loadAds or loadAd is called, and adMap must hold the placements initializeSdk
 * will ask for.
 */
public abstract class UnityAdAdapter implements AdLoaderBridge {
    protected ActivityReadyListener currentAd;
    protected UnityAdsBridge sdkDelegate;
    protected ErrorHandler listener;
    /**
     * Keyed by placement id; as a ConcurrentHashMap, a null placementId makes get throw
     * NullPointerException.
     */
    protected Map adMap = new ConcurrentHashMap<>();

    public UnityAdAdapter(final ErrorHandler listener) {
        this.listener = listener;
    }

    @Override
    public void setPrivacyConsent(final Context context, final boolean consent, final SignalCollectionListener callback) {
        this.sdkDelegate.setConsent(context, consent, callback);
    }

    @Override
    public void initializeSdk(final Activity activity, final String gameId, final String placementId) {
        final ActivityReadyListener ad = (ActivityReadyListener) this.adMap.get(placementId);
        if (ad == null) {
            // Reports a GmaError through the listener and returns without changing currentAd.
            this.listener.handleError(GmaError.noAdError(placementId, gameId, "Could not find ad for placement '" + placementId + "'."));
            return;
        }
        // Set before posting, so currentAd reflects the latest request even before onActivityReady
        // runs on the main thread.
        this.currentAd = ad;
        MainThreadPoster.post(new Runnable() {
            @Override
            public void run() {
                ad.onActivityReady(activity);
            }
        });
    }

    @Override
    public void loadAds(final Context context, final List formats, final SignalCollectionListener callback) {
        this.sdkDelegate.initializeAds(context, formats, callback);
    }

    @Override
    public void loadAd(final Context context, final String placementId, final UnityAdFormat format, final SignalCollectionListener callback) {
        this.sdkDelegate.loadAd(context, placementId, format, callback);
    }
}
