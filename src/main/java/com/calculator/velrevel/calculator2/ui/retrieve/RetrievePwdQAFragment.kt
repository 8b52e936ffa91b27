/*
 * Runs a screen where the user answers a stored security question to get back into the app. The
 * question bean and the attempt counters live in a RetrievePasswordViewModel that is scoped to the
 * activity. Each value emitted by its beanData goes to renderQuestion, which shows the question
 * and locks or unlocks the input according to isLocked. Typing updates a character counter and
 * enables confirm. Confirm, or the keyboard's done action, runs verifyAnswer. A match restarts
 * through SplashActivity and finishes the activity, and a mismatch records a failed attempt and
 * may show a remaining-attempts warning.
 */
package com.calculator.velrevel.calculator2.ui.retrieve

import galbetor.AnalyticsManager
import galbetor.AnswerExperimentUtil
import galbetor.BasisTrackPrefs
import galbetor.CalculatorPrefs2
import galbetor.DiscardHiddenFilesDialog
import galbetor.hideKeyboard

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.databinding.FragmentRetrievePwdQaBinding

import java.util.Locale

class RetrievePwdQAFragment :
    BackPressDispatcherFragment<FragmentRetrievePwdQaBinding>() {

    /**
     * activityViewModels ties the view model to the hosting activity, so the loaded bean and the
     * failed-attempt count outlive this fragment's view.
     */
    private val viewModel by activityViewModels<RetrievePasswordViewModel>()
    /**
     * Its only use here is setResetPwdFrom in verifyAnswer, which marks that the reset came
     * through the question path.
     */
    private val reporter = CalculatorPrefs2()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentRetrievePwdQaBinding = FragmentRetrievePwdQaBinding.inflate(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            backBarLayout.setOnBackClickListener {
                // getCallbacks may be null, in which case back does nothing.
                getCallbacks()?.clearBackStack()
            }

            layoutBottom.tvTroubleIn.setOnClickListener {
                if (AnswerExperimentUtil.isAvailable()) {
                    // If the bean has not loaded yet, return@let skips the dialog without any
                    // feedback.
                    context?.let { ctx ->
                        AnswerExperimentUtil.showRetrieveDialog(
                            ctx,
                            viewModel.beanData.value ?: return@let,
                            "4"
                        )
                    }
                } else {
                    viewModel.contactSupport(requireActivity())
                }
            }
            // The divider and the new-space link are made visible and wired only when
            // isNeedNewSpaceFlow is true; otherwise they keep their layout visibility.
            if (BasisTrackPrefs().isNeedNewSpaceFlow()) {
                layoutBottom.tvOr.isVisible = true
                layoutBottom.tvStartNewSpace.isVisible = true
                layoutBottom.tvStartNewSpace.setOnClickListener {
                    DiscardHiddenFilesDialog.show2(
                        it.context,
                        CNewSpaceStat.BOTTOM_ENTRANCE
                    )
                }
            }

            root.setOnClickListener { etAnswer.hideKeyboard() }
            tvInputCount.text = resources
                .getString(R.string.input_count)
                .format(0)
            etAnswer.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) = Unit

                // binding is read again because the watcher fires later, and the update is skipped
                // when it is null. The length counts untrimmed text, so typing two spaces shows 2
                // and enables confirm.
                override fun afterTextChanged(s: Editable?) {
                    val length = s.toString().length
                    binding?.apply {
                        tvInputCount.text = resources
                            .getString(R.string.input_count)
                            .format(length)
                        btnConfirm.isEnabled = length > 0
                    }
                }
            })
            // Returning true consumes the done action. The keyboard is hidden even when confirm is
            // disabled and no check runs.
            etAnswer.setOnEditorActionListener { view, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (btnConfirm.isEnabled) {
                        verifyAnswer()
                    }
                    etAnswer.hideKeyboard()
                    true
                } else {
                    false
                }
            }
            btnConfirm.setOnClickListener { verifyAnswer() }

            // Each emission re-renders the question and lock state, but only while the view
            // lifecycle is active.
            viewModel.beanData.observe(viewLifecycleOwner) {
                renderQuestion(it)
            }
        }
    }

    // Formats the remaining attempt count into the text and colours the single
    // character at the placeholder's position in red.
    private fun buildCounterHint(raw: String): SpannableStringBuilder {
        return try {
            // idx comes from the unformatted template, so the red character starts where the
            // placeholder began. If the placeholder is absent, idx is -1, setSpan throws, and the
            // catch returns the raw template.
            val idx = raw.indexOf("%1\$d")
            // The shown count is 4 minus failed attempts, so one failure displays 3.
            val text = String.format(raw, 4 - viewModel.failedAttempts)
            val span = SpannableStringBuilder(text)
            val red = Color.parseColor("#EE4545")
            span.setSpan(ForegroundColorSpan(red), idx, idx + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span
        } catch (_: Exception) {
            SpannableStringBuilder(raw)
        }
    }

    private fun verifyAnswer() {
        // Until the bean is loaded, confirming does nothing.
        val beanData = viewModel.beanData.value ?: return
        binding?.apply {
            val answer = beanData.answer
            val inputAnswer = etAnswer.text
                .toString()
                .trim()
                .lowercase(Locale.ROOT)
            // Both sides are trimmed and lowercased with Locale.ROOT, so " Paris " matches "paris"
            // whatever the device locale is.
            val right = TextUtils.equals(
                answer.trim().lowercase(Locale.ROOT),
                inputAnswer
            )
            if (right) {
                reporter.setResetPwdFrom("question")
                etAnswer.setText("")
                AnalyticsManager.sendEventDefault("question_pwd_reset_correct")
                SplashActivity.startSplash(
                    requireActivity(),
                    CalculatorFrom.ANSWER_PROBLEM,
                    false
                )
                // Finishing the activity after starting the splash keeps the user from navigating
                // back to this screen.
                requireActivity().finish()
            } else {
                // The warning is shown only when recordFailedAttempt returns false; on true,
                // nothing on screen changes here.
                if (!viewModel.recordFailedAttempt()) {
                    groupWarning.isVisible = true
                    val wrongAnswerText = resources.getString(R.string.the_answer_is_wrong)
                    tvWarning.text = buildCounterHint(wrongAnswerText)
                }
            }
        }
    }

    private fun renderQuestion(info: CalBean?) {
        binding?.apply {
            tvQuestion.text = info?.question
            // While locked, both the field and the button are disabled regardless of the text
            // already typed.
            if (viewModel.isLocked()) {
                groupWarning.isVisible = true
                tvWarning.text = resources.getString(R.string.locked_try_later)
                etAnswer.isEnabled = false
                btnConfirm.isEnabled = false

                if (AnswerExperimentUtil.isAvailable()) {
                    context?.let { ctx ->
                        AnswerExperimentUtil.showRetrieveDialog(
                            ctx,
                            viewModel.beanData.value ?: return@let,
                            "2"
                        )
                    }
                }
            } else {
                groupWarning.isVisible = false
                tvWarning.text = ""
                etAnswer.isEnabled = true
                // Unlike the watcher, this check trims, so whitespace-only text leaves confirm
                // disabled when the screen is re-rendered.
                btnConfirm.isEnabled = etAnswer.text.toString().trim().isNotEmpty()
            }
        }
    }
}
