/*
 * Gathers ad bidding signals by asking the Google Mobile Ads SDK to generate query info.
 * collectSignals picks a signal name from the interstitial flag and hands off to
 * collectSignalsByType. That method builds a request with the injected factory and passes the
 * signal name, the pending-task counter and the parameter holder to the callbacks that receive the
 * result.
 */
package galbetor;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

public class SignalProvider extends SignalCollector {
    private AdRequestFactory requestProvider;

    @Override
    public void collectSignals(Context context, boolean isInterstitial, PendingTaskCounter pendingTaskCounter, ParamHolder adapterParamHolder) {
        String signalType;
        if (isInterstitial) {
            signalType = "gmaScarBiddingInterstitialSignal";
        } else {
            signalType = "gmaScarBiddingRewardedSignal";
        }
        collectSignalsByType(context, signalType, isInterstitial, pendingTaskCounter, adapterParamHolder);
    }

    @Override
    public void collectSignalsByType(Context context, String signalType, boolean isInterstitial, PendingTaskCounter pendingTaskCounter, ParamHolder adapterParamHolder) {
        AdFormat faormat;
        AdRequest request = requestProvider.buildRequest();
        TaskCallback<QueryInfo> queryInfoCallback = new TaskCallback<>(pendingTaskCounter, adapterParamHolder);
        QueryInfoCallback infoCallback = new QueryInfoCallback(signalType, queryInfoCallback);
        if (isInterstitial) {
            faormat = AdFormat.INTERSTITIAL;
        } else {
            faormat = AdFormat.REWARDED;
        }
        // QueryInfo.generate reports its result through infoCallback, not through a return value.
        QueryInfo.generate(context, faormat, request, infoCallback);
    }

    public SignalProvider(AdRequestFactory requestProvider) {
        this.requestProvider = requestProvider;
    }
}
