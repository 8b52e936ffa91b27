/*
 * A function adapter that ignores its Unit argument and resets the fragment's link list.
 */
package com.renrafen.velrevel.browser.ui.home

class RefreshLambda(private val fragment: HomeFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        refreshHome(it)
    }

    fun refreshHome(unit: Unit) {
        fragment.resetLinkList()
    }
}
