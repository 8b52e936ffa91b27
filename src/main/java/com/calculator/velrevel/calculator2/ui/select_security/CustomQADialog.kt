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

    private fun updateConfirmButton() {
        val question = viewBinding.etQuestion.text?.toString()
        val answer = viewBinding.etAnswer.text?.toString()
        // Confirm is enabled only when both fields hold text. Whitespace counts as text, so "  "
        // passes.
        val enableConfirm = !TextUtils.isEmpty(question) && !TextUtils.isEmpty(answer)
        viewBinding.btnConfirm.isEnabled = enableConfirm
    }


    private fun setupListeners() {
        viewBinding.btnConfirm.setOnClickListener(this)
        viewBinding.btnCancel.setOnClickListener {
            AppUtils2.hideKeyboard(context, viewBinding.etAnswer)
            dismiss()
        }

        val inputNumber = context.getString(R.string.input_count)
        val inputNumber2 = context.getString(R.string.input_count_50)
        // The counters start at 0 so they show a value before the first keystroke. The question
        // uses the 50-limit format string.
        viewBinding.tvAnswerCount.text = String.format(inputNumber, 0)
        viewBinding.tvQuestionCount.text = String.format(inputNumber2, 0)


        viewBinding.etAnswer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The length counts UTF-16 chars, so one emoji can add 2 to the count.
                val length = s.toString().length
                viewBinding.tvAnswerCount.text = String.format(inputNumber, length)
                // Both watchers re-check both fields, so clearing either field disables Confirm
                // again.
                updateConfirmButton()
            }

        })

        viewBinding.etQuestion.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                viewBinding.tvQuestionCount.text = String.format(inputNumber2, length)
                updateConfirmButton()
            }

        })
    }

    fun setOnConfirmListener(onConfirm: QuestionAnswerListener) {
        confirmListener = onConfirm
    }

    override fun onClick(v: View) {
        val question = viewBinding.etQuestion.text.toString()
        val answer = viewBinding.etAnswer.text.toString()
        // The keyboard is hidden before the listener runs. The dialog stays open, and closing it
        // is up to the listener.
        AppUtils2.hideKeyboard(context, viewBinding.etAnswer)
        // The question and answer are passed exactly as typed, with no trimming.
        confirmListener?.onConfirm(question, answer)
    }

    override fun inflateBinding(): DialogCustomQuestionBinding {
        return DialogCustomQuestionBinding.inflate(layoutInflater)
    }

}
