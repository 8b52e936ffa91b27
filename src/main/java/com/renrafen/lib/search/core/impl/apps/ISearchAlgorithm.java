package com.renrafen.lib.search.core.impl.apps;

import android.content.Context;
import android.os.Bundle;

import com.renrafen.lib.search.bean.AbsSearchInfo;

import java.util.List;

/**
 * Implementations return matches from lists for keyword; AppSearching merges results in
 * registration order.
 */
public interface ISearchAlgorithm {

    /**
     * 根据Apps算法获取当前Apps列表
     *
     * @param lists   ： 待查搜询的数据集合
     * @param keyword 搜索关键字
     * @return 匹配的搜索结果
     */
    List<AbsSearchInfo> getSearchInfo(Context context, List<AppDataInfo> lists, String keyword, int searchType, Bundle bundle);
}
