/*
 * Looks up the views named by a NativeAdViewBinder inside one inflated ad layout and keeps them
 * together, so NativeAdRenderer can cache one holder per rendered view and fill it later without
 * repeating the lookups.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import galbetor.LandavikLog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class AdViewHolder {
    View view;
    TextView titleView;
    TextView textView;
    TextView callToActionView;
    ImageView mainImageView;
    ImageView iconImageView;
    ImageView privacyInformationIconImageView;

    static final AdViewHolder EMPTY = new AdViewHolder();

    private AdViewHolder() {}

    /**
     * Any id that the layout does not contain leaves its field null; only the view itself is
     * always set on a holder returned from the try block.
     */
    static AdViewHolder create(View view, NativeAdViewBinder viewBinder) {
        AdViewHolder staticViewHolder = new AdViewHolder();
        staticViewHolder.view = view;
        try {
            staticViewHolder.titleView = view.findViewById(viewBinder.titleId);
            staticViewHolder.textView = view.findViewById(viewBinder.textId);
            staticViewHolder.callToActionView = view.findViewById(viewBinder.callToActionId);
            staticViewHolder.mainImageView = (ImageView) view.findViewById(viewBinder.mainImageId);
            staticViewHolder.iconImageView = (ImageView) view.findViewById(viewBinder.iconImageId);
            staticViewHolder.privacyInformationIconImageView =
                    (ImageView) view.findViewById(viewBinder.privacyInformationIconImageId);
            return staticViewHolder;
        } catch (ClassCastException exception) {
            LandavikLog.logWarningWithThrowable("Could not cast from id in "
                    + "NativeAdViewBinder to expected View type", exception);
            return EMPTY;
        }
    }
}
