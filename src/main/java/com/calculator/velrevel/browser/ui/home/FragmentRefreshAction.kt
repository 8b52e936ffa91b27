/*
 * Callback that refreshes the fragment's sniffed-video dialog when invoked.
 */
package com.calculator.velrevel.browser.ui.home

class FragmentRefreshAction(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.forwardSniffVideoDialog().refresh()
    }
}
