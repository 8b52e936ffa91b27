/*
 * Keeps Google's suggestion fetching from GoogleSearchEngine but reports the Startpage type and
 * label and opens results on Startpage. getSearchUrl appends the UTF-8 URL-encoded query to its
 * own result address, so "a b" becomes ...query=a+b.
 */
package com.renrafen.lib.search.core.impl.net.impl;

import android.content.Context;

import com.renrafen.lib.search.R;
import com.renrafen.lib.search.core.impl.net.NetSearching;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StartPageSearchEngine extends GoogleSearchEngine {

    public StartPageSearchEngine(Context context) {
        super(context);
    }

    private static final String ACTION_URL = "https://www.startpage.com/do/search?query=";

    @Override
    public int getSearchEngineType() {
        return NetSearching.ENGINE_START_PAGE;
    }

    @Override
    public int getSearchEngineTypeInfoRes() {
        return R.string.app_search_engine_start_page;
    }

    /**
     * Same encoding as AbsSearchEngine.getSearchUrl: UTF-8, with the default-charset fallback only
     * if UTF-8 is reported unsupported.
     */
    private String encode(String key) {
        String keyword;
        try {
            keyword = URLEncoder.encode(key, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            keyword = URLEncoder.encode(key);
        }
        return keyword;
    }

    @Override
    public String getSearchUrl(Context context, String query) {
        StringBuffer sb = new StringBuffer();
        sb.append(ACTION_URL);
        sb.append(encode(query));
        return sb.toString();
    }
}
