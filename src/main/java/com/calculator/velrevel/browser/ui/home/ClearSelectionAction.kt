/*
 * Removes the link adapter's selected items, then calls enterSelectMode with the binding; a
 * missing adapter skips only the removal.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding

internal class ClearSelectionAction(
    private val fragment: HomeFragment,
    private val binding: BrowserFragmentHomeBinding
) {

    operator fun invoke() {
        fragment.linkAdapter?.removeSelectedItems()
        fragment.enterSelectMode(binding)
    }
}
