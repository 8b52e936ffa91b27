/*
 * Fetches Google suggestions as JSON and builds Google result addresses. getSearchItems sends a
 * GET with the locale tag from CountryUtil and the query, reads the second element of the reply
 * array as a list of entries, and takes the first string of each, stripped of tags, trimmed and
 * with HTML entities unescaped. Any parse failure ends the loop quietly, keeping the items
 * gathered so far. AbsSearchEngine.getSearchInfo then applies the highlight and the item limit.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;

public class GoogleSearchEngine extends AbsSearchEngine {

    private static final String BASE_URL = "https://www.google.com/complete/search";
    private static final String ACTION_URL = "https://www.google.com/search?q=";

    public GoogleSearchEngine(Context context) {
        super(context);
    }

    @Override
    public int getSearchEngineType() {
        return NetSearching.ENGINE_GOOGLE;
    }

    @Override
    public int getSearchEngineTypeInfoRes() {
        return R.string.app_search_engine_google;
    }

    /**
     * Matches any tag such as <b> or </b>, so markup around the suggested text can be removed.
     */
    private static final Pattern P_HTML = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
    private static final String REGEX_HTML = "<[^>]+>";

    @Override
    protected List<String> getSearchItems(Context context, String query, Bundle configure) {
        final List<String> itemList = new ArrayList<>();
        Params params = Params.create();
        params.set("hl", CountryUtil.getCountryIso(context));
        params.set("client", "psy-ab");
        params.set("xhr", "t");
        params.set("q", query);

        String result = NetManager.getInstance().fastRequestString(context, suggestUrl(context, BASE_URL), Method.GET, null, params);
        if (TextUtils.isEmpty(result) == false) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                // the second element holds the suggestions
                if (jsonArray.length() < 2) {
                    return itemList;
                }

                JSONArray jsonArray1 = jsonArray.optJSONArray(1);
                // get max config
                int maxNumber = BundleExtra.getMaxNumber(context, configure, NetSearching.class);
                if (itemList.size() >= maxNumber) {
                    return itemList;
                }
                for (int i = 0; i < jsonArray1.length(); i++) {
                    // An entry that is not an array gives null here and the next call throws; the
                    // outer catch then returns the items gathered so far.
                    JSONArray jsonArray2 = jsonArray1.optJSONArray(i);
                    String searchContext = jsonArray2.optString(0);
                    // strip html tags
                    Matcher m = P_HTML.matcher(searchContext);
                    if (m == null) {
                        continue;
                    }
                    // Tags go first, then trimming, then unescaping: "<b>new</b> york &amp; co"
                    // becomes "new york & co".
                    String resultStr = m.replaceAll("");
                    // An entry made only of tags leaves an empty string and is skipped.
                    if (TextUtils.isEmpty(resultStr)) {
                        continue;
                    } else {
                        resultStr = resultStr.trim();
                        // restore html entities such as &amp;
                        try {
                            // If unescaping throws, the trimmed text is kept as it is.
                            resultStr = StringEscapeUtils.unescapeHtml4(resultStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        itemList.add(resultStr);
                    }
                }
            } catch (Exception e) {
            }
        }

        return itemList;
    }

    @Override
    public String getSearchUrl(Context context, String query) {
        String action = null;
        if (TextUtils.isEmpty(action)) {
            action = ACTION_URL;
        }
        // Gives ACTION_URL plus the UTF-8 URL-encoded query, so "a&b" becomes ...?q=a%26b.
        action += super.getSearchUrl(context, query);
        return action;
    }
}
