/*
 * Adapts HomeFragment.animToNavDownload into a three-argument function object, so it can be passed
 * around as a callback.
 */
package com.calculator.velrevel.browser.ui.home

import kotlin.jvm.functions.Function3
import galbetor.Producer

private class AnimToNavDownloadRef(
    private val receiver: HomeFragment,
) : Function3<Int, Int, Producer<Unit>, Unit> {
    override operator fun invoke(downloadType: Int, src: Int, fin: Producer<Unit>) {
        receiver.animToNavDownload(downloadType, src, fin)
    }
}
