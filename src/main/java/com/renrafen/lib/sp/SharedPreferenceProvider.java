package com.renrafen.lib.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Hands out the platform libraries' preference files by name.
 */
public final class SharedPreferenceProvider {

    private SharedPreferenceProvider() {
    }

    public static SharedPreferences getSharedPreference(Context context, String name) {
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
