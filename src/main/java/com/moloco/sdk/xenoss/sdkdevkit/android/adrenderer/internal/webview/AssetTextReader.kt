/*
 * Reads a named asset as text; use closes the stream even if reading throws.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context

internal class AssetTextReader(private val context: Context) : AssetReader {
    override fun readAsset(fileName: String): String {
        return context.assets.open(fileName).bufferedReader().use { it.readText() }
    }
}
