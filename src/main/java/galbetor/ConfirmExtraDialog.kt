/*
 * Confirmation dialog that shows a title and a checkbox labelled with extra. Tapping the checkbox
 * row toggles the box, and confirm or cancel reports the checkbox state and the choice to
 * callback, then dismisses the dialog.
 */
package galbetor

import android.content.Context
import com.calculator.velrevel.base.BaseDialog as BaseThemedDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2ConfirmExtraDialogBinding

class ConfirmExtraDialog(private val ctx: Context,
    private val title: String,
    private val extra: String,
    private val callback: Invoker) : BaseThemedDialog<Browser2ConfirmExtraDialogBinding>(ctx, R.style.Browser2DialogStyle) {

    override fun inflateBinding(): Browser2ConfirmExtraDialogBinding {
        return Browser2ConfirmExtraDialogBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        bindListeners()
    }

    private fun bindListeners() {
        binding.confirmTv.setOnClickListener(this)
        binding.cancelTv.setOnClickListener(this)
        binding.extraConfirmBox.text = extra
        binding.checkboxLayout.setOnClickListener(this)
        binding.titleTv.text = title
    }

    /**
     * The callback gets two booleans: whether the box is ticked, then true for confirm or false
     * for cancel. For example, a ticked box followed by cancel sends (true, false). Clicks on
     * other view ids are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.browser_layout_checkbox -> {
                // A click anywhere on the row flips the box, not just a click on the box itself.
                binding.extraConfirmBox.isChecked = !binding.extraConfirmBox.isChecked
            }

            R.id.browser_confirm_dialog_confirm_tv -> {
                callback.invoke(binding.extraConfirmBox.isChecked, true)
                dismiss()
            }

            R.id.browser_confirm_dialog_cancel_tv -> {
                callback.invoke(binding.extraConfirmBox.isChecked, false)
                dismiss()
            }

        }
    }
}
