/*
 * Offers a dialog that either closes or hands the startTime and endTime given to create to
 * QuickAnswerLauncher and then closes. When NewSpaceConfig reports its entry enabled, an extra
 * section is made visible, and its button opens SureDiscardHiddenFilesDialog tagged with
 * CNewSpaceStat.QUIZ_INTRO_DIALOG. Taps outside do not dismiss it, so the user has to press a
 * button.
 */
package com.calculator.velrevel.calculator2.ui.answer

import galbetor.NewSpaceConfig
import galbetor.QuickAnswerLauncher

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat
import com.calculator.velrevel.calculator.newspace.SureDiscardHiddenFilesDialog
import com.calculator.velrevel.databinding.DialogAnswerLeadBinding

class QuickAnswerDialog(
    context: Context, style: Int, private val startTime: Long, private val endTime: Long
) : BaseDialog<DialogAnswerLeadBinding>(context, style) {

    private val logTag = "QuickAnswerDialog"

    companion object {
        fun create(context: Context, startTime: Long, endTime: Long): QuickAnswerDialog {
            return QuickAnswerDialog(context, R.style.NewDialogStyle, startTime, endTime)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyWindowLayout()
        setupViews()
        setCanceledOnTouchOutside(false)

    }

    private fun setupViews() {

        viewBinding.btnCancel.setOnClickListener { dismiss() }

        // The launcher gets the dialog's context and the time range unchanged, and the dialog is
        // dismissed right after the call returns.
        viewBinding.btnStart.setOnClickListener {
            QuickAnswerLauncher.start(context, startTime, endTime)
            dismiss()
        }

        // A fresh NewSpaceConfig is built on each setup, and the section is only ever switched to
        // visible here; otherwise it keeps the visibility set in the layout.
        if (NewSpaceConfig().isEntryEnabled()) {
            viewBinding.layoutNewSpace.root.visibility = View.VISIBLE
            // The other dialog opens with the clicked view's context, and this dialog stays open
            // behind it.
            viewBinding.layoutNewSpace.btnOpen.setOnClickListener { view: View ->
                SureDiscardHiddenFilesDialog.show(
                    view.context, CNewSpaceStat.QUIZ_INTRO_DIALOG
                )
            }
        }
    }


    override fun inflateBinding(): DialogAnswerLeadBinding {
        return DialogAnswerLeadBinding.inflate(LayoutInflater.from(context))
    }
}
