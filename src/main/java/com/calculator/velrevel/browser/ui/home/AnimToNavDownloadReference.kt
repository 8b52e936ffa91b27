/*
 * Adapts HomeFragment.animateDownloadButton to the function type (Int, Int, () -> Unit) -> Unit,
 * passing the target coordinates through unchanged.
 */
package com.calculator.velrevel.browser.ui.home

class AnimToNavDownloadReference(private val receiver: HomeFragment) :
    (Int, Int, () -> Unit) -> Unit {
    private fun callAnimToNavDownload(targetTopX: Int, targetTopY: Int, fin: () -> Unit) {
        // The new lambda only calls fin, so fin runs whenever animateDownloadButton invokes its
        // completion callback.
        receiver.animateDownloadButton(targetTopX, targetTopY) { fin() }
    }

    override operator fun invoke(targetTopX: Int, targetTopY: Int, fin: () -> Unit) {
        callAnimToNavDownload(targetTopX, targetTopY, fin)
    }
}
