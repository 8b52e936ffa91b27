/*
 * Provides one app-wide web-suggestion search group that passes each query to a lazily built
 * search engine. getInstance creates the singleton with double-checked locking; the first search
 * or getUseSearchEngine call builds the engine from the factory set by setSearchEngineFactory, or
 * else from the default factory, which makes a Yahoo engine. needInit, guarded by initObj, records
 * whether the engine must be built again; notifyConfigureChange sets it so the next use picks up a
 * new factory and recomputes the engine's country code.
 */
package com.renrafen.lib.search.core.impl.net;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renrafen.lib.search.bean.AbsSearchInfo;
import com.renrafen.lib.search.bean.SearchGroup;
import com.renrafen.lib.search.core.impl.net.impl.YahooSearchEngine;
import com.renrafen.lib.search.core.interf.AbsSearching;

import java.util.List;

public class NetSearching extends AbsSearching {

    public static final int ENGINE_DEFAULT      = 0x0;
    public static final int ENGINE_GOOGLE       = 0x1;
    public static final int ENGINE_YAHOO        = 0x2;
    public static final int ENGINE_BING         = 0x3;
    public static final int ENGINE_YANDEX       = 0x4;
    public static final int ENGINE_BAIDU        = 0x5;
    public static final int ENGINE_DUCKDUCKGO   = 0x6;
    public static final int ENGINE_START_PAGE = 0x7;

    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed object.
     */
    private static volatile NetSearching mInstance;
    private static final SearchEngineFactory sDefaultEngineFactory = new SearchEngineFactory() {
        @Override
        public ISearchEngine createSearchEngine(Context context) {
            return new YahooSearchEngine(context);
        }
    };
    private ISearchEngine mISearchEngine;
    private volatile boolean needInit = true;
    private final Object initObj = new Object();

    private SearchEngineFactory mSearchEngineFactory;

    public void setSearchEngineFactory(SearchEngineFactory factory) {
        mSearchEngineFactory = factory;
    }

    public static NetSearching getInstance(Context context) {

        if (mInstance == null) {
            synchronized (NetSearching.class) {
                if (mInstance == null) {
                    mInstance = new NetSearching(context);
                }
            }
        }

        return mInstance;
    }

    private NetSearching(Context context) {
        // Uses search type 4 with no group head, so the second constructor supplies a default
        // head.
        this(context, 4, null);
    }

    private NetSearching(Context context, int type, @Nullable SearchGroup.SearchGroupHead head) {
        super(context, type, head);
        if (head == null) {
            SearchGroup.SearchGroupHead groupHead = new SearchGroup.SearchGroupHead(type, "Search By Net", null, 0);
            updateSearchGroupHead(groupHead);
        }
    }

    private void init(Context context) {
        if (!needInit) {
            return;
        }

        synchronized (initObj) {
            if (needInit) {
                // The factory is read inside the lock at build time, so a factory set after the
                // engine exists takes effect only after notifyConfigureChange.
                if (mSearchEngineFactory == null) {
                    mISearchEngine = sDefaultEngineFactory.createSearchEngine(context);
                } else {
                    mISearchEngine = mSearchEngineFactory.createSearchEngine(context);
                }
                // Cleared only after mISearchEngine is assigned, so a thread taking the unlocked
                // fast path in init sees a built engine.
                needInit = false;
            }
        }
    }

    @Override
    protected List<AbsSearchInfo> getSearchGroupImpl(Context context, @Nullable String searchText, @Nullable Bundle configureBundle) {
        init(context);
        return mISearchEngine.getSearchInfo(context, searchText, getSearchType(), configureBundle);
    }

    public ISearchEngine getUseSearchEngine(Context context) {
        init(context);
        return mISearchEngine;
    }

    /**
     * Only flags a rebuild; the current engine stays in use until the next init call replaces it.
     */
    public void notifyConfigureChange() {
        if (needInit) {
            return;
        }

        synchronized (initObj) {
            if (!needInit) {
                needInit = true;
            }
        }
    }

    public interface SearchEngineFactory {
        ISearchEngine createSearchEngine(Context context);
    }
}
