/*
 * Triggers the sniffer button's click handling programmatically.
 */
package com.calculator.velrevel.browser.ui.home

internal fun HomeFragment.snifferDialogClickCoroutine() {
    // Does nothing when snifferButton is null.
    snifferButton?.callOnClick()
}
