/*
 * Builds locale strings from the device's default Locale for use as request parameters; the
 * Context arguments are not read. For example, a default locale of en_US gives "en-US" from
 * getCountryIso and "en-us" from getCountryIsoLower.
 */
package com.renrafen.lib.search.core.impl.net;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class CountryUtil {

    public static String getCountryIso(Context context) {
        String countryIso = Locale.getDefault().toString();
        if (!TextUtils.isEmpty(countryIso)) {
            countryIso = countryIso.replace("_", "-");
        }
        return countryIso;
    }

    public static String getCountryIsoLower(Context context) {
        String countryIso = Locale.getDefault().toString();
        if (!TextUtils.isEmpty(countryIso)) {
            countryIso = countryIso.replace("_", "-");
            countryIso = countryIso.toLowerCase();
        }
        return countryIso;
    }
    /**
     * Returns only the language part of the default locale, such as "en" for en_US.
     */
    public static String getCountryLaungner(Context mContext) {
        final String language = Locale.getDefault().getLanguage();
        TextUtils.isEmpty(language);
        return language;
    }
}
