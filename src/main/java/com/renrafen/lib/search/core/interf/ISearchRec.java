/*
 * Supplies recommended searches either through an ISearchResult callback or as a blocking direct
 * return.
 */
package com.renrafen.lib.search.core.interf;

import android.content.Context;

public interface ISearchRec<T> {

    /**
     * 获取推荐搜索
     */
    void getRecSearch(Context context, ISearchResult<T> result);


    /**
     * 同步获取接口操作，慎用
     */
    T getRecSearchSync(Context context);
}
