/*
 * Shows a dialog with two buttons, skip and OK, and each logs its own analytics event when
 * pressed. Skip runs the caller's onSkipCallback but does not dismiss the dialog itself. OK only
 * dismisses.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.Analytics
import galbetor.NoArgCallback

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogPwdSecurityBackBinding

class SetPwdSecurityDialog(
    private val ctx: Context,
    private val onSkipCallback: NoArgCallback
) : BaseDialog<DialogPwdSecurityBackBinding>(ctx, R.style.NewDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()

        binding.pwdBackSkip.apply {
            setOnClickListener {
                Analytics.logEvent("click_dialog_p_recovery_skip")
                onSkipCallback.invoke()
            }
        }

        binding.pwdBackOk.setOnClickListener {
            Analytics.logEvent("click_dialog_p_recovery_ok")
            dismiss()
        }
    }

    /**
     * Inflates with ctx, the same context that was handed to BaseDialog.
     */
    override fun inflateBinding(): DialogPwdSecurityBackBinding {
        return DialogPwdSecurityBackBinding.inflate(LayoutInflater.from(ctx))
    }


}
