/*
 * Search engine entry for a caller-supplied query URL, labeled with the custom-engine string.
 */
package galbetor

import com.calculator.velrevel.R

class CustomSearchEngine(queryUrl: String) : SearchEngine(
    queryUrl,
    R.string.search_engine_custom
)
