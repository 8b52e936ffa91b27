package com.calculator.velrevel.browser.ui.home

import kotlin.jvm.functions.Function3
import galbetor.Producer

/**
 * Forwards the two ints and the producer unchanged to animToNavDownload.
 */
private class AnimToNavDownloadRef(
    private val receiver: HomeFragment,
) : Function3<Int, Int, Producer<Unit>, Unit> {
    override operator fun invoke(p1: Int, p2: Int, p3: Producer<Unit>) {
        receiver.animToNavDownload(p1, p2, p3)
    }
}
