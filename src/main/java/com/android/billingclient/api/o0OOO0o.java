package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class o0OOO0o {
    o0OOO0o(JSONObject candidateObject) throws JSONException {
        // Only checks the fields; the values are not kept.
        candidateObject.getInt("maximumQuantity");
        // Both keys are required. A missing or non-numeric value throws JSONException.
        candidateObject.getInt("remainingQuantity");

    }
}
