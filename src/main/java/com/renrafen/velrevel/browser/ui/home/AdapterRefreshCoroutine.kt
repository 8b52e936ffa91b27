/*
 * Removes unselected entries from the fragment's link adapter, if it has one, then rebuilds the
 * views from the binding.
 */
package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding

suspend fun AdapterRefreshCoroutine(fragment: HomeFragment, binding: Browser2FragmentHomeBinding) {
    fragment.linkAdapter?.removeUnselected()
    fragment.initViews(binding)
}
