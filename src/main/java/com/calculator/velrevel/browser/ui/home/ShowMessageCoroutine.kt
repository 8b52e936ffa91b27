/*
 * After a successful bookmarkUpsert, passes true to forwardSetFlag and shows a message.
 */
package com.calculator.velrevel.browser.ui.home

internal fun showMessage(fragment: HomeFragment) {
    fragment.forwardSetFlag(true)
    // string resource id
    fragment.forwardShowMessage(2131952017)
}
