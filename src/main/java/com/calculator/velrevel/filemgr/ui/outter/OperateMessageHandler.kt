/*
 * Forwards each message's what code, on the given looper, to the fragment's hideDialog as its
 * style when that dialog exists.
 */
package com.calculator.velrevel.filemgr.ui.outter

import android.os.Handler
import android.os.Looper
import android.os.Message

class OperateMessageHandler(
    private val fragment: FromFolderFragment,
    looper: Looper
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        fragment.hideDialog?.setStyle(msg.what)
    }

}
