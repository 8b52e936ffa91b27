/*
 * Asks the user to confirm an email address, keeping the confirm button disabled during a
 * three-second countdown. setEmail must be called before the dialog is shown, because onCreate
 * copies the stored value into the view only once. The dialog itself listens for confirm taps, and
 * onClick forwards them to the listener from setOnConfirmListener. Cancel logs an analytics event
 * and dismisses.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.Analytics
import galbetor.ConfirmListener
import galbetor.AppUtils2

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogConfirmEmailBinding

class ConfirmEmailDialog(
    context: Context, style: Int
) : BaseDialog<DialogConfirmEmailBinding>(context, style) {

    private var confirmListener: ConfirmListener? = null
    private var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        startCountdown()
    }

    fun setEmail(email: String) {
        this.email = email
    }

    private fun startCountdown() {
        binding.tvEmail.text = email
        // Passing this routes taps to onClick below; the timer keeps the button disabled until it
        // finishes.
        binding.tvConfirm.setOnClickListener(this)
        binding.tvCancel.setOnClickListener {
            Analytics.logEvent("set_email_dialog_cancel_click")
            dismiss()
        }
        // Confirm stays disabled for three seconds, showing the seconds left
        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so with 2400 ms left the label shows 2, and the
                // first tick, near 3000 ms, shows 3.
                val second = (millisUntilFinished / 1000).toString()
                binding.tvConfirm.setTextColor(context.getColor(R.color.c_E0E1E3))
                binding.tvConfirm.text =
                    AppUtils2.getAppString(R.string.confirm) + "( " + second + " )"
                binding.tvConfirm.isEnabled = false
            }

            /**
             * From this point confirm is clickable, with the plain label and the active color
             * restored.
             */
            override fun onFinish() {
                binding.tvConfirm.isEnabled = true
                binding.tvConfirm.setTextColor(context.getColor(R.color.c_7CA3FF))
                binding.tvConfirm.text =
                    AppUtils2.getAppString(R.string.confirm)
                binding.tvConfirm.isEnabled = true
            }
        }.start()
    }

    fun setOnConfirmListener(onConfirm: ConfirmListener) {
        confirmListener = onConfirm
    }

    /**
     * The tap does not dismiss the dialog, and with no listener set it does nothing.
     */
    override fun onClick(v: View) {
        confirmListener?.onConfirm()
    }

    override fun inflateBinding(): DialogConfirmEmailBinding {
        return DialogConfirmEmailBinding.inflate(layoutInflater)
    }

}
