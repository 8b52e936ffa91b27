/*
 * Rebuilds the home screen by rerunning the fragment's view setup on the given binding.
 */
package com.renrafen.velrevel.browser.ui.home

import com.renrafen.velrevel.browser.databinding.Browser2FragmentHomeBinding

internal suspend fun editShortcutRefresher(
    fragment: HomeFragment,
    binding: Browser2FragmentHomeBinding
) {
    fragment.initViews(binding)
}
