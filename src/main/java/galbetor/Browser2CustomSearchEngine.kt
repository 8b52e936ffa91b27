/*
 * Custom search engine entry for a caller-given query URL, labeled with the custom-engine string.
 */
package galbetor

import com.renrafen.velrevel.browser.R

class Browser2CustomSearchEngine(queryUrl: String) : SearchEngineEntry(
    queryUrl,
    R.string.search_engine_custom
)
