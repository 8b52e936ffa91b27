package com.renrafen.lib.search.core.impl.net;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renrafen.lib.search.bean.AbsSearchInfo;
import com.renrafen.lib.search.core.SearchManager;
import com.renrafen.lib.search.core.util.BundleExtra;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Base for engines that fetch suggestion strings and turn them into NetSearchInfo rows. Subclasses
 * supply the suggestions and the result URL. The country code is fixed once, at construction.
 */
public abstract class AbsSearchEngine implements ISearchEngine {

    /**
     * supported country codes
     */
    private static final Set<String> COUNTRY_CODES = new HashSet<String>() {
        {
            add("ar"); // Argentina
            add("at"); // Austria
            add("br"); // Brazil
            add("ca"); // Canada
            add("ch"); // Switzerland
            add("cl"); // Chile
            add("co"); // Colombia
            add("de"); // Germany
            add("dk"); // Denmark
            add("es"); // Spain
            add("fi"); // Finland
            add("fr"); // France
            add("gb"); // United Kingdom
            add("hk"); // Hong Kong
            add("id"); // Indonesia
            add("in"); // India
            add("it"); // Italy
            add("mx"); // Mexico
            add("my"); // Malaysia
            add("nl"); // Netherlands
            add("no"); // Norway
            add("pe"); // Peru
            add("ph"); // Philippines
            add("se"); // Sweden
            add("sg"); // Singapore
            add("th"); // Thailand
            add("tw"); // Taiwan
            add("ve"); // Venezuela
            add("vn"); // Vietnam
        }
    };

    /**
     * country codes that are mapped to another value
     */
    private static final Map<String, String> SPECIAL_COUNTRY_CODES = new HashMap<String, String>() {
        {
            put("my", "malaysia");
            put("gb", "uk");
            put("us", "");
        }
    };
    
    /**
     * The suggestion server setting: the preference "server" of "search_suggest_server", else the
     * system property "search.suggest.server". When set, it takes the place of the scheme and host
     * of an engine's suggestion address (the path and query stay).
     */
    public static final String PREFS_SUGGEST_SERVER = "search_suggest_server";
    public static final String KEY_SERVER = "server";
    public static final String PROPERTY_SERVER = "search.suggest.server";

    protected String mCountryCode;
    
    public AbsSearchEngine(Context context) {
        mCountryCode = generateCountryCode(context);
    }
    
    private String generateCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // The network country is preferred and the SIM country is the fallback. The result is null
        // when both are empty or the code is in neither table, so callers of getCountryCode must
        // handle null.
        String countryCode = tm.getNetworkCountryIso();
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = tm.getSimCountryIso();
        }

        if (TextUtils.isEmpty(countryCode)) {
            return null;
        }

        // Locale.US keeps lowercasing independent of the device locale, which matters for locales
        // such as Turkish.
        countryCode = countryCode.toLowerCase(Locale.US);
        // The special map is checked first, so "my" and "gb" return their mapped values even
        // though both are also in COUNTRY_CODES. "us" passes only through this map.
        if (SPECIAL_COUNTRY_CODES.containsKey(countryCode)) {
            return SPECIAL_COUNTRY_CODES.get(countryCode);
        }
        if (COUNTRY_CODES.contains(countryCode)) {
            return countryCode;
        }

        return null;
    }
    
    @Override
    public String getCountryCode() {
        return mCountryCode;
    }

    @Override
    public String getSearchEngineTypeInfo(Context context) {
        // A null context gives null instead of a resource lookup.
        if (context == null) {
            return null;
        }
        return context.getResources().getString(getSearchEngineTypeInfoRes());
    }

    @Override
    abstract public int getSearchEngineTypeInfoRes();

    @Override
    public final List<AbsSearchInfo> getSearchInfo(Context context, String query, int type, Bundle configure) {
        List<AbsSearchInfo> listSearchInfo = new ArrayList<>();

        final List<String> searchItems = getSearchItems(context, query, configure);

        // The cap counts added rows only. Empty titles are skipped without using up a slot.
        int maxNumber = BundleExtra.getMaxNumber(context, configure, NetSearching.class);
        String highLightColor = BundleExtra.getHighLightColor(configure, SearchManager.getInstance(context).getDefaultHighLightColor());

        if (searchItems == null || searchItems.isEmpty()) {
            return listSearchInfo;
        }

        // reused buffer for building the highlighted titles
        StringBuffer sb = new StringBuffer();
        for (String title : searchItems) {
            if (listSearchInfo.size() >= maxNumber) {
                break;
            }

            // The shared buffer is cleared before each title so the text of the previous title
            // does not leak into the next one.
            if (sb.length() > 0) {
                sb.delete(0, sb.length());
            }
            if (TextUtils.isEmpty(title)) {
                continue;
            }

            // high light matched part by color
            CharSequence charSequence = title;
            // The match ignores case and only the first occurrence is wrapped, keeping the title's
            // own casing. For example, "Weather today" with "weather" gives "<font
            // color='C'>Weather</font> today". query must be non-null here.
            int start = title.toLowerCase().indexOf(query.toLowerCase());
            if (start >= 0) {
                sb.append(title, 0, start);
                sb.append("<font color='");
                sb.append(highLightColor);
                sb.append("'>");
                sb.append(title, start, start + query.length());
                sb.append("</font>");
                sb.append(title, start + query.length(), title.length());

                charSequence = sb.toString();
            }

            // The URL is built from the suggestion, not from the typed text. The whole URL is then
            // encoded again, so ':' becomes %3A and a query '+' becomes %2B.
            String url = getSearchUrl(context, title);
            String encodeAction;
            try {
                encodeAction = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                encodeAction = URLEncoder.encode(url);
                e.printStackTrace();
            }
            // dataString and dataType both hold the encoded URL, and no icon is set.
            AbsSearchInfo netSearchInfo = new NetSearchInfo(type, title, charSequence, encodeAction, encodeAction, null);
            listSearchInfo.add(netSearchInfo);
        }

        return listSearchInfo;
    }

    /** The address of a suggestion request: {@code url}, on the server of the setting when one is set. */
    protected static String suggestUrl(Context context, String url) {
        String server = context.getSharedPreferences(PREFS_SUGGEST_SERVER, Context.MODE_PRIVATE).getString(KEY_SERVER, null);
        if (TextUtils.isEmpty(server)) {
            server = System.getProperty(PROPERTY_SERVER);
        }
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String rest = url.substring(url.indexOf(uri.getAuthority()) + uri.getAuthority().length());
        return (server.endsWith("/") ? server.substring(0, server.length() - 1) : server) + rest;
    }

    abstract protected List<String> getSearchItems(Context context, final String query,Bundle configure);

    @Override
    public String getSearchUrl(Context context, String query) {
        String action = query;
        try {
            action = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            action = URLEncoder.encode(query);
        }
        return action;
    }
}
