/*
 * Sets each message's what code as the style of the fragment's hide dialog, if one is present, on
 * this handler's looper.
 */
package com.calculator.velrevel.filemgr.ui.outter

import android.os.Handler
import android.os.Looper
import android.os.Message

class DialogMessageHandler(
    private val fragment: FromMediaFragment,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        fragment.hideDialog?.setStyle(msg.what)
    }
}
