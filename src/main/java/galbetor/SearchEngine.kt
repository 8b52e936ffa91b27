/*
 * Describes a search engine by its query URL, a name resource id and an icon resource id, which
 * defaults to browser_ic_google.
 */
package galbetor

import com.calculator.velrevel.R

abstract class SearchEngine(
    val queryUrl: String,
    val nameRes: Int,
    val iconRes: Int = R.mipmap.browser_ic_google
)
