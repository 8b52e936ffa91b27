/*
 * Shows a forgot-password prompt in the NewDialogStyle theme. onCreate centers the layout, then
 * wires two buttons: commit logs an analytics event, opens the password-retrieval screen and
 * dismisses, while cancel only dismisses. The click handlers live in the companion and take the
 * dialog as a parameter.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator2.ui.retrieve.RetrievePasswordActivity
import com.calculator.velrevel.databinding.DialogForgotPasswordBinding

class ForgotPasswordDialog(context: Context, private val calBean: CalBean) : BaseBindingDialog<DialogForgotPasswordBinding>(context, R.style.NewDialogStyle) {

    override fun inflateBinding(): DialogForgotPasswordBinding {
        return DialogForgotPasswordBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        // Each lambda passes this dialog along with the clicked view to a companion handler.
        binding.btnCommit.setOnClickListener { onResetClicked(this, it) }
        binding.btnCancel.setOnClickListener { onCancelClicked(this, it) }
    }

    companion object {
        private fun onResetClicked(dialog: ForgotPasswordDialog, view: View) {
            // User chose to reset the password from the prompt
            AnalyticsManager.sendEventNoFlag(
                "calculator_forget_prompt_reset"
            )
            // Order: the event is logged, the retrieval activity is started with the dialog's
            // context, and only then is the dialog dismissed.
            RetrievePasswordActivity.Companion.start(dialog.context)
            dialog.dismiss()
        }

        private fun onCancelClicked(dialog: ForgotPasswordDialog, view: View) {
            // Cancel sends no analytics event.
            dialog.dismiss()
        }
    }
}
