/*
 * Switches the home fragment into selection mode using the given view binding.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding

internal fun onClickRefreshTask(fragment: HomeFragment,
                                       binding: BrowserFragmentHomeBinding
) {
    fragment.enterSelectionMode(binding)
}
