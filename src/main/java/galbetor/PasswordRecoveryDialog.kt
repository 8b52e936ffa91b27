/*
 * Shows a centred dialog with a skip button and an OK button. Both buttons send their own
 * analytics event before acting. OK closes the dialog itself. Skip hands control to the callback
 * passed in by the caller and does not dismiss, so whatever else happens after skipping is up to
 * that callback.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogPwdSecurityBackBinding

class PasswordRecoveryDialog(private val ctx: Context, private val onSkipCallback: Invokable) : BaseBindingDialog<DialogPwdSecurityBackBinding>(ctx, R.style.NewDialogStyle) {

    override fun inflateBinding(): DialogPwdSecurityBackBinding {
        return DialogPwdSecurityBackBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()

        binding.pwdBackSkip.setOnClickListener { onSkipClick(it) }
        binding.pwdBackOk.setOnClickListener { onOkClick(it) }
    }

    private fun onSkipClick(view: View) {
        AnalyticsManager.sendEventDefault("click_dialog_p_recovery_skip")
        // The dialog is not dismissed here; it stays open unless the callback closes it.
        onSkipCallback.invoke()
    }

    private fun onOkClick(view: View) {
        AnalyticsManager.sendEventDefault("click_dialog_p_recovery_ok")
        dismiss()
    }
}
