/*
 * Keeps loaded ads keyed by placement id and shows the one a caller asks for on the main thread,
 * reporting an error through the callback when none matches. Signal collection is handed straight
 * to adLoader. This class never assigns adLoader, so it must be set before either signals method
 * is called.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;

import com.unity3d.scar.adapter.common.OooO00o;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Abstract implementation of {@link AdManager}.
 */
public abstract class AbstractAdManager implements AdManager {
    protected AdLoader adLoader;
    protected ErrorCallback<OooO00o> callback;
    protected Ad currentAd;
    /**
     * A concurrent map, so ads can be added and looked up from different threads.
     */
    protected Map<String, Ad> ads = new ConcurrentHashMap();

    public AbstractAdManager(ErrorCallback<OooO00o> errorCallback) {
        this.callback = errorCallback;
    }

    @Override
    public void collectSignals(Context context, SignalsCallback signalsCallback) {
        this.adLoader.collectSignals(context, signalsCallback);
    }

    @Override
    public void collectPlacementSignals(Context context, String[] strArr, String[] strArr2, SignalsCallback signalsCallback) {
        this.adLoader.collectPlacementSignals(context, strArr, strArr2, signalsCallback);
    }

    @Override
    public void show(final Activity activity, String requestId, String placementId) {
        final Ad ad = this.ads.get(placementId);
        if (ad == null) {
            // An unknown placement is reported with both ids, and currentAd stays unchanged.
            this.callback.handleError(GmaAdError.create(placementId, requestId, "Could not find ad for placement '" + placementId + "'."));
            return;
        }
        this.currentAd = ad;
        // The posted task shows the ad found for this call, even if a later show call changes
        // currentAd before it runs.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ad.show(activity);
            }
        });
    }
}
