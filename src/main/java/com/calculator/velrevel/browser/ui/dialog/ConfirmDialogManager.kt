package com.calculator.velrevel.browser.ui.dialog

import android.content.Context

class ConfirmDialogManager {

    private var dialog: BrowserConfirmDialog? = null

    /**
     * The dialog is rebuilt with the given texts and Context whenever it is not already showing.
     */
    fun showConfirmDialog(ctx: Context, titleResId: String, content: String, cancel: String, ok: String) {
        if (dialog?.isShowing != true) {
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
