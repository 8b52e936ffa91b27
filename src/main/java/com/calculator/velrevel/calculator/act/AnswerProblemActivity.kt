/*
 * Shows a stored security question and checks the typed answer to reset the calculator password.
 * getCal observes the CalBean from CalBeanRepository, and renderCal redraws the screen on each
 * value it receives. A correct answer clears the saved question, relaunches SplashActivity and
 * closes this screen. The fourth wrong answer in one screen lifetime calls lock, which stores a
 * lock stamp. renderCal then keeps input disabled for 900,000 ms (15 minutes) after that stamp.
 */
package com.calculator.velrevel.calculator.act

import galbetor.AnalyticsHelper
import galbetor.PasswordResetStore
import galbetor.showKeyboard
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.calculator.velrevel.R
import com.calculator.velrevel.SplashActivity
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator.data.CalBeanRepository
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.databinding.ActivityAnswerProblemBinding
import kotlinx.coroutines.launch

class AnswerProblemActivity : BaseActivity<ActivityAnswerProblemBinding>() {

    private val resetStore = PasswordResetStore()

    /**
     * Millisecond time of the last lock, read from the bean in renderCal and set in lock; 0 means
     * the screen is not locked.
     */
    private var lockedStamp = 0L

    /**
     * Counts wrong answers for this activity instance only; it is never stored, so it starts at 0
     * each time the screen is created.
     */
    private var wrongAttempts = 0

    /**
     * Latest value delivered by the repository observer. It is null until the first delivery;
     * while null no typed answer can match and lock writes nothing.
     */
    private var bean: CalBean? = null

    override fun initStatusBar() {
        window.statusBarColor = ContextCompat.getColor(activity, R.color.white)
    }

    override fun createBinding(): ActivityAnswerProblemBinding {
        return ActivityAnswerProblemBinding.inflate(layoutInflater)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Closes this screen too when an activity started with request code 17 finishes with
        // RESULT_OK.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
        getCal()
    }

    private fun setupViews() {
        binding.root.setOnClickListener {
            binding.etAnswer.showKeyboard()
        }
        binding.backBar.setOnBackClickListener {
            finish()
        }
        binding.actionButton.setOnClickListener(this)
        binding.resultText.setOnClickListener(this)

        val inputCountFormat = resources.getString(R.string.input_count)
        // The counter starts at 0 and afterTextChanged refreshes it with the current input length.
        binding.problemText.text = String.format(inputCountFormat, 0)
        binding.etAnswer.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val length = s.toString().length
                binding.problemText.text = String.format(inputCountFormat, length)
                // Typing "ab" shows 2 and enables the button; clearing the field disables it
                // again.
                binding.actionButton.isEnabled = length > 0
            }
        })
    }

    private fun getCal() {
        launch {
            // Every emitted value replaces bean and redraws, so a stamp written by lock takes
            // effect once the repository emits the updated bean.
            CalBeanRepository.get(activity).getAsync().observe(this@AnswerProblemActivity) {
                bean = it
                renderCal(it)
            }
        }
    }

    private fun renderCal(bean: CalBean?) {
        val question = bean?.question ?: ""
        binding.questionText.text = question

        lockedStamp = bean?.lockedStamp ?: 0L
        // A stamp set 10 minutes ago gives 600,000 < 900,000, so input and button stay disabled.
        // At 16 minutes the check fails and input reopens.
        if (lockedStamp > 0 && System.currentTimeMillis() - lockedStamp < 900_000) {
            binding.contentGroup.visibility = View.VISIBLE
            binding.hintText.text = resources.getString(R.string.app_retrieve_wrong)
            binding.etAnswer.isEnabled = false
            binding.actionButton.isEnabled = false
            return
        }

        binding.contentGroup.visibility = View.GONE
        binding.hintText.text = ""
        binding.etAnswer.isEnabled = true
        // Matches the watcher's rule, so text typed before the value arrived keeps the button
        // enabled.
        binding.actionButton.isEnabled = binding.etAnswer.text.toString().length > 0
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.actionButton -> {
                // Compares the trimmed input with the stored answer exactly and case-sensitively;
                // a null bean or answer never equals typed text.
                if (TextUtils.equals(bean?.answer, binding.etAnswer.text.toString().trim())) {
                    resetStore.deleteSafeQus("question")
                    binding.etAnswer.setText("")
                    AnalyticsHelper.log("calculator_pwd_reset_question_correct")
                    SplashActivity.launcher(this, CalculatorFrom.ANSWER_PROBLEM, false)
                    finish()
                } else {
                    // Wrong attempts 1 to 3 show 3, 2 and 1 attempts left; the fourth calls lock
                    // instead of showing a hint.
                    wrongAttempts++
                    if (wrongAttempts > 3) {
                        // locked！
                        lock()
                    } else {
                        binding.contentGroup.visibility = View.VISIBLE
                        val string = resources.getString(R.string.the_answer_is_wrong)
                        binding.hintText.text = buildAttemptsLeftText(string)
                    }
                }
            }

            R.id.resultText -> {
                TroubleLoggingInActivity.launcher(this)
            }
        }
    }

    private fun buildAttemptsLeftText(string: String): SpannableStringBuilder {
        // Highlights the remaining attempt count in the formatted text
        return try {
            // The digit lands at this index after formatting only if nothing before "%d" changes
            // length. The span colors that one character.
            val rt = string.indexOf("%d")
            val format = String.format(string, 4 - wrongAttempts)
            val color = Color.parseColor("#EE4545")
            SpannableStringBuilder(format).apply {
                this.setSpan(
                    ForegroundColorSpan(color),
                    rt,
                    rt + 1,
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
            }
        } catch (e: Exception) {
            // Falls back to the unformatted text when formatting or the span fails; for example,
            // with no "%d" the index is -1 and setSpan rejects it.
            SpannableStringBuilder(string)
        }
    }

    private fun lock() {
        // Only the stamp in the stored bean changes here; the disabled UI comes from renderCal
        // when the updated bean is delivered.
        lifecycleScope.launch {
            bean?.let {
                lockedStamp = System.currentTimeMillis()
                it.lockedStamp = lockedStamp
                CalBeanRepository.get(activity).modifyAsync(it)
            }
        }
    }
}
