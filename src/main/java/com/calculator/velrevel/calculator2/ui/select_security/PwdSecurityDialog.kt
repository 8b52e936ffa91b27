/*
 * Shows a dialog in the transparent dialog style with two buttons, each of which logs its own
 * analytics event. Skip runs the constructor callback and leaves dismissing to that callback. OK
 * only dismisses the dialog.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.UserPropertyTracker
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogPwdSecurityBackBinding

class PwdSecurityDialog(
    private val ctx: Context,
    private val onSkipCallback: () -> Unit
) : BaseDialog<DialogPwdSecurityBackBinding>(ctx, R.style.TransparentDialogStyle) {

    private fun onSkipClick(view: View) {
        UserPropertyTracker.logEvent("click_dialog_p_recovery_skip")
        // The dialog does not dismiss itself here, so the callback decides whether it closes.
        onSkipCallback.invoke()
    }

    private fun onOkClick(view: View) {
        UserPropertyTracker.logEvent("click_dialog_p_recovery_ok")
        dismiss()
    }

    override fun inflateBinding(): DialogPwdSecurityBackBinding {
        return DialogPwdSecurityBackBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        binding.pwdBackSkip.setOnClickListener { onSkipClick(it) }
        binding.pwdBackOk.setOnClickListener { onOkClick(it) }
    }
}
