/*
 * Runs as a no-argument callback that refreshes the fragment's sniffVideoDialog.
 */
package com.calculator.velrevel.browser.ui.home

class RefreshActionLambda(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.sniffVideoDialog.refresh()
    }
}
