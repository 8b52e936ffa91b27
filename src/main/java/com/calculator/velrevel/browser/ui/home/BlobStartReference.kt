/*
 * Adapts HomeFragment.blobStart to a five-argument function type so it can be passed as a function
 * value. The arguments are one non-null String, three nullable Strings and a Long.
 */
package com.calculator.velrevel.browser.ui.home

class BlobStartReference(private val receiver: HomeFragment) :
    (String, String?, String?, String?, Long) -> Unit {

    private fun callBlobStart(
        request: String,
        request2: String?,
        request3: String?,
        request4: String?,
        request5: Long
    ) {
        receiver.blobStart(request, request2, request3, request4, request5)
    }

    override operator fun invoke(
        request: String,
        request2: String?,
        request3: String?,
        request4: String?,
        request5: Long
    ) {
        // Arguments pass through in order. The three nullable Strings share a type, so swapping
        // them still compiles.
        callBlobStart(request, request2, request3, request4, request5)
    }
}
