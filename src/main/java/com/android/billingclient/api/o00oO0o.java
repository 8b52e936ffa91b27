package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class o00oO0o {
    o00oO0o(JSONObject candidateObject) throws JSONException {
        // Only checks the fields; the values are not kept.
        candidateObject.getInt("commitmentPaymentsCount");
        // optInt gives 0 when the key is missing, while getInt above throws JSONException.
        candidateObject.optInt("subsequentCommitmentPaymentsCount");

    }
}
