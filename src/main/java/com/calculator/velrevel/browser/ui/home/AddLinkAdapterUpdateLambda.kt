/*
 * Adds a link icon to the fragment's link adapter. The title is read from the shared reference
 * cell only when this runs, not when the lambda is built. Yields null when there is no adapter.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.IconData
import galbetor.LinkEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

internal class AddLinkAdapterUpdateLambda(
    private val fragment: HomeFragment,
    private val link: LinkEntity,
    private val title: Ref.ObjectRef<String?>,
) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        return fragment.linkAdapter?.addIconItem(IconData(link, title.element))
    }
}
