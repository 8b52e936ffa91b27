package com.renrafen.velrevel.browser.ui.home

/**
 * Forwards to showDownloadPausedPrompt (the vault's waitForWifi) with no checks of its own.
 */
fun callWaitForWifi(fragment: HomeFragment) {
    fragment.showDownloadPausedPrompt()
}
