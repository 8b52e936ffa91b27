/*
 * Relays generic float-ad callbacks to an AmberFloatAdListener without renaming or casting,
 * passing the same ad or error object straight through. The Amber listener is assigned to
 * IAdListener, IOnAdClosedListener and IOnAdShowListener variables, so it must implement all
 * three, and each method calls it through one of those interfaces. A null listener makes every
 * callback a no-op.
 */
package com.dorroto.sdk.amberadsdk.manager.listenertranformer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorroto.sdk.amberadsdk.ad.core.IFloatAd;
import com.dorroto.sdk.amberadsdk.ad.error.AdError;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.IFloatAdListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdClosedListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdShowListener;
import com.dorroto.sdk.amberadsdk.float_.base.AmberFloatAdListener;

public class FloatAdListenerTransformer implements IFloatAdListener<IFloatAd> {
    @Nullable private AmberFloatAdListener mListener;

    public FloatAdListenerTransformer(@Nullable AmberFloatAdListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAdClick(@NonNull IFloatAd ad) {
        // Reading the field once into a local means the null check and the call use the same
        // reference.
        IAdListener listener = mListener;
        if (listener != null) {
            listener.onAdClick(ad);
        }
    }

    @Override
    public void onAdClosed(@NonNull IFloatAd ad) {
        IOnAdClosedListener listener = mListener;
        if (listener != null) {
            listener.onAdClosed(ad);
        }
    }

    @Override
    public void onAdLoadSuccess(@NonNull IFloatAd ad) {
        IAdListener listener = mListener;
        if (listener != null) {
            listener.onAdLoadSuccess(ad);
        }
    }

    @Override
    public void onAdLoadFailure(@NonNull AdError error) {
        IAdListener listener = mListener;
        if (listener != null) {
            // Unlike the other transformers, this one forwards the full AdError object rather than
            // just its message.
            listener.onAdLoadFailure(error);
        }
    }

    @Override
    public void onAdRequest(@NonNull IFloatAd ad) {
        IAdListener listener = mListener;
        if (listener != null) {
            listener.onAdRequest(ad);
        }
    }

    @Override
    public void onAdShow(@NonNull IFloatAd ad) {
        IOnAdShowListener listener = mListener;
        if (listener != null) {
            listener.onAdShow(ad);
        }
    }
}
