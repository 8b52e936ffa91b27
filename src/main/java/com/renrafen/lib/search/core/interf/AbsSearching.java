/*
 * Base class for one kind of search: subclasses supply getSearchGroupImpl, and search runs it on a
 * shared background pool, then hands the list back on the UI thread wrapped in a SearchGroup with
 * this instance's type and header. Equality and hashing depend only on the type, so two instances
 * with the same type count as the same search.
 */
package com.renrafen.lib.search.core.interf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.renrafen.lib.search.UiThread;
import com.renrafen.lib.search.bean.AbsSearchInfo;
import com.renrafen.lib.search.bean.SearchGroup;

import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 搜索接口提供
 */
public abstract class AbsSearching implements ISearch<SearchGroup> {

    private int mType;
    private SearchGroup.SearchGroupHead mSearchGroupHead;
    /**
     * Shared by all subclasses: 5 core threads, and once 4 tasks are queued, further tasks start
     * extra threads without bound; extra threads that stay idle for a minute end.
     */
    private static ThreadPoolExecutor sThreadPoolExecutor = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 1, TimeUnit.MINUTES, new ArrayBlockingQueue<Runnable>(4));

    protected abstract List<AbsSearchInfo> getSearchGroupImpl(Context context, @Nullable String query, @Nullable Bundle ex);



    @Override
    public void search(final Context context, @Nullable final String searchInfo, @Nullable final Bundle extra, @Nullable final ISearchResult<SearchGroup> result) {
        // With no callback nothing is scheduled at all.
        if (result == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread, so implementations may block on network or content
                // queries.
                final List<AbsSearchInfo> infos = getSearchGroupImpl(context, searchInfo, extra);
                UiThread.runOnUiThread(context, new Runnable() {
                    @Override
                    public void run() {
                        // Results for a finishing or destroyed Activity are dropped, and neither
                        // callback fires.
                        if (context instanceof Activity) {
                            Activity activity = (Activity) context;
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                return;
                            }
                        }
                        // A null list reports failure, while an empty list still counts as
                        // success. mType and the header are read at this moment, so an earlier
                        // updateSearchGroupHead call shows up here.
                        if (infos != null) {
                            result.onSuccess(context, extra, new SearchGroup(mType, mSearchGroupHead, infos));
                        } else {
                            result.onFail(context, extra, new SearchGroup(mType, mSearchGroupHead, null));
                        }
                    }
                });
            }
        };
        sThreadPoolExecutor.execute(runnable);
    }


    /**
     * The context is not stored; SmsSearching passes a null header here and then sets a default.
     */
    protected AbsSearching(Context context, int searchType, @Nullable SearchGroup.SearchGroupHead searchGroupHead) {
        mType = searchType;
        mSearchGroupHead = searchGroupHead;
    }


    public int getSearchType() {
        return mType;
    }

    protected void setSearchType(int type) {
        mType = type;
    }

    public void updateSearchGroupHead(@Nullable SearchGroup.SearchGroupHead searchGroupHead) {
        mSearchGroupHead = searchGroupHead;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj instanceof AbsSearching) {
            AbsSearching a = (AbsSearching) obj;
            // Only the type is compared, matching hashCode, so collections treat searchings of
            // equal type as duplicates.
            if (a.getSearchType() == mType) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mType;
    }
}
