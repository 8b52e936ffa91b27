package com.calculator.velrevel.browser.ui.home

import kotlin.jvm.functions.Function5

/**
 * Passes all five arguments, including the three nullable strings, unchanged to blobStart.
 */
private class BlobStartRef(
    private val receiver: HomeFragment,
) : Function5<String, String?, String?, String?, Long, Unit> {
    override operator fun invoke(
        p1: String,
        p2: String?,
        p3: String?,
        p4: String?,
        p5: Long,
    ) {
        receiver.blobStart(p1, p2, p3, p4, p5)
    }
}
