/*
 * Immutable wrapper over one SKU details JSON string: the constructor parses it and rejects
 * records lacking a non-empty productId or type, and each getter then reads one key from the
 * parsed object. Missing keys give empty strings or zero, not exceptions.
 */
package com.android.billingclient.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(@NonNull String skuDetailsJson) throws JSONException {
        this.originalJson = skuDetailsJson;
        this.json = new JSONObject(this.originalJson);
        // Checks run in order: an empty productId fails first, so a record missing both keys
        // reports the SKU message; malformed JSON surfaces as JSONException before either check.
        if (TextUtils.isEmpty(this.json.optString("productId"))) {
            throw new IllegalArgumentException("SKU cannot be empty.");
        }else if (!TextUtils.isEmpty(this.json.optString("type"))) {
        } else {
            throw new IllegalArgumentException("SkuType cannot be empty.");
        }
    }

    @NonNull
    public String getProductId() {
        return this.json.optString("productId");
    }

    @NonNull
    public String getType() {
        return this.json.optString("type");
    }

    @NonNull
    public String getPrice() {
        return this.json.optString("price");
    }

    public long getPriceAmountMicros() {
        // An absent key yields 0.
        return this.json.optLong("price_amount_micros");
    }

    @NonNull
    public String getPriceCurrencyCode() {
        return this.json.optString("price_currency_code");
    }

    @NonNull
    public String getSerializedDocid() {
        return this.json.optString("serializedDocid");
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SkuDetails)) {
            return false;
        }
        // Only the raw JSON text is compared, so the same data with different key order or spacing
        // is not equal.
        if (TextUtils.equals(this.originalJson, ((SkuDetails) obj).originalJson)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        return this.originalJson.hashCode();
    }

    @NonNull
    public String toString() {
        return "SkuDetails: " + this.originalJson;
    }

    @NonNull
    public final String getPackageName() {
        return this.json.optString("packageName");
    }

    public int getOfferType() {
        return this.json.optInt("offer_type");
    }

    @NonNull
    public String getOfferId() {
        return this.json.optString("offer_id");
    }

    @NonNull
    public String getOfferIdToken() {
        String value = this.json.optString("offerIdToken");
        // Reads "offerIdToken" first and falls back to "offer_id_token"; {"offer_id_token":"t"}
        // returns "t", and with neither key the result is empty.
        if (value.isEmpty()) {
            return this.json.optString("offer_id_token");
        }
        return value;
    }

    final String getSkuDetailsToken() {
        return this.json.optString("skuDetailsToken");
    }
}
