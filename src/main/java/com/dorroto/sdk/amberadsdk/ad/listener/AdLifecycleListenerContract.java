/*
 * Groups the callback contracts for an ad's life: load callbacks (request, failure, success) and
 * interaction callbacks (show failure, click, close, show, reward), each generic over the ad type.
 * The Simple classes are empty implementations bound to IAd, so callers override only the
 * callbacks they need. AdLifecycleListener merges both contracts with the chain-begin listener
 * into one type.
 */
package com.dorroto.sdk.amberadsdk.ad.listener;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdChainBeginRunListener;

public interface AdLifecycleListenerContract {

    interface LoadListener<Ad extends IAd> {
        void onAdRequest(@NonNull Ad ad);

        void onAdLoadFailure(@NonNull Ad ad, @NonNull AdError<Ad> error);

        void onAdLoadSuccess(@NonNull Ad ad);
    }

    class SimpleLoadListener implements LoadListener<IAd> {
        @Override
        public void onAdRequest(@NonNull IAd ad) {

        }

        @Override
        public void onAdLoadFailure(@NonNull IAd ad, @NonNull AdError<IAd> error) {

        }

        @Override
        public void onAdLoadSuccess(@NonNull IAd ad) {

        }
    }

    interface InteractionListener<Ad extends IAd> {
        void onAdFailedToShow(@NonNull Ad ad, @NonNull AdError<Ad> error);

        void onAdClick(@NonNull Ad ad);

        void onAdClosed(@NonNull Ad ad);

        void onAdShow(@NonNull Ad ad);

        void onUserEarnedReward(@NonNull Ad ad);
    }

    class SimpleInteractionListener implements InteractionListener<IAd> {

        @Override
        public void onAdFailedToShow(@NonNull IAd ad, @NonNull AdError<IAd> error) {

        }

        @Override
        public void onAdClick(@NonNull IAd ad) {

        }

        @Override
        public void onAdClosed(@NonNull IAd ad) {

        }

        @Override
        public void onAdShow(@NonNull IAd ad) {

        }

        @Override
        public void onUserEarnedReward(@NonNull IAd ad) {

        }
    }

    /**
     * LoadListener and InteractionListener are extended as raw types, so in this combined listener
     * every callback takes plain IAd and raw AdError parameters rather than a specific ad type.
     */
    interface AdLifecycleListener extends LoadListener, InteractionListener, IOnAdChainBeginRunListener {

    }

}
