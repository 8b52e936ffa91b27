/*
 * Adds a link icon with no title to the fragment's link adapter. It yields null and changes
 * nothing when the fragment has no adapter.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.IconData
import galbetor.LinkEntity
import kotlinx.coroutines.CoroutineScope

internal class AddLinkNullTitleAdapterLambda(
    private val fragment: HomeFragment,
    private val link: LinkEntity,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return fragment.linkAdapter?.addIconItem(IconData(link, null))
    }
}
