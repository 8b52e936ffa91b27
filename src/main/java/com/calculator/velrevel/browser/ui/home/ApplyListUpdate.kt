/*
 * Passes the icon list unchanged to the fragment's forwardLinkList.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.IconData

fun applyListUpdate(
    fragment: HomeFragment,
    list: List<IconData>
) {
    fragment.forwardLinkList(list)
}
