package com.renrafen.velrevel.browser

import androidx.fragment.app.Fragment

/**
 * What the launcher browser's fragments ask of the screen holding them (Browser2Fragment, the
 * downloads activity): show, hide and remove their fragments, and hear of page changes.
 */
interface BrowserDelegate {
    fun add2(fragment: Fragment, addToBackStack: Boolean)

    fun replace(fragment: Fragment, addToBackStack: Boolean)

    fun hide2(fragment: Fragment)

    fun remove(fragment: Fragment)

    fun add(fragment: Fragment, addToBackStack: Boolean = true) = add2(fragment, addToBackStack)

    fun addFragment(fragment: Fragment, addToBackStack: Boolean) = add2(fragment, addToBackStack)

    fun openFragment(fragment: Fragment) = add2(fragment, true)

    fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) = replace(fragment, addToBackStack)

    /**
     * The shown fragment of that class, if any. Left to the holder: its base class
     * (BrowserBaseFragment, BaseSuperActivity) already has it, and a default here would clash.
     */
    fun findFragmentByClass(fragmentClass: Class<*>): Fragment?

    fun clearBackStack()

    fun canGoBack(): Boolean = true

    fun isFullscreen(): Boolean = false

    fun isDesktopMode(): Boolean = false

    fun onBackClick() {}

    fun onPageReset() {}

    fun onPageSwitched() {}
}
