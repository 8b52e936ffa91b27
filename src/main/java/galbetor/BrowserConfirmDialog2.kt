/*
 * Bottom dialog showing a title, a checkable extra line and confirm/cancel actions, which reports
 * the checkbox state and the chosen action through one callback. The resource constructor resolves
 * both strings and delegates to the primary one. onCreate wires the views, and onClick handles the
 * three clickable views, dismissing after either action.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.BrowserConfirmExtraDialogBinding

class BrowserConfirmDialog2(
    private val ctx: Context,
    private val title: String,
    private val extra: String,
    private val hideCheckbox: Boolean,
    private val callback: (checked: Boolean, confirmed: Boolean) -> Unit
) : BaseBottomDialog<BrowserConfirmExtraDialogBinding>(ctx, R.style.NewDialogStyle) {

    /**
     * Resolves both string ids with the given context, so callers can pass resource ids instead of
     * text.
     */
    constructor(
        context: Context,
        titleRes: Int, extraRes: Int,
        hideCheckbox: Boolean,
        callback: (checked: Boolean, confirmed: Boolean) -> Unit
    ) : this(
        context,
        context.getString(titleRes),
        context.getString(extraRes),
        hideCheckbox,
        callback
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()

        initView()
    }

    private fun initView() {
        binding.browserConfirmDialogConfirmTv.setOnClickListener(this)
        binding.browserConfirmDialogCancelTv.setOnClickListener(this)
        binding.extraConfirm.text = extra
        // The whole checkbox row is clickable; onClick toggles extraConfirm, so a tap anywhere in
        // the row flips it.
        binding.browserLayoutCheckbox.setOnClickListener(this)
        binding.browserConfirmDialogTitle.text = title
        // Hiding the row does not clear extraConfirm, so the callback still reports its current
        // state.
        if (hideCheckbox) binding.browserLayoutCheckbox.visibility = View.GONE
    }

    override fun inflateBinding() = BrowserConfirmExtraDialogBinding.inflate(LayoutInflater.from(ctx))


    override fun onClick(v: View) {
        when (v.id) {
            R.id.browser_layout_checkbox -> {
                binding.extraConfirm.isChecked = !binding.extraConfirm.isChecked
            }

            R.id.browser_confirm_dialog_confirm_tv -> {
                // The callback runs before dismiss, so it reads the checkbox while the dialog is
                // still showing; confirm passes true, cancel passes false.
                callback(binding.extraConfirm.isChecked, true)
                dismiss()
            }

            R.id.browser_confirm_dialog_cancel_tv -> {
                callback(binding.extraConfirm.isChecked, false)
                dismiss()
            }
        }
    }
}
