package com.renrafen.velrevel.browser.ui.home

/**
 * Forwards to waitForWifi with no checks of its own.
 */
fun callWaitForWifi(fragment: HomeFragment) {
    fragment.waitForWifi()
}
