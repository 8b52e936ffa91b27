package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.AnalyticsManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogPwdSecurityBackBinding

/**
 * Ok only dismisses the dialog. Skip runs the callback without dismissing, so the dialog stays
 * open unless the callback closes it.
 */
class SecurityRecoveryDialog(
    private val ctx: Context,
    private val onSkipCallback: () -> Unit
) : BaseDialog<DialogPwdSecurityBackBinding>(ctx, R.style.Base_Theme_Dialog) {

    override fun inflateBinding(): DialogPwdSecurityBackBinding {
        return DialogPwdSecurityBackBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyWindowLayout()

        // Set a click listener for the skip button
        binding.pwdBackSkip.setOnClickListener {
            onSkipClick(it)
        }

        // Set a click listener for the ok button
        binding.pwdBackOk.setOnClickListener {
            onOkClick(it)
        }
    }

    private fun onOkClick(it: View) {
        // The event is sent before dismissing, so it fires on every Ok tap.
        AnalyticsManager.sendEventNoFlag("click_dialog_p_recovery_ok")
        // Dismiss the dialog when the ok button is clicked
        dismiss()
    }

    private fun onSkipClick(it: View) {
        // Skip is tracked before the callback runs.
        AnalyticsManager.sendEventNoFlag("click_dialog_p_recovery_skip")
        // Invoke the skip callback when the skip button is clicked
        onSkipCallback()
    }
}
