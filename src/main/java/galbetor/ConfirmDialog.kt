/*
 * Shows a centered two-button confirmation dialog with a title, message and button texts supplied
 * by the caller. onCreate binds the texts, colors the confirm button and wires both buttons. Each
 * click runs a title check and then dismisses the dialog. Only the confirm button notifies the
 * listener registered through setConfirmListener.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogActionConfirmBinding

class ConfirmDialog(
    private var mContext: Context,
    private var titleText: String,
    private var contentText: String,
    private var cancelText: String,
    private var confirmText: String
) : BaseBindingDialog<DialogActionConfirmBinding>(mContext, R.style.BaseDialogTheme) {

    private var listener:ConfirmListener? = null
    private var selectedIndex: Int = -1

    /**
     * Only one listener is kept, so a later call replaces an earlier one.
     */
    fun setConfirmListener(mConfirmListener:ConfirmListener) {
        this.listener = mConfirmListener
    }

    override fun inflateBinding(): DialogActionConfirmBinding {
        return DialogActionConfirmBinding.inflate(layoutInflater)
    }

    /**
     * Centering runs here, after the dialog is attached to its window, rather than in onCreate.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        applyCenteredLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkTitleOnCreate()
        binding.apply {
            dialogTitle.text = titleText
            content.text = contentText
            confirm.text = confirmText
            confirm.setTextColor(ContextCompat.getColor(mContext, R.color.c_3973FC))
            cancel.text = cancelText

            cancel.setOnClickListener {
                checkTitleOnCancel()
                dismiss()
            }

            confirm.setOnClickListener {
                checkTitleOnConfirm()
                // The listener is called before dismiss. With no listener set, confirm only closes
                // the dialog.
                listener?.onConfirm()
                dismiss()

            }
        }
    }

    private fun checkTitleOnCreate() {
        // Matches the title against string resources resolved at call time. The two delete titles
        // share one branch and the save title has another, and the confirm and cancel checks use
        // the same matching.
        when (titleText) {
            mContext.getString(R.string.delete_all),  mContext.getString(R.string.intruder_dialog_delete_title)-> {

            }

            mContext.getString(R.string.intruder_dialog_save_title) -> {

            }
        }
    }

    private fun checkTitleOnConfirm() {
        when (titleText) {
            mContext.getString(R.string.delete_all),  mContext.getString(R.string.intruder_dialog_delete_title)-> {

            }

            mContext.getString(R.string.intruder_dialog_save_title) -> {

            }
        }
    }

    private fun checkTitleOnCancel() {
        when (titleText) {
            mContext.getString(R.string.delete_all),  mContext.getString(R.string.intruder_dialog_delete_title)-> {

            }

            mContext.getString(R.string.intruder_dialog_save_title) -> {

            }
        }
    }
}
