/*
 * Callable that asks the fragment to reload each time it is invoked.
 */
package com.calculator.velrevel.browser.ui.home

internal class RefreshNavigationAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.reload()
    }
}
