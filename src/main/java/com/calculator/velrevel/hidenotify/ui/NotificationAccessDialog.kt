/*
 * Shows a notification-access prompt whose buttons and back press report a yes/no answer through
 * an optional BooleanCallback and log analytics events. The listener is lateinit and every path
 * checks isInitialized first, so with no listener set the buttons only dismiss or do nothing.
 * Cancel and back report false and close, while grant reports true and logs a click but leaves the
 * dialog open.
 */
package com.calculator.velrevel.hidenotify.ui

import galbetor.Analytics
import galbetor.BooleanCallback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.addCallback

import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogNotificationsAccessBinding

class NotificationAccessDialog protected constructor(context: Context) :
    BaseDialog<DialogNotificationsAccessBinding>(context, 0, false) {

    private lateinit var listener: BooleanCallback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        // Logs a page-view event each time the dialog is created.
        Analytics.logEvent("notification_access_dialog_pv")
    }

    override fun inflateBinding(): DialogNotificationsAccessBinding {
        val binding = DialogNotificationsAccessBinding.inflate(LayoutInflater.from(context))
        binding.run {
            tvConfirm.setOnClickListener(::onGrantClick)
            tvCancel.setOnClickListener(::onCancelClick)
        }
        return binding
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart with the dialog as owner takes over back handling, so back counts
        // as a refusal and closes the dialog.
        this.onBackPressedDispatcher.addCallback(this) {
            if (::listener.isInitialized) listener.invoke(false)
            dismiss()
        }
    }

    private fun onCancelClick(view: View) {
        if (::listener.isInitialized) listener.invoke(false)
        dismiss()
    }

    private fun onGrantClick(view: View) {
        Analytics.logEvent("notification_access_dialog_grant_click")
        if (::listener.isInitialized) listener.invoke(true)
    }

}
