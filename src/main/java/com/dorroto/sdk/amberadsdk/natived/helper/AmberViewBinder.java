package com.dorroto.sdk.amberadsdk.natived.helper;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Which layout a native ad is drawn in and which of its views take the title, text, main image,
 * icon, call to action and AdChoices icon. An id of 0 means the layout has no such view.
 */
public class AmberViewBinder {
    @LayoutRes
    public final int layoutId;
    public final int titleId;
    public final int textId;
    public final int callToActionId;
    public final int mainImageId;
    public final int iconImageId;
    public final int privacyInformationIconImageId;
    @NonNull
    public final Map<String, Integer> extras;

    private AmberViewBinder(@NonNull Builder builder) {
        this.layoutId = builder.layoutId;
        this.titleId = builder.titleId;
        this.textId = builder.textId;
        this.callToActionId = builder.callToActionId;
        this.mainImageId = builder.mainImageId;
        this.iconImageId = builder.iconImageId;
        this.privacyInformationIconImageId = builder.privacyInformationIconImageId;
        this.extras = Collections.unmodifiableMap(new HashMap<>(builder.extras));
    }

    /**
     * Called on a freshly inflated ad view: the AdChoices placeholder stays hidden until a renderer
     * puts the platform's AdChoices view (or icon) in its place.
     */
    public void updateLayout(@NonNull View adView) {
        if (privacyInformationIconImageId == 0) return;
        View slot = adView.findViewById(privacyInformationIconImageId);
        if (slot != null) slot.setVisibility(View.INVISIBLE);
    }

    public static class Builder {
        private final int layoutId;
        private int titleId;
        private int textId;
        private int callToActionId;
        private int mainImageId;
        private int iconImageId;
        private int privacyInformationIconImageId;
        private final Map<String, Integer> extras = new HashMap<>();

        public Builder(@LayoutRes int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int id) {
            this.titleId = id;
            return this;
        }

        public Builder textId(int id) {
            this.textId = id;
            return this;
        }

        public Builder callToActionId(int id) {
            this.callToActionId = id;
            return this;
        }

        public Builder mainImageId(int id) {
            this.mainImageId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            this.iconImageId = id;
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            this.privacyInformationIconImageId = id;
            return this;
        }

        public Builder addExtra(@NonNull String key, int id) {
            extras.put(key, id);
            return this;
        }

        public AmberViewBinder build() {
            return new AmberViewBinder(this);
        }
    }
}
