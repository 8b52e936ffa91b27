/*
 * Lets the user recover access by redrawing a saved gesture pattern, checking it against the
 * gesture in the activity-scoped view model's beanData. Each time beanData changes, the observer
 * picks the starting stage: open for input, or locked. Every pattern change is encoded and
 * compared. A match records the reset source, restarts through the splash screen and closes the
 * activity. A miss records the failure and may show a red remaining-attempts count with a shake,
 * then clears the pattern after a delay.
 */
package com.calculator.velrevel.calculator2.ui.retrieve

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.fragment.app.activityViewModels
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.applocker.view.pattern.PatternEncoder
import com.calculator.velrevel.applocker.view.pattern.PatternListener
import com.calculator.velrevel.applocker.view.pattern.PatternLockView
import com.calculator.velrevel.calculator.newspace.CNewSpaceStat
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.databinding.FragmentRetrievePwdGestureBinding
import galbetor.AnalyticsManager
import galbetor.AnswerExperimentUtil
import galbetor.BasisTrackPrefs
import galbetor.CalculatorPrefs2
import galbetor.DiscardHiddenFilesDialog

/**
 * Receives pattern callbacks itself, but only onPatternChanged does any work.
 */
class RetrievePwdGestureFragment :
    BackPressDispatcherFragment<FragmentRetrievePwdGestureBinding>(),
    PatternListener {

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for this view
     * model gets the same instance, with the same failure count and beanData.
     */
    private val viewModel by activityViewModels<RetrievePasswordViewModel>()

    private fun handleBackClick(view: View) {
        // Back does not pop one screen; it clears the whole back stack through the host callbacks.
        getCallbacks()?.clearBackStack()
    }

    private val calculatorPrefs2 = CalculatorPrefs2()

    /**
     * When the experiment is on, the dialog opens only if both a context and a beanData value
     * exist; otherwise nothing happens. When it is off, support is contacted.
     */
    private val onResetClicked: (View) -> Unit = { view ->
        if (AnswerExperimentUtil.isAvailable()) {
            context?.let { context ->
                viewModel.beanData.value?.let {
                    AnswerExperimentUtil.showRetrieveDialog(
                        context, it, "4"
                    )
                }
            }
        } else {
            viewModel.contactSupport(requireActivity())
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentRetrievePwdGestureBinding {
        return FragmentRetrievePwdGestureBinding.inflate(inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            backBarLayout.setOnBackClickListener(::handleBackClick)
            layoutBottom.tvTroubleIn.setOnClickListener(onResetClicked)

            // The new-space entry stays hidden unless this flag is set.
            if (BasisTrackPrefs().isNeedNewSpaceFlow()) {
                layoutBottom.tvOr.visibility = View.VISIBLE
                layoutBottom.tvStartNewSpace.visibility = View.VISIBLE
                layoutBottom.tvStartNewSpace.setOnClickListener { v ->
                    DiscardHiddenFilesDialog.show2(v.context, CNewSpaceStat.BOTTOM_ENTRANCE)
                }
            }
            patternView.addPatternListener(this@RetrievePwdGestureFragment)

            // Runs again on every beanData update, so the stage can change while the screen is
            // open.
            viewModel.beanData.observe(viewLifecycleOwner) {
                if (viewModel.isLocked()) {
                    showStage(3)
                    if (AnswerExperimentUtil.isAvailable()) {
                        context?.let { context ->
                            viewModel.beanData.value?.let {
                                AnswerExperimentUtil.showRetrieveDialog(
                                    context, it, "1"
                                )
                            }
                        }
                    }
                } else {
                    showStage(1)
                }
            }
        }
    }

    // 1: waiting for input, 2: wrong pattern, otherwise: locked out
    private fun showStage(stage: Int) {
        // The view may already be destroyed, and then there is nothing to update.
        val binding = binding ?: return
        when (stage) {
            1 -> {
                binding.tvDesc.visibility = View.VISIBLE
                binding.tvError.visibility = View.GONE
                binding.groupWarning.visibility = View.GONE
                binding.patternView.setViewMode(0)
                binding.patternView.isEnabled = true
            }

            2 -> {
                binding.tvDesc.visibility = View.GONE
                binding.tvError.visibility = View.VISIBLE
                binding.groupWarning.visibility = View.GONE
                binding.patternView.setViewMode(2)
                binding.patternView.isEnabled = true
                binding.tvError.shakeView()
                resetPatternDelayed()
            }

            else -> {
                binding.tvDesc.visibility = View.GONE
                binding.tvError.visibility = View.GONE
                binding.groupWarning.visibility = View.VISIBLE
                binding.patternView.setViewMode(2)
                // Input is switched off here, so no further attempts can be drawn while locked.
                binding.patternView.isEnabled = false
                binding.tvWarning.shakeView()
                binding.ivWarning.shakeView()
                resetPatternDelayed()
            }
        }
    }

    private fun resetPatternDelayed() {
        val view = binding?.patternView ?: return
        view.postDelayed({
            // Binding is read again when the delayed task runs, because the view may be gone after
            // 500 ms; in that case the clear is skipped.
            binding?.let {
                it.patternView?.clearPattern()
            }
        }, 500)
    }

    override fun onPatternStart() {
    }

    override fun onPatternChanged(pattern: List<*>) {
        // Encoding happens on every change, not only when drawing is finished, so the check runs
        // while the pattern is still being drawn.
        val pwd = PatternEncoder.encode(binding?.patternView, pattern)
        checkGesture(pwd!!)
    }

    override fun onPatternDetected(pattern: List<*>) {
    }

    override fun onPatternCleared() {
    }

    private fun checkGesture(pwd: String) {
        // With no bean loaded, there is nothing to compare and the attempt is ignored, not
        // counted.
        val bean = viewModel.beanData.value ?: return

        when {
            // TextUtils.equals treats two nulls as equal and a single null as unequal.
            TextUtils.equals(bean.gesture, pwd) -> {
                calculatorPrefs2.setResetPwdFrom("pattern")

                AnalyticsManager.sendEventDefault("gesture_pwd_reset_correct")
                SplashActivity.startSplash(
                    requireActivity(), CalculatorFrom.ANSWER_PROBLEM, false
                )
                // The retrieve activity is closed so that back does not return to it after the
                // splash restart.
                requireActivity().finish()
            }

            else -> {
                // Only a false result updates the error text and moves to stage 2 here.
                val remain = viewModel.recordFailedAttempt()
                if (!remain) {
                    val str = resources.getString(R.string.locked_wrong_pattern)
                    binding?.tvError?.text = buildRemainingAttemptsText(str)
                    showStage(2)
                }
            }
        }
    }

    private fun buildRemainingAttemptsText(template: String): SpannableStringBuilder {
        try {
            // The placeholder index in the template is also where the formatted number begins,
            // because the text before it does not change.
            val start = template.indexOf("%1\$d", ignoreCase = false)
            // The shown number is 4 minus the failed attempts, for example 3 after one failure.
            val str =
                String.format(template, 4 - viewModel.failedAttempts)

            val errorColor = Color.parseColor("#EE4545")
            val span = SpannableStringBuilder()
            // Exactly one character is colored, the first digit. If the template has no
            // placeholder, start is -1, setSpan throws, and the catch returns the raw template.
            span.append(str).setSpan(
                ForegroundColorSpan(errorColor), start, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            return span
        } catch (e: Exception) {
            return SpannableStringBuilder(template)
        }
    }

    private fun View.shakeView() {
        // Moves the view left by 120 px, back, then right by 120 px. With repeatCount 2 it plays
        // three times at 150 ms each, about 450 ms in total.
        ObjectAnimator.ofFloat(this, "translationX", 0f, -120f, 0f, 120f, 0f).apply {
            interpolator = LinearInterpolator()
            duration = 150
            repeatCount = 2
            repeatMode = ObjectAnimator.REVERSE
        }.start()
    }
}
