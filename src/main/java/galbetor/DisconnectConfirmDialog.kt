/*
 * Shows a dialog with a leave button and a cancel button, both wired to onClick in onCreate.
 * tvLeave passes true to callback and tvCancel passes false, and either click then dismisses the
 * dialog.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogConfirmDisconnectBinding

class DisconnectConfirmDialog(
    private val ctx: Context,
    private val callback: (Boolean) -> Unit
) : BaseBindingDialog<DialogConfirmDisconnectBinding>(ctx, R.style.NewDialogStyle) {

    private fun bindViews() {
        binding.tvCancel.setOnClickListener(this)
        binding.tvLeave.setOnClickListener(this)
    }

    override fun inflateBinding(): DialogConfirmDisconnectBinding {
        return DialogConfirmDisconnectBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancel -> {
                callback.invoke(false)
            }

            R.id.tvLeave -> {
                callback.invoke(true)
            }
        }
        // Runs after the callback, so the dialog closes once the choice is reported.
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()

        bindViews()
    }
}
