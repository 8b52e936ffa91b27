/*
 * Removes the adapter's selected items, skipped when linkAdapter is null, then calls
 * enterSelectMode.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding

internal fun refreshBindingCoroutine(fragment: HomeFragment, it: BrowserFragmentHomeBinding) {
    fragment.linkAdapter?.removeSelectedItems()
    fragment.enterSelectMode(it)
}
