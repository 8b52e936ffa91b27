/*
 * Rebuilds the home screen views from the given binding by handing it to the fragment's initViews.
 */
package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding

suspend fun editShortcutRefreshCoroutine(
    homeFragment: HomeFragment,
    homeFragmentBinding: Browser2FragmentHomeBinding
) {
    homeFragment.initViews(homeFragmentBinding)
}
