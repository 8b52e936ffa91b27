/*
 * Warns that notifications will be exposed and asks the user to confirm through a required
 * BooleanCallback. Go logs an analytics event, reports true and dismisses. Cancel and the back
 * button both report false and dismiss, so each of the three handlers delivers one answer before
 * closing.
 */
package com.calculator.velrevel.hidenotify.ui

import galbetor.Analytics
import galbetor.BooleanCallback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.addCallback

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogNotificationExposeBinding

class NotificationExposeDialog(context: Context, private val listener: BooleanCallback) :
    BaseDialog<DialogNotificationExposeBinding>(context, themeResId = R.style.NewDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
    }

    override fun inflateBinding(): DialogNotificationExposeBinding {
        val binding = DialogNotificationExposeBinding.inflate(LayoutInflater.from(context))
        binding.run {
            // The message text is set in code, replacing whatever the layout holds.
            tvContent.setText(R.string.noti_will_exposed)
            tvConfirm.setOnClickListener(::onGoClick)
            tvCancel.setOnClickListener(::onCancelClick)
        }
        return binding
    }

    override fun onStart() {
        super.onStart()
        // Back is treated like cancel: the listener hears false before the dialog closes.
        this.onBackPressedDispatcher.addCallback(this) {
            listener.invoke(false)
            dismiss()
        }
    }

    private fun onCancelClick(view: View) {
        listener.invoke(false)
        dismiss()
    }

    private fun onGoClick(view: View) {
        Analytics.logEvent("hide_notification_close_dialog_go_click")
        listener.invoke(true)
        dismiss()
    }

}
