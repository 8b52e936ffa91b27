/*
 * Caches the child views of a native ad layout so each is looked up once. create finds every view
 * by the ids in a NativeAdViewBinder; if a found view is not the type its field expects, a warning
 * is logged and the shared EMPTY holder is returned instead.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import galbetor.LandavikLogger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

final class NativeAdViewHolder {

    @Nullable TextView titleView;
    @Nullable TextView bodyView;
    @Nullable TextView callToActionView;
    @Nullable ImageView mainImageView;
    @Nullable ImageView iconView;
    @Nullable ImageView privacyIconView;
    @Nullable View rootView;

    private NativeAdViewHolder() {
    }

    /**
     * Shared holder with every field null, so callers must treat any view, even rootView, as
     * absent.
     */
    static final NativeAdViewHolder EMPTY = new NativeAdViewHolder();

    @NonNull
    static NativeAdViewHolder create(@NonNull View adView, @NonNull NativeAdViewBinder viewBinder) {
        NativeAdViewHolder adViewHolder = new NativeAdViewHolder();
        adViewHolder.rootView = adView;

        try {
            adViewHolder.titleView = adView.findViewById(viewBinder.titleId);
            adViewHolder.bodyView = adView.findViewById(viewBinder.textId);
            adViewHolder.callToActionView = adView.findViewById(viewBinder.callToActionId);
            adViewHolder.mainImageView = adView.findViewById(viewBinder.mainImageId);
            adViewHolder.iconView = adView.findViewById(viewBinder.iconImageId);
            adViewHolder.privacyIconView = adView.findViewById(viewBinder.privacyInformationIconImageId);
            return adViewHolder;
        } catch (ClassCastException exception) {
            LandavikLogger.logWarning("Could not cast from id in NativeAdViewBinder to expected View type", exception);
            // The partly filled holder is dropped, root included, rather than returned with only
            // some views.
            return EMPTY;
        }
    }
}
