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
            // Pick the message text from TorneDorActivity's state
            actionText.setText(
                if (TorneDorActivity.shouldShowActionText()) {
                    R.string.hn_setting_dialog_expose_ct2
                } else {
                    R.string.hn_setting_dialog_expose_ct
                }
            )

            // Tapping the description confirms and tapping the title cancels; each reports once to
            // the listener, then dismisses.
            descriptionText.setOnClickListener { onConfirmClick(it) }
            titleText.setOnClickListener { onCancelClick(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindowLayout()
    }

    private fun onConfirmClick(view: View) {
        // Only the confirm path logs an analytics event.
        Analytics.specialSearch("hide_notification_close_dialog_go_click")
        listener.invoke(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        listener.invoke(false)
        dismiss()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back counts as cancel and is consumed by returning true, so the default back handling
        // does not run; other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.invoke(false)
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
