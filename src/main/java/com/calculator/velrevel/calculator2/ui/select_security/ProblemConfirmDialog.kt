/*
 * Shows a question and its answer in a dialog whose confirm button counts down for about four
 * seconds before this code enables and relabels it. Clicking the button passes the displayed
 * question and answer to the listener, and any click cancels the timer and dismisses the dialog.
 * The countdown starts from onCreate and is cancelled in onClick and onStop.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogProblemConfirmBinding

class ProblemConfirmDialog(
    context: Context,
    themeId: Int,
    private val listener: OnQuestionAnsweredListener
) : BaseDialog<DialogProblemConfirmBinding>(context, themeId), View.OnClickListener {

    /**
     * Kept so onClick and onStop can cancel the countdown; it is null before onCreate and after
     * onStop.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun inflateBinding(): DialogProblemConfirmBinding {
        val inflater = LayoutInflater.from(context)
        return DialogProblemConfirmBinding.inflate(inflater)
    }

    fun setQuestionAndAnswer(question: String, answer: String) {
        binding.apply {
            subTitleText.text = question
            summaryText.text = answer
        }
    }

    private fun startCountdown() {
        binding.apply {
            button.setOnClickListener(this@ProblemConfirmDialog)
            val confirmText = context.resources.getString(R.string.got_it_)
            // The label reads 3 before the first tick arrives.
            button.text = String.format(confirmText, "3")
            countDownTimer = object : CountDownTimer(4000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division truncates the remaining milliseconds, so 2500 shows as "2".
                    button.text =
                        String.format(confirmText, (millisUntilFinished / 1000).toString())
                }

                override fun onFinish() {
                    // This is the only place this code enables the button; onClick does not check
                    // whether the countdown has finished.
                    button.isEnabled = true
                    button.text = context.resources.getString(R.string.got_it)
                }
            }
            countDownTimer?.start()
        }
    }

    override fun onClick(v: View) {
        countDownTimer?.cancel()
        if (v.id == R.id.button) {
            // Reads back the texts on screen, so the listener gets whatever setQuestionAndAnswer
            // last set.
            val question = binding.subTitleText.text.toString()
            val answer = binding.summaryText.text.toString()
            listener.onQuestionAnswered(question, answer)
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        startCountdown()
    }

    override fun onStop() {
        // Cancelling here stops onTick and onFinish from updating the views after the dialog
        // stops.
        countDownTimer?.let { it.cancel() }
        countDownTimer = null
        super.onStop()
    }
}
