package com.ixrazo.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The launcher's display language and its "ready" flag. The language the user picked in the
 * launcher is stored as a language tag; without one the system language applies. The launcher is
 * ready once its first start has loaded icons and search, so later starts can do that inline.
 */
public final class DensityUtils {
    private static final String PREFS = "launcher_density";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_READY = "ready";

    private static Context sContext;
    private static volatile boolean sReady;

    private DensityUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The language the user picked, or null when none was picked. */
    public static Locale getSavedLocale(Context context) {
        String tag = prefs(context).getString(KEY_LOCALE, null);
        return TextUtils.isEmpty(tag) ? null : Locale.forLanguageTag(tag);
    }

    public static void saveLocale(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_LOCALE, locale == null ? null : locale.toLanguageTag()).apply();
    }

    /** The language to show: the picked one, else the system's. */
    public static Locale getLocale(Context context) {
        Locale saved = getSavedLocale(context);
        return saved != null ? saved : Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static Context createLocaleContext(Context context, Locale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    /** Makes the context's language the process default, for code that formats without one. */
    public static void applyLocale(Context context) {
        Locale.setDefault(context.getResources().getConfiguration().getLocales().get(0));
    }

    public static boolean isReady(Context context) {
        if (sContext == null) {
            refreshContext(context);
        }
        return sReady || prefs(context).getBoolean(KEY_READY, false);
    }

    public static void setReady(boolean ready) {
        sReady = ready;
        if (sContext != null) {
            prefs(sContext).edit().putBoolean(KEY_READY, ready).apply();
        }
    }

    public static void refreshContext(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
