/*
 * Shows one FAQ entry chosen by the "position" intent extra: the question from the
 * help_feedback_faq array, an HTML answer string picked by the same position, and solved or
 * unsolved buttons. Either button swaps to a thank-you layout and records the choice. Only
 * position 5 also sizes and shows two illustration images.
 */
package com.calculator.velrevel.setting.act

import galbetor.DensityUtils
import galbetor.ImageUtils
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.hideu.databinding.ActivityQuestionDetailsBinding
import com.calculator.velrevel.setting.SettingAnalytics

class QuestionDetailsActivity : BaseActivity<ActivityQuestionDetailsBinding>() {

    override fun createBinding() = ActivityQuestionDetailsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAnswer()
    }

    private fun setupAnswer() {
        // A missing extra gives 0; the value indexes the question array directly, while positions
        // past 9 get the error string as their answer.
        val position = intent.getIntExtra("position", 0)
        val questions = resources.getStringArray(R.array.help_feedback_faq)
        with(binding) {
            backLayout.setOnBackClickListener {
                finish()
            }
            tvQuestion.text = "Q: ${questions[position]}"
            val answerRes = when (position) {
                0 -> R.string.ans_forget_my_pwd
                1 -> R.string.ans_where_are_my_hidden_files
                2 -> R.string.ans_back_up_my_files
                3 -> R.string.ans_lost_my_files
                4 -> R.string.ans_can_not_find_my_files
                5 -> {
                    // The two images split the screen width minus 65dp in half and keep a 148:260
                    // ratio. Example: a 1080px-wide screen with 65dp as 195px gives width 442 and
                    // height 442*260/148 = 776 after integer division.
                    val imageWidth =
                        ((ImageUtils.getScreenWidth() - DensityUtils.dpToPx(65f)) / 2).toInt()
                    val imageHeight = imageWidth * 260 / 148
                    var layoutParams = binding.ivHowToUnhide1.layoutParams
                    layoutParams.width = imageWidth
                    layoutParams.height = imageHeight
                    binding.ivHowToUnhide1.layoutParams = layoutParams
                    layoutParams = binding.ivHowToUnhide2.layoutParams
                    layoutParams.width = imageWidth
                    layoutParams.height = imageHeight
                    binding.ivHowToUnhide2.layoutParams = layoutParams
                    binding.ivHowToUnhide1.visibility = View.VISIBLE
                    binding.ivHowToUnhide2.visibility = View.VISIBLE
                    R.string.ans_how_to_unhide_my_files
                }

                6 -> R.string.ans_have_new_phone
                7 -> R.string.ans_can_not_uninstall
                8 -> R.string.ans_files_on_sdcard
                9 -> R.string.ans_why_ads
                else -> R.string.error
            }
            // Answer strings are parsed as HTML in compact mode, so markup inside them renders as
            // formatting.
            tvAnswer.text = HtmlCompat.fromHtml(
                getString(answerRes),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

            tvSolved.setOnClickListener {
                tvSolved.visibility = View.GONE
                tvUnSolved.visibility = View.GONE
                llThankFeedback.visibility = View.VISIBLE
                SettingAnalytics.trackFaqClick(position, "solved")
            }

            // Works like solved, but an unsolved answer also opens FeedbackActivity with argument
            // 3.
            tvUnSolved.setOnClickListener {
                tvSolved.visibility = View.GONE
                tvUnSolved.visibility = View.GONE
                llThankFeedback.visibility = View.VISIBLE
                SettingAnalytics.trackFaqClick(position, "unsolved")
                FeedbackActivity.start(context, 3)
            }
        }
    }

    companion object
}
