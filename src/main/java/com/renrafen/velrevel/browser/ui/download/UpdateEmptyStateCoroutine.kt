/*
 * Calls setProgressVisible with whether the adapter is empty, but only while a binding exists.
 */
package com.renrafen.velrevel.browser.ui.download

internal fun DownloadMgrFragment.updateEmptyStateCoroutine() {
    binding?.apply {
        setProgressVisible(this, mAdapter.items.isEmpty())
    }
}
