/*
 * Fetches Yahoo suggestions as JSON and builds Yahoo result addresses; NetSearching makes this
 * engine when no factory is set, and the Baidu and DuckDuckGo engines reuse its getSearchItems
 * while replacing getSearchUrl. getSearchItems sends a GET with the query as command and collects
 * every non-empty "k" string from the "r" array; an empty reply or unexpected JSON leaves the
 * items gathered so far. getSearchUrl uses a country-specific result host when the constructor
 * found a supported country, else the general one.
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
import com.renrafen.lib.search.core.impl.net.NetSearching;
import com.renrafen.lib.search.core.util.BundleExtra;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class YahooSearchEngine extends AbsSearchEngine {
    private static final String BASE_URL = "https://search.yahoo.com/sugg/gossip/gossip-us-ura/";

    private static final String YHS_BASE_URL_FORMAT = "https://%s.search.yahoo.com/yhs/mobile/search";

    private static final String ACTION_URL = "https://search.yahoo.com/search?p=";

    public YahooSearchEngine(Context context) {
        super(context);
    }

    @Override
    public int getSearchEngineType() {
        return NetSearching.ENGINE_YAHOO;
    }

    @Override
    public int getSearchEngineTypeInfoRes() {
        return R.string.app_search_engine_yahoo;
    }

    @Override
    protected List<String> getSearchItems(Context context, String query, Bundle configure) {
        final List<String> itemList = new ArrayList<>();

        Params params = Params.create();
        params.set("output", "sd1");
        params.set("appid", "fp");
        params.set("command", query);

        String result = NetManager.getInstance().fastRequestString(context, suggestUrl(context, BASE_URL), Method.GET, null, params);
        if (!TextUtils.isEmpty(result)) {
            try {
                // suggestions are under "r", each text under "k"
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("r")) {
                    JSONArray jsonArray = jsonObject.optJSONArray("r");

                    // get max config
                    int maxNumber = BundleExtra.getMaxNumber(context, configure, NetSearching.class);
                    if (itemList.size() < maxNumber) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // An element that is not an object gives null here, so the next line
                            // throws and the outer catch ends the loop with the items gathered so
                            // far.
                            JSONObject jsonObj = jsonArray.optJSONObject(i);
                            if (!TextUtils.isEmpty(jsonObj.optString("k"))) {
                                String searchContext = jsonObj.optString("k");
                                itemList.add(searchContext);
                            }
                        }
                    }
                }
            } catch (Exception e) {}
        }

        return itemList;
    }

    @Override
    public String getSearchUrl(Context context, String query) {
        // mCountryCode is null when the country is unknown or unsupported; otherwise it may be a
        // mapped form, such as "uk" for gb.
        if (mCountryCode == null) {
            return ACTION_URL + super.getSearchUrl(context, query);
        }
        // With mCountryCode "uk" and query "a b", YHS_BASE_URL_FORMAT takes "uk" as its subdomain
        // and "?p=a+b" is appended.
        return String.format(YHS_BASE_URL_FORMAT, mCountryCode) + "?p=" + super.getSearchUrl(context, query);
    }
}
