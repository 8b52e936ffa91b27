/*
 * Asks the user whether to continue into a new space or to discard hidden files. The right button
 * logs the choice, closes the dialog and then runs the caller's onCallback. The left button closes
 * the dialog and opens SureDiscardHiddenFilesDialog, tagged with CNewSpaceStat.DIALOG. show3
 * builds and shows the dialog in one call.
 */
package com.calculator.velrevel.calculator.newspace

import galbetor.Analytics
import galbetor.SureDiscardHiddenFilesDialog

import android.content.Context
import android.os.Bundle
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogStartNewSpaceBinding

class StartNewSpaceDialog(
    private val context: Context,
    private val onCallback: () -> Unit,
) : BaseDialog<DialogStartNewSpaceBinding>(context, R.style.NewDialogStyle) {

    companion object {
        fun show3(context: Context, onCallback: () -> Unit) {
            StartNewSpaceDialog(context, onCallback).show()
        }
    }

    private fun setupViews() {
        val part1 = context.resources.getString(R.string.start_new_space_desc_1)
        val part2 = context.resources.getString(R.string.start_new_space_desc_2)
        // The two description strings are joined with a line break into one text view.
        viewBinding.tvDesc.text = "$part1\n$part2"

        viewBinding.tvRight.setOnClickListener {
            Analytics.logEvent("reinstall_choose_continue")
            // Dismissed before the callback runs, so the callback starts with this dialog already
            // closing.
            dismiss()
            onCallback.invoke()
        }

        viewBinding.tvLeft.setOnClickListener {
            dismiss()
            // The discard confirmation takes over after this dialog closes, and onCallback is not
            // invoked on this path.
            SureDiscardHiddenFilesDialog.show4(context, CNewSpaceStat.DIALOG)
        }
    }

    override fun inflateBinding(): DialogStartNewSpaceBinding = DialogStartNewSpaceBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyWindowLayout()

        setupViews()

        // Logged after setup, once per dialog instance when it is created.
        Analytics.logEvent("reinstall_choose_dialog")
    }
}
