/*
 * Mutable holder for one native ad's text and image URLs, filled through setters and read back
 * through getters. Every string field starts as null and is returned unchanged, so callers must
 * check each value before use. Extra key-value data lives in a private map that is only ever
 * handed out as a copy.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class NativeAdData extends NativeAdBase2 {

    /**
     * No default is substituted for any of these fields; a field never set reads back as null.
     */
    @Nullable    private String mainImageUrl;
    @Nullable    private String iconUrl;
    @Nullable    private String privacyInformationIconUrl;
    @Nullable    private String privacyInformationText;
    @Nullable    private String title;
    @Nullable    private String description;
    @Nullable    private String callToActionText;
    @Nullable    private String clickUrl;

    /**
     * Created once and never reassigned, so getExtras never has to handle a null map.
     */
    @NonNull
    private final Map<String, Object> extras = new HashMap<String, Object>();

    @Nullable
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getCallToActionText() {
        return callToActionText;
    }

    @Nullable
    public String getClickUrl() {
        return clickUrl;
    }

    @NonNull
    public final Map<String, Object> getExtras() {
        // Shallow copy: callers may add or remove entries without affecting this object, but the
        // stored values themselves are shared.
        return new HashMap<String, Object>(extras);
    }

    @Nullable
    public String getIconUrl() {
        return iconUrl;
    }

    @Nullable
    public String getPrivacyInformationIconUrl() {
        return privacyInformationIconUrl;
    }

    @Nullable
    public String getMainImageUrl() {
        return mainImageUrl;
    }

    @Nullable
    public String getPrivacyInformationText() {
        return privacyInformationText;
    }


    @Nullable
    public String getDescription() {
        return description;
    }


    public void setCallToActionText(@Nullable String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public void setClickUrl(@Nullable String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setIconUrl(@Nullable String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setMainImageUrl(@Nullable String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }
}
