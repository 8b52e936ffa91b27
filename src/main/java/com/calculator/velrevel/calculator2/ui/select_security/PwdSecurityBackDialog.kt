/*
 * Shows a two-button dialog built from its view binding and the dialog theme; each button logs its
 * own tracking event before acting. The OK button only closes the dialog, while the skip button
 * hands control to the caller-supplied callback.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.UserPropertyTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogPwdSecurityBackBinding

class PwdSecurityBackDialog(
    private val ctx: Context,
    private val onSkipCallback: () -> Unit
) : BaseDialog<DialogPwdSecurityBackBinding>(ctx, R.style.Theme_Calculator_Dialog) {
    override fun inflateBinding(): DialogPwdSecurityBackBinding {
        return DialogPwdSecurityBackBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        binding.pwdBackSkip.setOnClickListener { onRecoverySkipClick() }
        binding.pwdBackOk.setOnClickListener { onRecoveryOkClick() }
    }

    /**
     * Closes the dialog without invoking onSkipCallback, so the caller is not notified of this
     * choice.
     */
    private fun onRecoveryOkClick() {
        UserPropertyTracker.logEvent("click_dialog_p_recovery_ok")
        dismiss()
    }

    private fun onRecoverySkipClick() {
        UserPropertyTracker.logEvent("click_dialog_p_recovery_skip")
        // Leaves the dialog showing; any dismissal on skip is up to the callback.
        onSkipCallback.invoke()
    }
}
