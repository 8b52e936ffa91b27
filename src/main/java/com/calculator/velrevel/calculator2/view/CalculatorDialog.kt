package com.calculator.velrevel.calculator2.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * The calculator's error and confirm dialog. Both buttons report to one listener, which tells
 * the dialogs apart by dialogTag.
 */
class CalculatorDialog(context: Context, val dialogTag: String?) : AlertDialog(context) {

    fun interface OnButtonClickListener {
        fun onDialogClick(dialog: CalculatorDialog)
    }

    private var listener: OnButtonClickListener? = null

    fun setButtonClickListener(listener: OnButtonClickListener?) {
        this.listener = listener
    }

    fun setPositiveButton(text: String?) {
        if (text != null) setButton(DialogInterface.BUTTON_POSITIVE, text) { _, _ -> listener?.onDialogClick(this) }
    }

    fun setNegativeButton(text: String?) {
        if (text != null) setButton(DialogInterface.BUTTON_NEGATIVE, text) { _, _ -> dismiss() }
    }
}
