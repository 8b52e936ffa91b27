/*
 * Fetches a recommendation string from a fixed endpoint through NetManager and turns it into one
 * RecSearchInfo entry. getRecSearch does this asynchronously and reports to an ISearchResult
 * callback; getRecSearchSync blocks and returns the entry. Both paths build the entry through
 * result2Info, which copies the raw response string into the label, summary and URL slots.
 */
package com.renrafen.lib.search.core.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import com.renrafen.lib.net.NetManager;
import com.renrafen.lib.search.bean.AbsSearchInfo;
import com.renrafen.lib.search.core.interf.ISearchResult;

public class SearchRec {

    private static final String URL = "http://www.baidu.com";

    /**
     * The callback may be null: the request still runs, but nothing is reported. A null or empty
     * response ends in result.onFail, not onSuccess.
     */
    public static void getRecSearch(Context context, final ISearchResult<AbsSearchInfo> result) {
        NetManager.getInstance().fastRequestStringAsync(context, URL, null, null, null, new NetManager.FastCallback<String>() {
            @Override
            public void onSuccess(@Nullable Context context, String s) {
                // A null or empty response string gives no entry and is reported as a failure.
                AbsSearchInfo info = (s == null || s.isEmpty()) ? null : result2Info(context, s);
                if (result == null) {
                    return;
                }

                if (info != null) {
                    result.onSuccess(context, null, info);
                } else {
                    // Routes to this callback's own onFailed, so an empty response and a network
                    // error reach the caller the same way, as onFail with null arguments.
                    onFailed(context, 0, null);
                }
            }

            @Override
            public void onFailed(@Nullable Context context, int errorCode, String errorMessage) {
                if (result == null) {
                    return;
                }
                result.onFail(context, null, null);
            }

            @Override
            public void onComplete(@Nullable Context context) {

            }
        });
    }

    /**
     * Blocks the calling thread for the request. Unlike the async path, there is no empty-response
     * check, so whatever string comes back is wrapped as is.
     */
    public static AbsSearchInfo getRecSearchSync(Context context) {
        String recs = NetManager.getInstance().fastRequestString(context, URL, null, null, null);
        AbsSearchInfo info = result2Info(context, recs);
        return info;
    }

    /**
     * As shown, this always builds a new entry and never returns null, so the async null check
     * only catches empty responses.
     */
    private static AbsSearchInfo result2Info(Context context, String s) {
        AbsSearchInfo info = new RecSearchInfo(s, s, s);
        return info;
    }

    public static class RecSearchInfo extends AbsSearchInfo {

        private String searchUrl;

        public RecSearchInfo(CharSequence label, CharSequence summary, String searchUrl) {
            // Uses search type -1. The summary argument goes into the second CharSequence slot of
            // the base constructor, the slot AppSearchInfo fills with its sub-label.
            super(-1, label, summary, null, null, null);
            this.searchUrl = searchUrl;
        }
    }
}
