/*
 * Keeps Yahoo's suggestion fetching from YahooSearchEngine but reports the DuckDuckGo type and
 * label and opens results on DuckDuckGo, so mCountryCode, which the Yahoo result address uses,
 * plays no part in its addresses.
 */
package com.renrafen.lib.search.core.impl.net.impl;

import android.content.Context;

import com.renrafen.lib.search.R;
import com.renrafen.lib.search.core.impl.net.NetSearching;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DuckDuckGoEngine extends YahooSearchEngine {

    private static final String ACTION_URL = "https://duckduckgo.com/?q=";

    public DuckDuckGoEngine(Context context) {
        super(context);
    }

    @Override
    public int getSearchEngineType() {
        return NetSearching.ENGINE_DUCKDUCKGO;
    }

    @Override
    public int getSearchEngineTypeInfoRes() {
        return R.string.app_search_engine_duck_duck_go;
    }

    private String getSearchText(Context context, String query) {
        String keyword;
        try {
            keyword = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            keyword = URLEncoder.encode(query);
        }
        return keyword;
    }

    @Override
    public String getSearchUrl(Context context, String query) {
        StringBuffer sb = new StringBuffer();
        sb.append(ACTION_URL);
        sb.append(getSearchText(context, query));
        return sb.toString();
    }
}
