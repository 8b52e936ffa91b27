package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public final class o0Oo0oo {
    o0Oo0oo(JSONObject candidateObject) throws JSONException {
        // Only checks the fields; the values are not kept.
        candidateObject.getLong("startTimeMillis");
        // If either key is missing or not a number, the constructor throws JSONException.
        candidateObject.getLong("endTimeMillis");

    }
}
