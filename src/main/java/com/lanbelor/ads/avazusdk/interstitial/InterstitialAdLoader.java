/*
 * Fetches one interstitial through AdRequestClient and reports the outcome back to its
 * InterstitialAd. A response is accepted only if it is non-null, marked as a success, carries ad
 * data, and that data has a non-empty title. Any other outcome, including onError, reports a
 * failure with code -1 and then destroys the ad.
 */
package com.lanbelor.ads.avazusdk.interstitial;

import galbetor.AdRequestClient;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.data.ResponseData;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;

final class InterstitialAdLoader {
    private final InterstitialAd ad;
    private Context context;

    public InterstitialAdLoader(Context context, InterstitialAd ad) {
        // An Activity context is swapped for its application context, so a pending request does
        // not keep the Activity alive.
        this.context = context instanceof Activity? context.getApplicationContext() : context;
        this.ad = ad;
    }

    private void onLoadFailed(AdError errorCode) {
        ad.dispatchOnAdLoadFailure(errorCode);
        // Failure is terminal, because state 4 refuses any later loadAd; retrying needs a new
        // InterstitialAd.
        ad.attemptStateTransition(4);
    }

    private final AdRequestClient.Listener listener = new AdRequestClient.Listener() {
        public void handleResponse(Context context, ResponseData response) {
            if (response == null) {
                onLoadFailed(new AdError(-1, "response data is null"));
                return;
            }
            if (!response.isSuccess()) {
                onLoadFailed(new AdError(-1, response.getMessage()));
                return;
            }

            if (response.getAdData() == null) {
                onLoadFailed(new AdError(-1, "ad data is null"));
                return;
            }
            SimpleAdData simpleAdData = response.getAdData().toSimpleInterstitialAdData();
            if (TextUtils.isEmpty(simpleAdData.getAdTitle())) {
                onLoadFailed(new AdError(-1, "ad no title"));
                return;
            }

            // The state moves 1→2 before the data is stored and onAdLoadSuccess is posted.
            ad.attemptStateTransition(2);
            ad.dispatchOnAdLoadSuccess(simpleAdData);
        }

        @Override
        public void onSuccess(Context context, Object o) {
            // This assumes the client delivers a ResponseData. A null value passes the cast and is
            // reported as a failure by handleResponse.
            handleResponse(context, (ResponseData) o);
        }

        @Override
        public void onError(Context context, String error) {
            onLoadFailed(new AdError(-1, error));
        }

        @Override
        public void onComplete(Context context) {

        }
    };

    void requestAd() {
        // In the code shown, this is called only from the 0→1 transition.
        AdRequestClient.getInstance().requestAd(context, ad.getAppId(), ad.getPlacementId(), listener);
    }
}
