package com.android.launcher3;

import android.content.ComponentName;
import android.text.TextUtils;
import android.util.Log;

/**
 * Decides which apps the launcher shows. This base filter shows every app; a build can name a
 * subclass in the app_filter_class string.
 */
public class AppFilter {
    private static final String TAG = "AppFilter";

    public boolean shouldShowApp(ComponentName app) {
        return true;
    }

    /** An instance of the named class, or this base filter when the name is empty or unusable. */
    public static AppFilter loadByName(String className) {
        if (TextUtils.isEmpty(className)) {
            return new AppFilter();
        }
        try {
            Class<?> cls = Class.forName(className);
            return (AppFilter) cls.newInstance();
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException
                | ClassCastException e) {
            Log.e(TAG, "Bad AppFilter class " + className, e);
            return new AppFilter();
        }
    }
}
