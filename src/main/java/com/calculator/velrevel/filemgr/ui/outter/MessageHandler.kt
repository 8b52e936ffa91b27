package com.calculator.velrevel.filemgr.ui.outter

import android.os.Handler
import android.os.Looper
import android.os.Message

/** Forwards hide progress messages to the fragment's hide dialog. */
internal class MessageHandler(
    private val fragment: FromMediaFragment,
    looper: Looper,
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        // msg.what is passed as the index; it is dropped if no dialog is showing.
        fragment.hideDialog?.setStyle(msg.what)
    }
}
