/*
 * Shows a forgot-password prompt; onCreate applies the base window layout before the button
 * listeners are set. The commit button logs the "calculator_forget_prompt_reset" analytics event,
 * opens RetrievePasswordActivity and then dismisses the dialog, while cancel only dismisses it.
 */
package com.calculator.velrevel.calculator.dialog

import galbetor.Analytics
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator2.ui.retrieve.RetrievePasswordActivity
import com.calculator.velrevel.databinding.DialogForgotPasswordBinding

class ForgotPasswordDialog(context: Context, private val calBean: CalBean) :
    BaseDialog<DialogForgotPasswordBinding>(context, R.style.NewDialogStyle) {

    override fun inflateBinding(): DialogForgotPasswordBinding {
        return DialogForgotPasswordBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupListeners()
    }

    private fun setupListeners() {
        binding.btnCommit.setOnClickListener {
            Analytics.logEvent("calculator_forget_prompt_reset")
            // The activity is launched before dismiss, using the context the dialog was built
            // with.
            RetrievePasswordActivity.start(context)
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }
}
