/*
 * A dialog that shows one of two messages, picked by TorneDorActivity.defaultLauncher, and reports
 * the user's choice to the listener as a Boolean. Confirm reports true and logs an analytics
 * event. Cancel and the back key both report false. Each path dismisses the dialog after the
 * listener returns.
 */
package com.calculator.velrevel.hidenotify.ui

import galbetor.Analytics
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogNotificationExposeBinding
import com.calculator.velrevel.tornedor.TorneDorActivity

class HideNotifyExposeDialog(
    context: Context, private val listener: (Boolean) -> Unit
) : BaseDialog<DialogNotificationExposeBinding>(context,
    R.style.Theme_VelreVel_MaterialDialog) {

    override fun createBinding(): DialogNotificationExposeBinding {
        return DialogNotificationExposeBinding.inflate(LayoutInflater.from(context)).apply {
            // The message text depends on whether the app was the default launcher when TorneDorActivity
            // was last resumed
            tvContent.setText(
                if (TorneDorActivity.defaultLauncher) {
                    R.string.hn_setting_dialog_expose_ct2
                } else {
                    R.string.hn_setting_dialog_expose_ct
                }
            )

            // Tapping confirm or cancel each reports once to
            // the listener, then dismisses.
            tvConfirm.setOnClickListener { onConfirmClick(it) }
            tvCancel.setOnClickListener { onCancelClick(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window setup runs after super.onCreate, so the base dialog's creation steps come first.
        setupWindow()
    }

    private fun onConfirmClick(view: View) {
        // The event is logged before the listener is called, so it is recorded first on the
        // confirm path.
        Analytics.logEvent("hide_notification_close_dialog_go_click")
        listener.invoke(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        listener.invoke(false)
        dismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes back, so it counts as a cancel reporting false; other keys fall
        // through to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.invoke(false)
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
