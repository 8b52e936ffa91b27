/*
 * Hands the binding to HomeFragment.enterSelectMode; ReleaseItemsCoroutine calls it on the main
 * dispatcher.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding

internal fun refreshBindingCoroutine(
    fragment: HomeFragment,
    binding: BrowserFragmentHomeBinding,
) {
    fragment.enterSelectMode(binding)
}
