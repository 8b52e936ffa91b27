package com.calculator.velrevel.browser.ui.dialog

import android.content.Context

class ConfirmDialogManager {

    private var dialog: BrowserConfirmDialog? = null

    /**
     * The dialog is built on the first call only. Later calls reshow it with the first call's
     * texts and Context.
     */
    fun showConfirmDialog(ctx: Context, titleResId: String, content: String, cancel: String, ok: String) {
        if (dialog == null) {
            dialog = BrowserConfirmDialog(
                ctx,
                titleResId,
                content,
                cancel,
                ok,
                callback = {}
            )
        }
        // Prevents a second show() while the dialog is already visible.
        if (dialog?.isShowing == false) {
            dialog?.show()
        }
    }


   companion object{
       val instance = ConfirmDialogManager()
   }

}
