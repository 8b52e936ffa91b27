/*
 * Runs as the Google engine under the default type and label; suggestion fetching and result
 * addresses all come from GoogleSearchEngine, and only ENGINE_DEFAULT and its label resource
 * differ.
 */
package com.renrafen.lib.search.core.impl.net.impl;

import android.content.Context;

import com.renrafen.lib.search.R;
import com.renrafen.lib.search.core.impl.net.NetSearching;

public class DefaultSearchEngine extends GoogleSearchEngine {

    public DefaultSearchEngine(Context context) {
        super(context);
    }

    @Override
    public int getSearchEngineType() {
        return NetSearching.ENGINE_DEFAULT;
    }

    @Override
    public int getSearchEngineTypeInfoRes() {
        return R.string.app_search_engine_default;
    }
}
