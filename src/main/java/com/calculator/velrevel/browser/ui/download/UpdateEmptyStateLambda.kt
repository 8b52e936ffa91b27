/*
 * Updates the empty state from whether the adapter has no items, and skips this when binding is
 * null.
 */
package com.calculator.velrevel.browser.ui.download

class UpdateEmptyStateLambda(
    private val fragment: DownloadMgrFragment
) {
    fun run() {
        val binding = fragment.binding
        if (binding != null) {
            val adapter = fragment.mAdapter
            fragment.updateEmptyState(binding, adapter.items.isEmpty())
        }
    }
}
