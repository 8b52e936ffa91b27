package com.renrafen.lib.search.cache;

import android.content.Context;

import java.util.List;

/**
 * 搜索历史的操作接口
 */

public interface ISearchCache {


    /**
     * 清空搜索历史
     * @param context
     */
    void clearHistory(Context context);

    /**
     * 删除单独的某一条历史记录
     * @param context
     * @param searchText
     */
    boolean delSearchHistory(Context context, String searchText);

    /**
     * 添加一条搜索历史
     * @param context
     * @param searchText
     */
    void addSearchHistory(Context context, String searchText);

    /**
     * 获取搜索历史列表
     *
     * @param context
     * @return
     */
    List<String> getSearchHistorys(Context context);

}
