/*
 * Base type holding a search engine's query URL, type and icon.
 */
package galbetor

import com.renrafen.velrevel.browser.R

abstract class SearchEngineEntry(
    val queryUrl: String,
    val type: Int,
    val iconRes: Int = R.mipmap.browser2_ic_google
)
