/*
 * Forwards to HomeFragment.waitForWifi so it can serve as a no-argument callback.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.Producer

private class WaitForWifiRef(
    private val receiver: HomeFragment,
) : Producer<Unit> {
    override fun invoke() {
        receiver.waitForWifi()
    }
}
