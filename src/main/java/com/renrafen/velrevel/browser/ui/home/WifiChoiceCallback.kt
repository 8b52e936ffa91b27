/*
 * Turns the dialog's Boolean answer into a coroutine that calls continueDownload with the stored
 * item and flag.
 */
package com.renrafen.velrevel.browser.ui.home

import galbetor.DownloadTask2
import galbetor.UnaryFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WifiChoiceCallback(private val viewLifecycleScope: CoroutineScope,
        private val position: HomeFragment,
        private val downloadItem: DownloadTask2,
        private val mobileNetworkAvailable: Boolean) : UnaryFunction<Boolean, Unit> {

    override operator fun invoke(download: Boolean) {
        // Runs on Dispatchers.Default within the given scope, so cancelling that scope cancels the
        // work.
        viewLifecycleScope.launch(Dispatchers.Default) {
            position.continueDownload(download, downloadItem, mobileNetworkAvailable)
        }
    }
}
