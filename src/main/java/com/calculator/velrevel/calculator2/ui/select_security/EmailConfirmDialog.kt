/*
 * Displays an email address and keeps the confirm control disabled and greyed for a three-second
 * countdown, then enables it in an accent colour. setEmail must be called before the dialog is
 * created, because onCreate reads the email when it starts the countdown. Confirm calls the
 * listener without dismissing the dialog. Cancel logs an event and dismisses.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.ConfirmListener
import galbetor.HideUtils
import galbetor.UserPropertyTracker
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogConfirmEmailBinding

class EmailConfirmDialog(
    context: Context,
    themeRes: Int
) : BaseDialog<DialogConfirmEmailBinding>(context, themeRes),
    View.OnClickListener {

    private var confirmListener: ConfirmListener? = null
    /**
     * Null until setEmail is called; the text view shows whatever value is present when onCreate
     * runs.
     */
    private var email: String? = null

    override fun inflateBinding(): DialogConfirmEmailBinding {
        return DialogConfirmEmailBinding.inflate(layoutInflater)
    }

    fun setConfirmListener(listener: ConfirmListener) {
        confirmListener = listener
    }

    fun setEmail(email: String) {
        this.email = email
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        startCountdown()
    }

    override fun onClick(v: View) {
        confirmListener?.onConfirm()
    }

    private fun startCountdown() {
        binding.tvEmail.text = email
        binding.tvConfirm.setOnClickListener(this)
        binding.tvCancel.setOnClickListener { onCancelClick(it) }


        // Total 3000 ms with 1000 ms ticks; seconds are derived by integer division, so 2990 ms
        // remaining shows 2.
        object : CountDownTimer(3000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                val second = (millisUntilFinished / 1000).toString()
                // Context.getColor(int) exists from API 23 onward; older devices resolve the same
                // colour through ContextCompat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.tvConfirm.setTextColor(context.getColor(R.color.black_gray))
                } else {
                    binding.tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.black_gray))
                }

                binding.tvConfirm.text = "${HideUtils.getStringRes(R.string.confirm)}" + "( $second )"
                // Re-disabled on every tick so the control cannot be clicked until onFinish runs.
                binding.tvConfirm.isEnabled = false
            }

            /**
             * Restores the plain confirm label, without the seconds suffix.
             */
            override fun onFinish() {
                binding.tvConfirm.isEnabled = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    binding.tvConfirm.setTextColor(context.getColor(R.color.color_6E76F9))
                } else {
                    binding.tvConfirm.setTextColor(ContextCompat.getColor(context, R.color.color_6E76F9))
                }

                binding.tvConfirm.text = HideUtils.getStringRes(R.string.confirm)
                binding.tvConfirm.isEnabled = true
            }
        }.start()
    }

    private fun onCancelClick(view: View) {
        UserPropertyTracker.logEvent("set_email_dialog_cancel_click")
        dismiss()
    }
}
