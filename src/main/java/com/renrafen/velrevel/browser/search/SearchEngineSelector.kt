/*
 * Converts the integer searchChoice kept in PreferenceSettings into a search engine object, and
 * converts an engine back into that integer. loadSelectedEngine and getEngineIndex use the same
 * numbers: 0 custom, 1 default, 2 alt, 3 extra, 4 Bing. BingSearchConfig decides two things: which
 * engine is used when the stored choice is unknown, and whether BingSearchEngine appears in the
 * offered list.
 */
package com.renrafen.velrevel.browser.search

import galbetor.DuckDuckGoBrowserSearchEngine as AltSearchEngine
import galbetor.BingSearchEngine3 as BingSearchEngine
import galbetor.Browser2CustomSearchEngine as CustomSearchEngine
import galbetor.GoogleSearchEngine3 as DefaultSearchEngine
import galbetor.QwantSearchEngine2 as ExtraSearchEngine
import galbetor.BrowserSettings as PreferenceSettings
import galbetor.SearchEngineEntry as SearchEngine

class SearchEngineSelector(private val preferences: PreferenceSettings) {
    fun loadSelectedEngine(): SearchEngine {
        val preference = preferences.searchChoice

        // Only choice 0 reads searchUrl. Any value outside 0–4, such as -1 or 7, falls through to
        // createDefaultEngine.
        when (preference) {
            0 -> return CustomSearchEngine(preferences.searchUrl)
            1 ->  return DefaultSearchEngine()
            2 ->  return AltSearchEngine()
            3 ->  return ExtraSearchEngine()
            4 ->  return BingSearchEngine()
            else -> return this.createDefaultEngine()
        }
    }

    private fun createDefaultEngine(): SearchEngine {
        // The flag is read on every call, so the same out-of-range choice can give different
        // engines over time.
        if (BingSearchConfig.getInstance().isBingEnable()) {
            return BingSearchEngine()
        } else {
          return  DefaultSearchEngine()
        }
    }

    fun getEngineIndex(searchEngine: SearchEngine): Int {
        when (searchEngine) {
            is CustomSearchEngine -> {
                return 0
            }
            is DefaultSearchEngine -> {
                return 1
            }
            is AltSearchEngine -> {
                return 2
            }
            is ExtraSearchEngine -> {
                return 3
            }
            is BingSearchEngine -> {
                return 4
            }
        }
        // Reached for any engine type not matched above, since the when has no else branch.
        throw UnsupportedOperationException("Unknown search engine provided: " + searchEngine.javaClass)
    }


    /**
     * The custom engine is never offered here. When Bing is enabled it comes first, giving four
     * entries instead of three.
     */
    fun getAvailableEngines(): List<SearchEngine> {
        if (BingSearchConfig.getInstance().isBingEnable()) {
            return listOf<SearchEngine>(BingSearchEngine(), DefaultSearchEngine(), AltSearchEngine(), ExtraSearchEngine())
        }
        return listOf<SearchEngine>(DefaultSearchEngine(), AltSearchEngine(), ExtraSearchEngine())
    }
}
