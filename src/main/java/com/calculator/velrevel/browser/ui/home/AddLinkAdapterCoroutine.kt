/*
 * Adds an icon pairing the link with the reference's string; does nothing without an adapter.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.IconData
import galbetor.LinkEntity
import kotlin.jvm.internal.Ref

internal fun addLinkAdapterCoroutine(
    fragment: HomeFragment,
    item: LinkEntity,
    link: Ref.ObjectRef<String>
) {
    fragment.linkAdapter?.addIconItem(IconData(item, link.element))
}
