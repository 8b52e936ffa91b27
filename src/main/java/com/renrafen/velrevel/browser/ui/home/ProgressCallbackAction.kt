/*
 * A no-argument callback that animates the fab toward progress and total, passing the dialog's
 * download confirmation as the trailing lambda.
 */
package com.renrafen.velrevel.browser.ui.home

class ProgressCallbackAction(
        private val fragment: HomeFragment,
        private val progress: Int,
        private val total: Int
) : Function0<Unit> {
    override fun invoke() {
        fragment.animateFabToTarget(progress, total) {
            fragment.sniffVideoDialog.confirmDownload()
        }
    }
}
