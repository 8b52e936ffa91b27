/*
 * Fetches trending search terms from a Yahoo syndication API and maps each candidate's searchTerm
 * and searchLink to a HotWord. The region parameter is set to US or IN when the country of the
 * network, the SIM or the default locale matches, with US taking precedence; otherwise it is left
 * out. Subclasses can add more parameters through appendRequestParams.
 */
package com.renrafen.lib.search.core.impl.hotword;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class YahooHotWordEngine implements IHotWordEngine<HotWordSearching.HotWord> {

    private static final String SEARCH_BUZZ_API_URL = "https://syndication.site.yahoo.net/sapps/api/v1";

    private static final String COUNTRY_CODE_IN = "IN";
    private static final String COUNTRY_CODE_US = "US";

    @Override
    public int getEngineType() {
        return HotWordSearching.ENGINE_YAHOO;
    }

    private boolean matchCountryCode(Context context, String countryCode) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The comparison ignores case, so a SIM country of "us" matches US, and any one of the
        // three sources is enough.
        return countryCode.equalsIgnoreCase(manager.getNetworkCountryIso())
                || countryCode.equalsIgnoreCase(manager.getSimCountryIso())
                || countryCode.equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    /**
     * Empty hook, called before the region parameter is set.
     */
    public void appendRequestParams(Params params) {

    }

    @Override
    public List<HotWordSearching.HotWord> fetchHotWordByNet(Context context) {
        Params params = Params.create();
        appendRequestParams(params);
        String region = null;
        if (matchCountryCode(context, COUNTRY_CODE_US)) {
            region = COUNTRY_CODE_US;
        } else if (matchCountryCode(context, COUNTRY_CODE_IN)) {
            region = COUNTRY_CODE_IN;
        }
        if (!TextUtils.isEmpty(region)) {
            params.set("region", region);
        }
        String s = NetManager.getInstance().fastRequestString(context, SEARCH_BUZZ_API_URL, Method.GET, null, params);
        List<HotWordSearching.HotWord> list = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(s)) {
                JSONObject response = new JSONObject(s);
                // A missing data object or candidates array throws, and the exception is caught
                // below, giving an empty list.
                JSONArray keywords = response.getJSONObject("data").getJSONArray("candidates");
                for (int i = 0; i < keywords.length(); i++) {
                    JSONObject keyword = (JSONObject) keywords.opt(i);
                    // Both fields are required. A candidate lacking either one throws, which ends
                    // the loop but keeps the entries already added.
                    list.add(new HotWordSearching.HotWord(keyword.getString("searchTerm"), keyword.getString("searchLink")));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
