package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.util.Base64
import kotlin.text.OooOO0

internal class Base64Encoder : ContentEncoder {
    override fun encode(content: String): String {
        // The result of OooOO0.OooOO0 is turned into UTF-8 bytes, then Base64-encoded with flag 1,
        // which is NO_PADDING.
        val bytes = OooOO0.OooOO0(content).toByteArray()
        return Base64.encodeToString(bytes, 1)
    }
}
