/*
 * Runs the sniffer button's click handler, doing nothing when the button is null.
 */
package com.renrafen.velrevel.browser.ui.home

suspend fun HomeFragment.`HomeFragment$onSnifferClick`() {
    snifferButton?.callOnClick()
}
