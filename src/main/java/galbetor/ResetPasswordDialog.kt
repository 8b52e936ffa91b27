/*
 * Shows a centered confirmation dialog for resetting the password on the DialogSimpleBinding
 * layout. It fills its texts in onCreate and reports only a confirm choice to the
 * OnConfirmListener.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogSimpleBinding

class ResetPasswordDialog(context: Context, themeResId: Int, private val listener: OnConfirmListener) : BaseBindingDialog<DialogSimpleBinding>(context, themeResId) {

    interface OnConfirmListener {
        fun onConfirm()
    }

    override fun inflateBinding(): DialogSimpleBinding {
        return DialogSimpleBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        bindText()
    }

    private fun bindText() {
        binding.tvTitle.text = context.getString(R.string.reset_password)
        binding.tvDescription.text = context.getString(R.string.reset_password_content)
        binding.tvDescription.letterSpacing = 0f
        binding.tvPositive.text = context.getString(R.string.reset)
        binding.tvNegative.text = context.getString(R.string.cancel)

        // Both buttons route to this dialog's own onClick, which tells them apart by view id.
        binding.tvPositive.setOnClickListener(this)
        binding.tvNegative.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Either button dismisses the dialog before any callback. Only tvPositive triggers
        // onConfirm, so cancelling gives the listener no signal.
        dismiss()
        if (v.id == R.id.tvPositive) {
            listener.onConfirm()
        }
    }
}
