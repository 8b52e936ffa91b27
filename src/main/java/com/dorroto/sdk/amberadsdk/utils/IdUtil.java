package com.dorroto.sdk.amberadsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.UUID;

public final class IdUtil {
    private static final String PREFS = "_amber_ad_sdk";
    private static final String KEY_DEVICE_ID = "device_id";

    private IdUtil() {
    }

    /**
     * An id for this install, made once and kept in the SDK's preferences; it names the device in
     * ad events without reading any hardware or account id.
     */
    @NonNull
    public static synchronized String getDeviceId(@NonNull Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }
}
