package com.lanbelor.ads.avazusdk.nativeads;

import galbetor.BaseAd2;
import galbetor.ParamsHolder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.avazusdk.base.AdListener;

import java.util.List;

@Keep
public class NativeAd extends BaseAd2
{
    /**
     * Set to null by destroy(). Every public method checks it first, so after destroy they do
     * nothing or return null.
     */
    private NativeAdController mNativeAdController;

    public NativeAd(final Context context, final String appId,
                    final String placementId, final NativeAdViewBinder binder) {
        super(context, appId, placementId);
        // One controller per ad. It holds the load state, the bound ad data and the listener.
        mNativeAdController = new NativeAdController(context, this, binder);
    }

    @Nullable
    public final View createAdView(@Nullable final ViewGroup parent) {
        if (null == mNativeAdController) {
            return null;
        }

        return mNativeAdController.createAdView(parent);
    }

    @Override
    public final void destroy() {
        if (null == mNativeAdController) {
            return;
        }

        // The controller moves to its destroyed state, so a load still in flight never reaches
        // loaded, and is then dropped, so later calls become no-ops.
        mNativeAdController.advanceState(3);
        mNativeAdController = null;
    }

    public ParamsHolder getNativeAdData() {
        if (null == mNativeAdController) {
            return null;
        }

        return mNativeAdController.getAdData();
    }

    @Override
    public final void loadAd() {
        if (null == mNativeAdController) {
            return;
        }

        // State 1 is the controller's loading state. Only an uninitialized controller starts a
        // request, so calling loadAd again while loading or loaded does not send another one.
        mNativeAdController.advanceState(1);
    }

    public final void registerViewForInteraction(@NonNull final View spiritAdView,
                                                 @NonNull final List<View> clickableViews) {
        if (null == mNativeAdController) {
            return;
        }

        mNativeAdController.registerViewForInteraction(spiritAdView, clickableViews);
    }

    /**
     * Binds the loaded ad data to the given view.
     */
    public final void renderAdView(final View target) {
        if (null == mNativeAdController) {
            return;
        }

        mNativeAdController.renderAdView(target);
    }

    @Override
    public final void setAdListener(AdListener adListener) {
        if (null == mNativeAdController) {
            return;
        }

        mNativeAdController.setAdListener(adListener);
    }
}
