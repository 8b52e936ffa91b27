package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class o0ooOOo {
    o0ooOOo(JSONObject candidateObject) throws JSONException {
        // Only checks the field; the value is not kept.
        candidateObject.getInt("percentageDiscount");

    }
}
