/*
 * Lazily creates one process-wide wrapper over the private "s_pref_pref" file. Only the context
 * from the first getInstance call is used.
 */
package com.ixrazo.launcher.preference;

import android.content.Context;

public class GeneralPreferences extends BasePreferences {
    private static GeneralPreferences instance;

    private GeneralPreferences(Context context) {
        super(context);
        sharedPreferences = context.getSharedPreferences("s_pref_pref", Context.MODE_PRIVATE);
    }

    public static GeneralPreferences getInstance(Context context) {
        // Locking on the class means that concurrent first calls build only one instance.
        synchronized (GeneralPreferences.class) {
            if (instance == null) {
                instance = new GeneralPreferences(context);
            }
            return instance;
        }
    }
}
