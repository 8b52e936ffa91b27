package com.renrafen.lib.search.core.impl.net;

import android.content.Context;
import android.os.Bundle;

import com.renrafen.lib.search.bean.AbsSearchInfo;

import java.util.List;

/**
 * Contract for a network search engine. NetSearching holds one instance, built by a
 * SearchEngineFactory. In AbsSearchEngine, getCountryCode may be null.
 */
public interface ISearchEngine {
    /**
     * get current search engine type code
     */
    int getSearchEngineType();

    /**
     * get current search engine type res
     */
    int getSearchEngineTypeInfoRes();

    /**
     * get current search engine type info
     */
    String getSearchEngineTypeInfo(Context context);

    /**
     * get current search engine countryCode
     */
    String getCountryCode();

    /**
     * get search info by key word
     *
     * @param query   for search key word
     */
    List<AbsSearchInfo> getSearchInfo(Context context, String query, int type, Bundle configure);

    /**
     * get search url on web from key world
     */
    String getSearchUrl(Context context, String query);
}
