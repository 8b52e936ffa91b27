package com.renrafen.lib.search.core.interf;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Search service; results arrive through result, and a null result may mean no search runs.
 */
public interface ISearch<T> {

    /**
     * 搜索服务提供
     *  @param context    上下文
     * @param searchInfo 搜索内容
     * @param extra      额外的信息携带
     * @param result     搜索结果的回调
     */
    void search(Context context, @Nullable String searchInfo, @Nullable Bundle extra, @Nullable ISearchResult<T> result);
}
