/*
 * Collects a custom question and its answer, shows a live character count under each field, and
 * enables confirm only while both fields are non-empty. setupListeners runs from onCreate, seeds
 * both counters at zero and attaches a TextWatcher to each field. Each edit refreshes that field's
 * counter and then calls updateConfirmButton, which rereads both fields. onClick hides the
 * keyboard and hands the question and answer to the QuestionAnswerListener without dismissing the
 * dialog, while cancel hides the keyboard and dismisses.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.AppUtils2
import galbetor.QuestionAnswerListener

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogCustomQuestionBinding

class CustomQADialog(
    context: Context, style: Int
) : BaseDialog<DialogCustomQuestionBinding>(context, style) {

    private var confirmListener: QuestionAnswerListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupListeners()
    }

    /**
     * Both fields are checked, not just the edited one, so clearing either field disables confirm;
     * for example, question "a" with an empty answer gives false.
     */
    private fun updateConfirmButton() {
        val question = viewBinding.enterQuestion.text?.toString()
        val answer = viewBinding.enterAnswer.text?.toString()
        val enableConfirm = !TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer)
        viewBinding.tvConfirm.isEnabled = enableConfirm
    }


    /**
     * updateConfirmButton is not called here, so until the first edit confirm keeps the enabled
     * state set in the layout.
     */
    private fun setupListeners() {
        viewBinding.tvConfirm.setOnClickListener(this)
        viewBinding.tvCancel.setOnClickListener {
            AppUtils2.hideKeyboard(context, viewBinding.enterAnswer)
            dismiss()
        }

        // Each resource is a format string that takes one integer: input_count feeds the answer
        // counter and input_count_50 feeds the question counter.
        val inputNumber = context.getString(R.string.input_count)
        val inputNumber2 = context.getString(R.string.input_count_50)
        viewBinding.tvInputCount.text = String.format(inputNumber, 0)
        viewBinding.tvQueInputCount.text = String.format(inputNumber2, 0)


        viewBinding.enterAnswer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Length is counted in UTF-16 units, so some emoji count as two characters.
                val length = s.toString().length
                viewBinding.tvInputCount.text = String.format(inputNumber, length)
                updateConfirmButton()
            }

        })

        viewBinding.enterQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                viewBinding.tvQueInputCount.text = String.format(inputNumber2, length)
                updateConfirmButton()
            }

        })
    }

    fun setOnConfirmListener(onConfirm: QuestionAnswerListener) {
        confirmListener = onConfirm
    }

    override fun onClick(v: View) {
        // The text is passed untrimmed, so a field holding only spaces counts as non-empty and
        // reaches the listener as it is.
        val question = viewBinding.enterQuestion.text.toString()
        val answer = viewBinding.enterAnswer.text.toString()
        AppUtils2.hideKeyboard(context, viewBinding.enterAnswer)
        confirmListener?.onConfirm(question, answer)
    }

    override fun inflateBinding(): DialogCustomQuestionBinding {
        return DialogCustomQuestionBinding.inflate(layoutInflater)
    }

}
