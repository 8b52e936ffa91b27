/*
 * SignalCollector that gathers ad query signals through the Google Mobile Ads QueryInfo API and
 * passes results to a TypedRegistry through TaskCallback, together with a task counter and
 * listener.
 */
package galbetor;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

public class SignalRetriever extends SignalCollector {
    private TypedRegistry<QueryInfo> callback;

    public SignalRetriever(TypedRegistry<QueryInfo> callback) {
        this.callback = callback;
    }

    @Override
    public void getSignal(Context context, boolean isInterstitial, PendingTaskCounter counter, ParamHolder listener) {
        // Without a placement id no signal is generated; the counter and listener go to
        // onUnsupportedOperation instead.
        onUnsupportedOperation("GMA v" + "1950" + " - SCAR signal retrieval required a placementId", counter, listener);
    }

    @Override
    public void getPlacementSignal(Context context, String id, boolean isInterstitial, PendingTaskCounter counter, ParamHolder listener) {
        AdRequest request = new AdRequest.Builder().build();
        // The flag selects interstitial format, otherwise rewarded, and the request uses default
        // builder settings.
        QueryInfo.generate(context, isInterstitial ? AdFormat.INTERSTITIAL : AdFormat.REWARDED, request,
                new AdQueryCallback(id, new TaskCallback<>(counter, callback, listener)));
    }
}
