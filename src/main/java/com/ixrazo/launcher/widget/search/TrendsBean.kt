/*
 * A Gson model of a trending-searches response that toHotWordBeanList turns into hot words.
 */
package com.ixrazo.launcher.widget.search

import com.google.gson.annotations.SerializedName

/**
 * 热搜词
 */
data class TrendsBean(
    @SerializedName("default")
    val default: Default?
) {
    /**
     * Only the first day's list is used, and a missing level anywhere yields an empty list. Each
     * entry becomes a HotWordBean with its position as id, its query (or an empty string) as
     * title, type "B", and the conversion time.
     */
    fun toHotWordBeanList(): List<HotWordBean> {
        val list: List<TrendingSearch> =
            default?.trendingSearchesDays?.firstOrNull()?.trendingSearches.orEmpty()
        return list.mapIndexed { index, trendingSearch ->
            HotWordBean(
                id = index,
                title = trendingSearch.title?.query.orEmpty(),
                target = "",
                time = System.currentTimeMillis(),
                type = "B"
            )
        }
    }

    data class Default(
        @SerializedName("trendingSearchesDays")
        val trendingSearchesDays: List<TrendingSearchesDay>?
    )

    data class TrendingSearchesDay(
        @SerializedName("trendingSearches")
        val trendingSearches: List<TrendingSearch>?
    )

    data class TrendingSearch(
        @SerializedName("title")
        val title: Title?
    )

    data class Title(
        @SerializedName("query")
        val query: String?
    )
}
