/*
 * Fetches Bing suggestions for a query and builds Bing result addresses. The constructor derives a
 * per-device cvid from the MD5 of the device id, with a fixed fallback when hashing yields
 * nothing. getSearchItems sends a GET with market, query and cvid, then pulls every query="..."
 * value out of the reply text; AbsSearchEngine.getSearchInfo then highlights and limits them.
 */
package com.renrafen.lib.search.core.impl.net.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.renrafen.lib.device.DeviceId;
import com.renrafen.lib.net.Method;
import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.net.Params;
import com.renrafen.lib.search.R;
import com.renrafen.lib.search.core.impl.net.AbsSearchEngine;
import com.renrafen.lib.search.core.impl.net.CountryUtil;
import com.renrafen.lib.search.core.impl.net.MD5Util;
import com.renrafen.lib.search.core.impl.net.NetSearching;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BingSearchEngine extends AbsSearchEngine {

    private static final String BASE_URL = "https://cn.bing.com/AS/Suggestions";

    private static final String ACTION_URL = "https://www.bing.com/search?q=";
    /**
     * Sent as cvid with every suggestion request; never empty once construction ends.
     */
    private String md5 = null;

    public BingSearchEngine(Context context) {
        super(context);
        md5 = MD5Util.MD5(DeviceId.getDeviceId(context), MD5Util.MD5_32);
        // get DeviceId failed or exception
        if (TextUtils.isEmpty(md5)) {
            md5 = "25CA644EB5424E70B571D585DD4C5F00";
        }
    }

    @Override
    public int getSearchEngineType() {
        return NetSearching.ENGINE_BING;
    }

    @Override
    public int getSearchEngineTypeInfoRes() {
        return R.string.app_search_engine_yahoo;
    }

    @Override
    protected List<String> getSearchItems(Context context, String query, Bundle configure) {
        final List<String> itemList = new ArrayList<>();
        Params params = Params.create();
        params.set("pt", "page.home");
        // market, e.g. en-us
        params.set("mkt", CountryUtil.getCountryIsoLower(context));
        //搜索框输入的文字-带跳转
        params.set("qry", query);
        params.set("cvid", md5);
        // suggestUrl may swap in the configured suggestion server; a null or empty reply leaves
        // the list empty.
        String result = NetManager.getInstance().fastRequestString(context, suggestUrl(context, BASE_URL), Method.GET, null, params);
        // find search tips
        if (!TextUtils.isEmpty(result)) {
            // Scans the raw reply text rather than parsing it: a reply with query="weather" twice
            // yields one item, since repeats and empty values are dropped while first-seen order
            // is kept.
            Matcher m = Pattern.compile("query=\"([^\"]*)\"").matcher(result);
            while (m.find()) {
                String title = m.group(1);
                if (!TextUtils.isEmpty(title) && !itemList.contains(title)) {
                    itemList.add(title);
                }
            }
        }

        return itemList;
    }

    @Override
    public String getSearchUrl(Context context, String query) {
        final StringBuffer sb = new StringBuffer();
        sb.append(ACTION_URL);
        // The base class supplies only the UTF-8 URL-encoded query, so "a b" gives ACTION_URL
        // followed by "a+b".
        sb.append(super.getSearchUrl(context, query));
        return sb.toString();
    }
}
