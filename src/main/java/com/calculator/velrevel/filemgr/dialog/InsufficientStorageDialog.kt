/*
 * Shows a dialog telling the user that storage space is insufficient, with the app name in its
 * message, and dismisses it when the secondary text is tapped. The binding is built in
 * createBinding, the window layout is applied in onCreate, and each call to show logs an event
 * after the base class has displayed the dialog.
 */
package com.calculator.velrevel.filemgr.dialog

import galbetor.HideUtils
import galbetor.BaseBindingDialog2
import galbetor.Task2
import galbetor.UserPropertyTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogInsufficientStorageSpaceBinding

class InsufficientStorageDialog(context: Context) : BaseBindingDialog2<DialogInsufficientStorageSpaceBinding>(context, R.style.CustomDialogStyle) {

    companion object {

        /**
         * Callers get the dialog only as a guide task.
         */
        fun create(context: Context): Task2 {
            return InsufficientStorageDialog(context)
        }
    }

    private val contentHeight = 900

    /**
     * Reports the fixed value 900 as this dialog's priority.
     */
    override fun getPriority(): Int = contentHeight

    override fun createBinding(): DialogInsufficientStorageSpaceBinding {
        return DialogInsufficientStorageSpaceBinding.inflate(LayoutInflater.from(context)).apply {
            // The app name fills the format placeholder of the storage message.
            primaryText.text = String.format(HideUtils.getStringRes(R.string.insufficient_storage_space), HideUtils.getStringRes(R.string.app_name))
            secondaryText.setOnClickListener { dismissOnClick(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
    }

    override fun show() {
        super.show()
        // Logged on every show, after super.show returns.
        UserPropertyTracker.sendEventWithMap("inner_backup_show_tip")
    }

    private fun dismissOnClick(v: View) {
        dismiss()
    }
}
