package com.renrafen.lib.search.core.interf;

import android.content.Context;
import android.os.Bundle;

/**
 * 搜索结果的回调
 */
public interface ISearchResult<T> {

    /**
     * 搜索获取异步结果
     * @param context     上下文
     * @param ex          Bundle 信息数据，其他额外信息携带
     * @param data        T 实体类型
     */
    void onSuccess(Context context, Bundle ex, T data);

    /**
     * 搜索异步结果回调
     * @param context     上下文
     * @param ex          Bundle 信息数据，其他额外信息携带
     * @param data        T 实体类型的数据
     */
    void onFail(Context context, Bundle ex, T data);
}
