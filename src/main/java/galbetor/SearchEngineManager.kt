/*
 * Picks the current search engine from the saved choice and lists the engines a user can choose
 * from. getEngineIndex and getCurrentEngine share one numbering (0 custom, 1 Google, 2 DuckDuckGo,
 * 3 Qwant, 4 Bing), so an engine's index maps back to the same type.
 */
package galbetor

import com.renrafen.velrevel.browser.search.BingSearchConfig

class SearchEngineManager(
    private val userPreferences: BrowserPreferences
) {
    fun getAvailableEngines(): MutableList<SearchEngine> {
        // Bing is offered, at the head of the list, only when BingSearchConfig enables it; the
        // custom engine is never listed.
        return if (BingSearchConfig.getInstance().isBingEnable) {
            mutableListOf(
                BingSearchEngine2(),
                GoogleSearchEngine2(),
                DuckDuckGoSearchEngine(),
                QwantSearchEngine()
            )
        } else {
            mutableListOf(
                GoogleSearchEngine2(),
                DuckDuckGoSearchEngine(),
                QwantSearchEngine()
            )
        }
    }

    /**
     * Engines of any other type throw, so a new engine needs a branch here and in
     * getCurrentEngine.
     */
    fun getEngineIndex(searchEngine: SearchEngine): Int =
        when (searchEngine) {
            is CustomSearchEngine -> 0
            is GoogleSearchEngine2 -> 1
            is DuckDuckGoSearchEngine -> 2
            is QwantSearchEngine -> 3
            is BingSearchEngine2 -> 4
            else -> throw UnsupportedOperationException("Unknown search engine provided: ${searchEngine.javaClass}")
        }

    fun getCurrentEngine(): SearchEngine {
        return when (userPreferences.searchChoice) {
            0 -> CustomSearchEngine(userPreferences.searchUrl)
            1 -> GoogleSearchEngine2()
            2 -> DuckDuckGoSearchEngine()
            3 -> QwantSearchEngine()
            4 -> BingSearchEngine2()
            else -> createConfiguredEngine()
        }
    }

    /**
     * Fallback for any choice outside 0 to 4; e.g. choice 7 with Bing disabled gives Google.
     */
    private fun createConfiguredEngine(): SearchEngine {
        return if (BingSearchConfig.getInstance().isBingEnable) {
            BingSearchEngine2()
        } else {
            GoogleSearchEngine2()
        }
    }
}
