/*
 * Holds the layout resource and the view ids that NativeAdRenderer and AdViewHolder use to find
 * each ad field, plus a map from extra field names to ids. Values are set on the Builder, which
 * takes the layout id up front, and build copies them once into final fields. An id whose setter
 * was never called stays 0.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Keep
public final class NativeAdViewBinder {
    /**
     * Package-private so the renderer, view holder and controller read them directly; the public
     * getters serve callers outside the package.
     */
    final int layoutId;
    final int titleId;
    final int textId;
    final int callToActionId;
    final int mainImageId;
    final int iconImageId;
    final int privacyInformationIconImageId;

    @NonNull
    final Map<String, Integer> extras;

    private NativeAdViewBinder(@NonNull Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
        mainImageId = builder.mainImageId;
        iconImageId = builder.iconImageId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
        // The binder takes the builder's map itself rather than a copy, so a builder built twice
        // gives binders that share one extras map.
        extras = builder.extras;
    }

    public int getCallToActionId()
    {
        return callToActionId;
    }

    /**
     * The set of custom mappings from custom field names to ID's in the layout.
     * @return A Map from custom String data name to view ID.
     */
    @NonNull
    public Map<String, Integer> getExtras()
    {
        if (null == extras)
        {
            return null;
        }

        // Returns a new HashMap on each call, so callers can change the result without touching
        // the binder's own map.
        return new HashMap(extras);
    }

    public int getIconImageId()
    {
        return iconImageId;
    }

    public int getLayoutId()
    {
        return layoutId;
    }

    public int getMainImageId()
    {
        return mainImageId;
    }

    public int getPrivacyInformationIconImageId()
    {
        return privacyInformationIconImageId;
    }

    public int getTextId()
    {
        return textId;
    }

    public int getTitleId()
    {
        return titleId;
    }

    public static final class Builder {
        private final int layoutId;
        private int titleId;
        private int textId;
        private int callToActionId;
        private int mainImageId;
        private int iconImageId;
        private int privacyInformationIconImageId;
        /**
         * The empty-map initializer is replaced by a fresh HashMap in the constructor, so each
         * Builder ends up with its own mutable extras map.
         */
        private Map<String, Integer> extras = Collections.emptyMap();

        /**
         * layoutId is the only required value and is final; every other id keeps 0 unless its
         * setter is called.
         */
        public Builder(int layoutId) {
            this.layoutId = layoutId;
            extras = new HashMap();
        }

        /**
         * Each call creates a new binder from the builder's current values, so the builder can be
         * changed and built again.
         */
        public final NativeAdViewBinder build() {
            return new NativeAdViewBinder(this);
        }

        public final NativeAdViewBinder.Builder setCallToActionId(int id) {
            this.callToActionId = id;
            return this;
        }

        public final NativeAdViewBinder.Builder setIconImageId(int id) {
            this.iconImageId = id;
            return this;
        }

        public final NativeAdViewBinder.Builder setMainImageId(int id) {
            this.mainImageId = id;
            return this;
        }

        public final NativeAdViewBinder.Builder setTextId(int id) {
            this.textId = id;
            return this;
        }

        public final NativeAdViewBinder.Builder setPrivacyInformationIconImageId(int id) {
            this.privacyInformationIconImageId = id;
            return this;
        }

        public final NativeAdViewBinder.Builder setTitleId(int id) {
            this.titleId = id;
            return this;
        }
    }
}
