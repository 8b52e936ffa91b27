/*
 * A fixed confirmation dialog for resetting the password: onCreate applies the window layout and
 * fills the shared simple layout with the reset texts. Both buttons go to onClick, which reports
 * only the positive choice to the OnResetListener.
 */
package com.calculator.velrevel.calculator.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogSimpleBinding

class ResetPasswordDialog(
    context: Context,
    themeResId: Int,
    private val listener: OnResetListener
) : BaseDialog<DialogSimpleBinding>(context, themeResId) {

    interface OnResetListener {
        fun onResetConfirmed()
    }

    private fun bindViews() {
        binding.tvTitle.text = context.getString(R.string.reset_password)
        binding.tvDescription.text = context.getString(R.string.reset_password_content)
        binding.tvDescription.letterSpacing = 0.0f
        binding.tvPositive.text = context.getString(R.string.reset)
        binding.tvNegative.text = context.getString(R.string.cancel)
        // Passing this works because the dialog supplies the onClick override below, so both
        // buttons share one handler.
        binding.tvPositive.setOnClickListener(this)
        binding.tvNegative.setOnClickListener(this)
    }

    override fun inflateBinding(): DialogSimpleBinding =
        DialogSimpleBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindViews()
    }

    override fun onClick(v: View) {
        // The dialog is dismissed first for either button. The listener is then called only for
        // tvPositive, so cancelling needs no callback.
        dismiss()
        if (v.id == R.id.tvPositive) {
            listener.onResetConfirmed()
        }
    }
}
