/*
 * Shows or hides the back control depending on whether the adapter has no items. It does nothing
 * while the fragment's binding is null.
 */
package com.calculator.velrevel.browser.ui.download

internal class UpdateEmptyStateCoroutine(
    private val fragment: DownloadMgrFragment
) {
    fun run() {
        with(fragment) {
            binding?.apply {
                updateBackVisibility(this, mAdapter.items.isEmpty())
            }
        }
    }
}
