/*
 * Read-only view of one purchase: the JSON text is parsed once in the constructor, which throws
 * JSONException on bad input, and each getter reads one key from the parsed object, using a
 * default when the key is absent.
 */
package com.android.billingclient.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(@NonNull String purchaseJson, @NonNull String signature) throws JSONException {
        originalJson = purchaseJson;
        this.json = new JSONObject(purchaseJson);
        this.signature = signature;
    }

    @NonNull
    public String getPurchaseToken() {
        // Prefers the "token" key and falls back to "purchaseToken"; when neither is present the
        // result is the empty string.
        return this.json.optString("token", this.json.optString("purchaseToken"));
    }

    private final ArrayList<String> getProductIds() {
        ArrayList arrayList = new ArrayList();
        // A "productIds" array wins over a single "productId"; with neither key the list is empty,
        // and a "productIds" value that is not an array also gives an empty list.
        if (json.has("productIds")) {
            JSONArray optJSONArray = json.optJSONArray("productIds");
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    arrayList.add(optJSONArray.optString(i));
                }
            }
        } else if (json.has("productId")) {
            arrayList.add(json.optString("productId"));
        }
        return arrayList;
    }

    @Deprecated
    @NonNull
    public ArrayList<String> getSkus() {
        return getProductIds();
    }

    public boolean isAcknowledged() {
        // A record without an "acknowledged" key counts as acknowledged.
        return json.optBoolean("acknowledged", true);
    }

    @NonNull
    public String getSignature() {
        return this.signature;
    }

    public int getPurchaseState() {
        int value = this.json.optInt("purchaseState", 1);
        // Only a stored value of 4 maps to 2; every other value, including a missing key (default
        // 1), maps to 1, so 0 gives 1.
        if (value != 4) {
            return 1;
        }
        return 2;
    }

    @NonNull
    public String getOriginalJson() {
        return this.originalJson;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Purchase)) {
            return false;
        }
        Purchase purchase = (Purchase) obj;
        if (TextUtils.equals(this.originalJson, purchase.getOriginalJson()) && TextUtils.equals(this.signature, purchase.getSignature())) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Hashing the raw JSON alone stays consistent with equals, which also compares signatures.
        return this.originalJson.hashCode();
    }

    @Nullable
    public String getOrderId() {
        String value = this.json.optString("orderId");
        // Both a missing key and an empty value come back as null.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return value;
    }

    @NonNull
    public String toString() {
        return "Purchase. Json: " + this.originalJson;
    }
}
