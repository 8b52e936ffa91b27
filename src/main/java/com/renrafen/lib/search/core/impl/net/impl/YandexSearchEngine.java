/*
 * Fetches query suggestions from Yandex's suggest endpoint and builds Yandex result-page URLs for
 * the net search framework. getSearchItems sends a GET with the query and request options, then
 * reads the second element of the returned JSON array as the suggestion list. getSearchUrl
 * prepends the search page address to whatever the superclass produces for the query.
 */
package com.renrafen.lib.search.core.impl.net.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;
import com.renrafen.lib.search.R;
import com.renrafen.lib.search.core.impl.net.AbsSearchEngine;
import com.renrafen.lib.search.core.impl.net.CountryUtil;
import com.renrafen.lib.search.core.impl.net.NetSearching;
import com.renrafen.lib.search.core.util.BundleExtra;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class YandexSearchEngine extends AbsSearchEngine {

    private static final String BASE_URL = "https://yandex.com/suggest-spok/suggest-ya.cgi";

    private static final String ACTION_URL = "https://www.yandex.com/search/?text=";

    public YandexSearchEngine(Context context) {
        super(context);
    }

    @Override
    public int getSearchEngineType() {
        return NetSearching.ENGINE_YANDEX;
    }

    @Override
    public int getSearchEngineTypeInfoRes() {
        return R.string.app_search_engine_yahoo;
    }

    @Override
    protected List<String> getSearchItems(Context context, final String query, Bundle ex) {
        List<String> list = new ArrayList<>();

        Params params = Params.create();
        params.set("part", query);
        params.set("n", 10 + "");
        params.set("uil", CountryUtil.getCountryLaungner(context));
        params.set("v", 4 + "");
        // The current time in milliseconds makes each request's parameters differ from the
        // previous one.
        params.set("_", System.currentTimeMillis() + "");

        String response = NetManager.getInstance().fastRequestString(context, suggestUrl(context, BASE_URL), Method.GET, null, params);

        // A null or empty response skips parsing and yields an empty list.
        if (!TextUtils.isEmpty(response)) {
            try {
                // Parsing failures of any kind are swallowed by the catch below, which returns the
                // entries collected so far.
                JSONArray jsonArray = new JSONArray(response);
                if (jsonArray.length() < 2) {
                    return list;

                }
                // Worked example: a response of ["ab",["abc","","abd"]] yields [abc, abd], since
                // blank entries are dropped. If index 1 is not an array this is null, the length
                // call below throws, and the catch turns that into an empty result.
                JSONArray jsonArray1SuggestList = jsonArray.optJSONArray(1);
                int max = BundleExtra.getMaxNumber(context, ex, NetSearching.class);
                if (list.size() < max) {
                    for (int i = 0; i < jsonArray1SuggestList.length(); ++i) {
                        String tmp = jsonArray1SuggestList.optString(i);
                        if (!TextUtils.isEmpty(tmp)) {
                            list.add(tmp);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        return list;
    }

    @Override
    public String getSearchUrl(Context context, String query) {
        return ACTION_URL + super.getSearchUrl(context, query);
    }
}
