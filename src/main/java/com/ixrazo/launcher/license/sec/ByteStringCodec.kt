package com.ixrazo.launcher.license.sec

import android.util.Base64

/**
 * Bytes as text for storage (the hidden notifications' big pictures): Base64 without line breaks,
 * read back with the default flags, as galbetor.BitmapCodec stores them.
 */
object ByteStringCodec {
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    @JvmStatic
    fun decode(str: String): ByteArray = Base64.decode(str, Base64.DEFAULT)
}
