/*
 * Picks and lists search engines, and maps each engine type to the integer index kept in
 * SearchPreferences. loadSavedEngine turns a stored index back into an engine, and getEngineIndex
 * gives the reverse mapping for storing a choice, so both must use the same numbers. Whether Bing
 * is offered or used as the default depends on BingSearchConfig at the moment of each call.
 */
package com.calculator.velrevel.browser.search

import galbetor.BingSearchEngine
import galbetor.DuckDuckGoSearch
import galbetor.GoogleSearchEngine2
import galbetor.QwantSearchEngine
import galbetor.SearchEngine
import galbetor.SearchPreferences
import galbetor.UrlQueryRequest
import com.renrafen.velrevel.browser.search.BingSearchConfig

class SearchEngineManager(private val preferences: SearchPreferences) {
    private fun createDefaultEngine(): SearchEngine {
        if (BingSearchConfig.getInstance().isBingEnable) {
            return BingSearchEngine()
        }
        return GoogleSearchEngine2()
    }

    /**
     * Index 0 is the custom URL engine, whose URL is stored separately in preferences. Any other
     * engine type throws, so a new engine needs a number here and in loadSavedEngine.
     */
    fun getEngineIndex(searchEngine: SearchEngine): Int {
        if (searchEngine is UrlQueryRequest) {
            return 0
        }
        if (searchEngine is GoogleSearchEngine2) {
            return 1
        }
        if (searchEngine is DuckDuckGoSearch) {
            return 2
        }
        if (searchEngine is QwantSearchEngine) {
            return 3
        }
        if (searchEngine is BingSearchEngine) {
            return 4
        }

        throw UnsupportedOperationException("Unknown search engine provided: " + searchEngine.javaClass)
    }

    val allEngines: List<SearchEngine>
        get() {
            if (BingSearchConfig.getInstance().isBingEnable) {
                return listOf(
                    BingSearchEngine(),
                    GoogleSearchEngine2(),
                    DuckDuckGoSearch(),
                    QwantSearchEngine()
                )
            }
            return listOf(GoogleSearchEngine2(), DuckDuckGoSearch(), QwantSearchEngine())
        }

    fun loadSavedEngine(): SearchEngine {
        // An unknown index, for example -1 or 5, falls back to Bing when it is enabled and
        // otherwise to Google.
        return when (preferences.getSearchChoice()) {
            0 -> UrlQueryRequest(preferences.getSearchUrl())
            1 -> GoogleSearchEngine2()
            2 -> DuckDuckGoSearch()
            3 -> QwantSearchEngine()
            4 -> BingSearchEngine()
            else -> createDefaultEngine()
        }
    }
}
