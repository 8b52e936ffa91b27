/*
 * Asks for a confirmation together with an extra checkbox option and reports both through a
 * two-argument callback. setupViews fills the title and checkbox label and routes both buttons and
 * the checkbox row to onClick. onClick toggles the box for row taps, and for a button it passes
 * the box state and the choice before closing.
 */
package com.renrafen.velrevel.browser.ui.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2ConfirmExtraDialogBinding
import com.renrafen.velrevel.browser.ui.base.BrowserBaseDialog

class ConfirmExtraDialog(
    private val ctx: Context,
    private val title: String,
    private val extra: String,
    private val callback: Function2<in Boolean, in Boolean, Unit>
) :
    BrowserBaseDialog<Browser2ConfirmExtraDialogBinding>(ctx, R.style.Browser2DialogStyle),
    View.OnClickListener {

    override fun createBinding(): Browser2ConfirmExtraDialogBinding {
        return Browser2ConfirmExtraDialogBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setupViews()
    }

    private fun setupViews() {
        with(binding) {
            browserConfirmDialogConfirmTv.setOnClickListener(this@ConfirmExtraDialog)
            browserConfirmDialogCancelTv.setOnClickListener(this@ConfirmExtraDialog)
            extraConfirmBox.text = extra
            browserLayoutCheckbox.setOnClickListener(this@ConfirmExtraDialog)
            browserConfirmDialogTitle.text = title
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.browser_layout_checkbox) {
            // A row tap flips the box and leaves the dialog open, so the option can be changed any
            // number of times before answering.
            binding.extraConfirmBox.isChecked = !binding.extraConfirmBox.isChecked
        }else if (v.id == R.id.browser_confirm_dialog_confirm_tv) {
            // Arguments are (checked, confirmed): for example, ticking the box and then pressing
            // Cancel gives invoke(true, false).
            callback.invoke(binding.extraConfirmBox.isChecked, true)
            dismiss()
        } else if (v.id == R.id.browser_confirm_dialog_cancel_tv) {
            callback.invoke(binding.extraConfirmBox.isChecked, false)
            dismiss()
        }
    }
}
