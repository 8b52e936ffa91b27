/*
 * Bottom dialog that shows an email address and keeps its confirm button disabled for a
 * three-second countdown. setEmail must be called before the dialog is created, because onCreate
 * copies the email into the view only once. Cancel sends an analytics event and dismisses. Confirm
 * only forwards to the listener set through setConfirmListener and does not dismiss.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogConfirmEmailBinding

class ConfirmEmailDialog(
    context: Context,
    themeResId: Int
) : BaseBottomDialog<DialogConfirmEmailBinding>(context, themeResId) {
    /**
     * Stays null until setEmail is called, and is shown as given in tvEmail.
     */
    private var email: String? = null

    private var confirmListener: ConfirmListener? = null


    fun setEmail(email: String) {
        this.email = email
    }


    override fun inflateBinding(): DialogConfirmEmailBinding {
        return DialogConfirmEmailBinding.inflate(layoutInflater)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        startCountdown()

    }

    /**
     * Cancel gets its own lambda, so the dialog's onClick is only reached from the confirm button.
     */
    private fun startCountdown() {
        binding.tvEmail.text = email
        binding.tvConfirm.apply {
            setOnClickListener(this@ConfirmEmailDialog)
        }
        binding.tvCancel.apply {
            setOnClickListener  {
                AnalyticsManager.sendEvent("set_email_dialog_cancel_click")
                dismiss()
            }
        }


        // The confirm button stays disabled for three seconds and shows the remaining seconds
        object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time: with 2400 ms left this shows 2, so
                // the label reads the confirm text followed by "( 2 )".
                val seconds = (millisUntilFinished / 1000).toString()
                binding.tvConfirm.apply {
                    setTextColor(this@ConfirmEmailDialog.context.getColor(R.color.c_E0E1E3))
                    text = AppUtils2.getAppString(R.string.confirm) + "( $seconds )"
                    isEnabled = false
                }
            }

            /**
             * After three seconds this enables the button, switches to the second colour and drops
             * the seconds from the label.
             */
            override fun onFinish() {
                binding.tvConfirm.apply {
                    isEnabled = true
                    setTextColor(this@ConfirmEmailDialog.context.getColor(R.color.c_7CA3FF))
                    text = AppUtils2.getAppString(R.string.confirm)
                    isEnabled = true
                }
            }
        }.start()
    }

    override fun onClick(v: View) {
        // Does nothing if no listener has been set.
        confirmListener?.onConfirm()
    }

    fun setConfirmListener(onConfirm: ConfirmListener) {
        confirmListener = onConfirm
    }
}
