/*
 * Collects a custom security question and its answer in two text fields, showing a live character
 * count under each and enabling the confirm control only while both fields hold text. onCreate
 * sizes the window first, then wires the views. Tapping confirm hides the keyboard and passes both
 * texts to the listener set through setOnConfirmListener, without dismissing the dialog. The other
 * label hides the keyboard and dismisses.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import galbetor.HideUtils
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogCustomQuestionBinding

class CustomQuestionDialog(
    context: Context,
    themeRes: Int
) : BaseDialog<DialogCustomQuestionBinding>(context, themeRes),
    View.OnClickListener {

    /**
     * Stays null until setOnConfirmListener is called, in which case confirming only hides the
     * keyboard.
     */
    private var confirmListener: QuestionConfirmListener? = null

    override fun inflateBinding(): DialogCustomQuestionBinding {
        return DialogCustomQuestionBinding.inflate(layoutInflater)
    }

    fun setOnConfirmListener(listener: QuestionConfirmListener) {
        confirmListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupViews()
    }

    override fun onClick(v: View) {
        // The argument order is second input then first input, so a listener that swaps them would
        // store the answer as the question.
        val secretText = binding.secondInput.text.toString()
        val questionText = binding.firstInput.text.toString()
        HideUtils.hideKeyboard(context, binding.firstInput)
        confirmListener?.onConfirm(secretText, questionText)
    }

    private fun setupViews() {
        binding.secondLabel.setOnClickListener(this)
        binding.firstLabel.setOnClickListener { hideKeyboardAndDismiss(it) }

        val inputCountFormat = context.getString(R.string.input_count)
        val inputCount50Format = context.getString(R.string.input_count_50)
        // Both counters are written once with 0 because the watchers fire only on edits, not for
        // the initially empty fields.
        binding.thirdLabel.text = String.format(inputCountFormat, 0)
        binding.fourthLabel.text = String.format(inputCount50Format, 0)

        // Each watcher updates its own counter and then re-checks both fields, so editing either
        // field can toggle the confirm control.
        binding.firstInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                val length = editable.toString().length
                binding.thirdLabel.text = String.format(inputCountFormat, length)
                updateConfirmButton()
            }
        })

        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) = Unit

            override fun afterTextChanged(editable: Editable?) {
                val length = editable.toString().length
                binding.fourthLabel.text = String.format(inputCount50Format, length)
                updateConfirmButton()
            }
        })
    }

    private fun updateConfirmButton() {
        val secretText = binding.secondInput.text?.toString()
        val questionText = binding.firstInput.text?.toString()
        // Both texts must be non-empty; for example, question "Pet?" with an empty answer gives
        // false and disables the control.
        val enabled = !TextUtils.isEmpty(secretText) && !TextUtils.isEmpty(questionText)
        binding.secondLabel.isEnabled = enabled
    }

    private fun hideKeyboardAndDismiss(view: View) {
        HideUtils.hideKeyboard(context, binding.firstInput)
        dismiss()
    }
}
