/*
 * Adds the link's icon item with null as its second value, if an adapter exists.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.IconData
import galbetor.LinkEntity

internal fun addLinkNullCoroutine(fragment: HomeFragment, item: LinkEntity) {
    fragment.linkAdapter?.addIconItem(IconData(item, null))
}
