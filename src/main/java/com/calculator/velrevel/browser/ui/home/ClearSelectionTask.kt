/*
 * Removes the adapter's selected links, when an adapter exists, then calls enterSelectionMode with
 * the same binding.
 */
package com.calculator.velrevel.browser.ui.home

import com.calculator.velrevel.databinding.BrowserFragmentHomeBinding

internal class ClearSelectionTask(private val fragment: HomeFragment, private val binding: BrowserFragmentHomeBinding) {

    fun execute() {
        fragment.linkAdapter?.removeSelectedItems()
        fragment.enterSelectionMode(binding)
    }
}
