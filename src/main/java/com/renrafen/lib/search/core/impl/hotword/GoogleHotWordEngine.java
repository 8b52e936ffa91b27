/*
 * Fetches the current day's trending searches from the Google Trends daily-trends endpoint and
 * turns each one into a HotWord holding its query text and explore link. The request language
 * comes from the resources locale, falling back to the system locale, while the region always
 * comes from the system locale. Any failure yields whatever was parsed so far, which may be an
 * empty list.
 */
package com.renrafen.lib.search.core.impl.hotword;

import android.content.Context;
import android.text.TextUtils;

import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoogleHotWordEngine implements IHotWordEngine<HotWordSearching.HotWord> {

    private static final String URL = "https://trends.google.com/trends/api/dailytrends";

    @Override
    public int getEngineType() {
        // Matches the ENGINE_GOOGLE constant defined by HotWordSearching.
        return HotWordSearching.ENGINE_GOOGLE;
    }

    @Override
    public List<HotWordSearching.HotWord> fetchHotWordByNet(Context context) {
        Params params = Params.create();
        Locale locale = context.getResources().getConfiguration().locale;
        Locale systemLocale = Locale.getDefault();
        String language, countryCode;
        // Both parts are taken from the same locale, so hl never mixes two locales; a resources
        // locale of en_US becomes "en-US".
        if (TextUtils.isEmpty(locale.getLanguage()) || TextUtils.isEmpty(locale.getCountry())) {
            language = systemLocale.getLanguage();
            countryCode = systemLocale.getCountry();
        } else {
            language = locale.getLanguage();
            countryCode = locale.getCountry();
        }
        params.set("hl", language + "-" + countryCode);
        // The region uses the system default locale's country even when the language came from the
        // resources locale.
        params.set("geo", systemLocale.getCountry());

        String response = NetManager.getInstance().fastRequestString(context, URL, Method.GET, null, params);
        List<HotWordSearching.HotWord> list = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(response)) {
                // The body starts with a fixed non-JSON prefix, which has to be removed before the
                // rest can be parsed as an object.
                response = response.replace(")]}',\n", "");
                JSONObject jsonObject = new JSONObject(response);
                JSONObject defaultMessageObj = jsonObject.optJSONObject("default");

                if (defaultMessageObj != null) {
                    JSONArray trendingSearchesDays = defaultMessageObj.optJSONArray("trendingSearchesDays");
                    if (trendingSearchesDays != null && trendingSearchesDays.length() > 0) {
                        // Only the first day in trendingSearchesDays is read; later days are
                        // ignored.
                        JSONObject trendDayResults = trendingSearchesDays.optJSONObject(0);
                        if (trendDayResults != null) {
                            JSONArray trendDayInfoArray = trendDayResults.optJSONArray("trendingSearches");
                            if (trendDayInfoArray != null) {
                                for (int i = 0; i < trendDayInfoArray.length(); i++) {
                                    JSONObject trendDayInfo = trendDayInfoArray.optJSONObject(i);
                                    if (trendDayInfo != null) {
                                        JSONObject titleData = trendDayInfo.optJSONObject("title");
                                        if (titleData != null) {
                                            // optString gives an empty string for a missing field,
                                            // so an entry with a title but no query still produces
                                            // a HotWord.
                                            String hotWordName = titleData.optString("query");
                                            String url = titleData.optString("exploreLink");
                                            list.add(new HotWordSearching.HotWord(hotWordName, url));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Parse errors are only printed; entries added before the error stay in the returned
            // list.
            e.printStackTrace();
        }

        return list;
    }


}
