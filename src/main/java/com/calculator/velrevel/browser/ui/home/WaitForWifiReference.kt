/*
 * Lets waitForWifi be stored and called as a no-argument function value, and each invoke runs it
 * once.
 */
package com.calculator.velrevel.browser.ui.home

// Function reference to HomeFragment.waitForWifi
class WaitForWifiReference(private val receiver: HomeFragment) : () -> Unit {
    private fun callWaitForWifi() {
        receiver.waitForWifi()
    }

    override operator fun invoke() {
        callWaitForWifi()
    }
}
