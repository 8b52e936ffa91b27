/*
 * Shows a warning dialog whose text is a string resource formatted with remainCount. Callers get
 * an instance through create, which fixes the dialog style. onCreate sizes the window, fills the
 * text and wires the close button, and a tap outside the dialog also dismisses it.
 */
package com.calculator.velrevel.calculator2.ui.answer

import galbetor.AppUtils2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogAnswerTimeBinding

class AnswerTimeDialog(
    context: Context, style: Int, private val remainCount: Int
) : BaseDialog<DialogAnswerTimeBinding>(context, style) {

    companion object {
        fun create(
            context: Context, remainCount: Int
        ): AnswerTimeDialog {
            return AnswerTimeDialog(
                context = context, style = R.style.NewDialogStyle, remainCount = remainCount
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        initView()
        setCanceledOnTouchOutside(true)
    }

    private fun initView() {
        // The count fills the resource's format placeholder once, at creation; remainCount is
        // immutable, so the text never changes afterwards.
        binding.content.text = AppUtils2.getAppStringFormatted(
            R.string.dialog_remian_warn, remainCount
        )
        binding.close.setOnClickListener { onView: View? ->
            dismiss()
        }
    }


    override fun inflateBinding(): DialogAnswerTimeBinding {
        return DialogAnswerTimeBinding.inflate(LayoutInflater.from(context))
    }
}
