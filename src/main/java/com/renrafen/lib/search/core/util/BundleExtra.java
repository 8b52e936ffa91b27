package com.renrafen.lib.search.core.util;

import android.content.Context;
import android.os.Bundle;

import com.renrafen.lib.search.core.SearchManager;
import com.renrafen.lib.search.core.interf.AbsSearching;

import java.util.Locale;

/**
 * The options a search request carries in its Bundle: the highlight colour of matched text, and per
 * module (by class) whether it runs and how many results it gives.
 */
public final class BundleExtra {
    private static final String KEY_HIGH_LIGHT_COLOR = "bundle_extra_high_light_color";
    private static final String KEY_OPEN_ONLY = "bundle_extra_open_search_only";
    private static final String KEY_OPEN = "bundle_extra_open_search:";
    private static final String KEY_MAX = "bundle_extra_max_number:";

    private BundleExtra() {
    }

    /** The highlight colour ("#RRGGBB") the request asks for, else {@code def}. */
    public static String getHighLightColor(Bundle bundle, String def) {
        String color = bundle == null ? null : bundle.getString(KEY_HIGH_LIGHT_COLOR);
        return color == null ? def : color;
    }

    /** The result limit of a module: the request's, else the one stored for it, else no limit. */
    public static int getMaxNumber(Context context, Bundle bundle, Class<? extends AbsSearching> cls) {
        if (bundle != null && cls != null && bundle.containsKey(KEY_MAX + cls.getName())) {
            return bundle.getInt(KEY_MAX + cls.getName());
        }
        return SearchManager.getInstance(context).getSearchMaxNumber(cls);
    }

    public static int getMaxNumber(Context context, Bundle bundle, AbsSearching searching) {
        return getMaxNumber(context, bundle, searching == null ? null : searching.getClass());
    }

    /** Whether the request turns the module on (or off); {@code def} when it says nothing. */
    public static boolean isOpenSearch(Bundle bundle, Class<? extends AbsSearching> cls, boolean def) {
        if (bundle == null || cls == null) {
            return def;
        }
        return bundle.getBoolean(KEY_OPEN + cls.getName(), def);
    }

    /** Whether only the modules the request turns on run. */
    public static boolean isOpenSearchOnly(Bundle bundle, boolean def) {
        return bundle == null ? def : bundle.getBoolean(KEY_OPEN_ONLY, def);
    }

    public static final class Builder {
        private final Bundle mBundle = new Bundle();

        public Builder addHighLightColor(int color) {
            mBundle.putString(KEY_HIGH_LIGHT_COLOR, String.format(Locale.US, "#%06X", color & 0xFFFFFF));
            return this;
        }

        public Builder addMaxNumber(Class<? extends AbsSearching> cls, int max) {
            mBundle.putInt(KEY_MAX + cls.getName(), max);
            return this;
        }

        public Builder addOpenSearch(Class<? extends AbsSearching> cls, boolean open) {
            mBundle.putBoolean(KEY_OPEN + cls.getName(), open);
            return this;
        }

        public Builder setOpenSearchOnly(boolean only) {
            mBundle.putBoolean(KEY_OPEN_ONLY, only);
            return this;
        }

        public Bundle builder() {
            return mBundle;
        }
    }
}
