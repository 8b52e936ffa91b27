/*
 * Shows a five-star rating dialog built on Lottie star views, then sends the user to the store
 * listing or the feedback screen. onCreate sizes the window, makes sure the coroutine scope is
 * live, and then initViews wires the clicks and plays each star's intro in turn; a star becomes
 * clickable only once its own intro ends. Each star tap rewrites the progress of all five stars,
 * and the face, the texts and the submit button are then derived from those progress values, which
 * are the only rating state kept. Submitting reports the count, calls onSubmitted and dismisses,
 * and dismissing cancels the scope.
 */
package com.calculator.velrevel.setting.dialog

import galbetor.DialogListener
import galbetor.NoArgCallback
import galbetor.openStoreListing
import galbetor.showToast
import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseGuideDialog
import com.calculator.velrevel.databinding.DialogRateUsBinding
import com.calculator.velrevel.setting.SettingsAnalytics
import com.calculator.velrevel.setting.act.HelpFeedbackActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RateUsDialog(
    private val context: Context,
    themeResId: Int,
    private val from: String,
    private val callback: DialogListener?,
    private val onSubmitted: NoArgCallback?,
) : BaseGuideDialog<DialogRateUsBinding>(context, themeResId) {

    /**
     * ensureScope replaces this scope after dismiss has cancelled it, because coroutines launched
     * on a cancelled scope do not run.
     */
    private var scope: CoroutineScope = MainScope()

    override fun getListener(): DialogListener? = callback

    val priority: Int
        get() = 100

    /**
     * initViews fills this list left to right, so index 0..4 is the star's position and matches
     * the indexes that onClick passes to updateStars and updateSubmitButton.
     */
    private val starViews = mutableListOf<LottieAnimationView>()

    private fun initViews(binding: DialogRateUsBinding) {
        binding.btnSubmit.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)

        starViews += listOf(
            binding.ivFirstStar,
            binding.ivSecondStar,
            binding.ivThreeStar,
            binding.ivFourthStar,
            binding.ivFifthStar
        )

        // Each star waits 120 ms after the previous one, so the first starts at 120 ms and the
        // fifth at 600 ms; cancelling the scope in dismiss stops any star not yet started.
        scope.launch {
            starViews.forEach { lottieView ->
                delay(120)
                // This must run before playAnimation so the end listener is attached when this run
                // finishes; until then the star has no click listener.
                lottieView.playStarAnimation()
                // The intro stops at SWELL_END_PROGRESS, the unfilled resting state, so no star
                // counts as filled afterwards.
                lottieView.setMinAndMaxProgress(
                    START_PROGRESS,
                    SWELL_END_PROGRESS
                )
                lottieView.playAnimation()
            }
        }
        // When no star is filled, index 0 takes the disabling branch of updateSubmitButton, so
        // submit starts greyed out unless the first star already sits at END_PROGRESS.
        updateSubmitButton(binding, 0)
    }

    /**
     * Returns the position of the highest filled star, checking from the fifth down; since
     * updateStars fills every star before the tapped one, this equals the number of filled stars,
     * e.g. stars 1 to 3 at END_PROGRESS give 3.
     */
    private fun countFilledStars(binding: DialogRateUsBinding): Int {
        return when {
            binding.ivFifthStar.progress == END_PROGRESS -> 5
            binding.ivFourthStar.progress == END_PROGRESS -> 4
            binding.ivThreeStar.progress == END_PROGRESS -> 3
            binding.ivSecondStar.progress == END_PROGRESS -> 2
            binding.ivFirstStar.progress == END_PROGRESS -> 1
            else -> 0
        }
    }

    private fun ensureScope() {
        // isActive is false once dismiss has cancelled the scope, so a reused dialog gets a fresh
        // MainScope before initViews launches into it.
        if (!scope.isActive) scope = MainScope()
    }

    override fun inflateBinding(): DialogRateUsBinding =
        DialogRateUsBinding.inflate(LayoutInflater.from(context))

    override fun dismiss() {
        super.dismiss()
        // Cancels any pending intro coroutines after the window closes; ensureScope restores a
        // scope on the next onCreate.
        scope.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        // This must come before initViews, which launches the star intro on scope.
        ensureScope()
        initViews(binding)
        SettingsAnalytics.reportScoreShow(from)
    }

    private fun isStarFilled(starIndex: Int): Boolean {
        return starViews[starIndex].progress == END_PROGRESS
    }

    // Tapping an already filled star gives it the state of the star after it
    private fun updateStars(selectedIndex: Int) {
        // Stars before the tapped one fill, and stars after it drop to SWELL_END_PROGRESS. The
        // copied value is read before the later star is reset, because the loop goes left to
        // right. E.g. with five filled, tapping the third copies the fourth's END_PROGRESS and
        // leaves three filled; with exactly three filled, it copies SWELL_END_PROGRESS and leaves
        // two.
        starViews.forEachIndexed { index, lottieView ->
            when {
                index < selectedIndex -> {
                    lottieView.setStarProgress(END_PROGRESS)
                }

                index == selectedIndex && lottieView.progress == END_PROGRESS -> {
                    // The fifth star has no successor, so tapping it when filled always unfills
                    // it, leaving four.
                    if (selectedIndex == 4) {
                        lottieView.setStarProgress(SWELL_END_PROGRESS)
                    } else {
                        val targetProgress = starViews[selectedIndex + 1].progress
                        lottieView.setStarProgress(targetProgress)
                    }
                }

                index == selectedIndex -> {
                    lottieView.setStarProgress(END_PROGRESS)
                }

                else -> {
                    lottieView.setStarProgress(SWELL_END_PROGRESS)
                }
            }
        }
    }

    /**
     * Narrows playback to the range from START_PROGRESS to progress and jumps straight to
     * progress, so the star shows that state without animating.
     */
    private fun LottieAnimationView.setStarProgress(progress: Float) {
        setMinAndMaxProgress(START_PROGRESS, progress)
        this.progress = progress
    }

    private fun LottieAnimationView.playStarAnimation() {
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Makes the star tappable only after its intro ends; onClick then tells the stars
                // apart by view id.
                setOnClickListener(this@RateUsDialog)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Enables submit when the tapped star ended filled, and disables it only when the first star
     * was tapped and ended unfilled; in any other case the button keeps its state. E.g. with three
     * filled, tapping the third unfills it, index 2 matches neither branch, and submit stays
     * enabled with two stars.
     */
    private fun updateSubmitButton(binding: DialogRateUsBinding, selectedIndex: Int) {
        when {
            isStarFilled(selectedIndex) -> {
                binding.btnSubmit.isEnabled = true
                binding.btnSubmit.setTextColor(ContextCompat.getColor(context, R.color.white))
            }

            selectedIndex == 0 -> {
                binding.btnSubmit.isEnabled = false
                binding.btnSubmit.setTextColor(ContextCompat.getColor(context, R.color.white_50))
            }
        }
    }

    /**
     * Picks the face image, title and subtitle from the filled count in bands of 0, 1, 2 to 3 and
     * 4, with the else branch taking 5.
     */
    private fun updateFeedbackText(binding: DialogRateUsBinding) {
        val stars = countFilledStars(binding)
        when (stars) {
            0 -> {
                binding.ivFace.setImageResource(R.drawable.ic_rate_smell)
                binding.tvTitle.text = context.resources.getString(R.string.rate_title)
                binding.tvSubTitle.text = context.resources.getString(R.string.rate_sub_title)
            }

            1 -> {
                binding.ivFace.setImageResource(R.drawable.ic_rate_sad)
                binding.tvTitle.text = context.resources.getString(R.string.rate_title_0)
                binding.tvSubTitle.text = context.resources.getString(R.string.rate_sub_title_0)
            }

            in 2..3 -> {
                binding.ivFace.setImageResource(R.drawable.ic_rate_pity)
                binding.tvTitle.text = context.resources.getString(R.string.rate_title_1_2)
                binding.tvSubTitle.text = context.resources.getString(R.string.rate_sub_title_1_2)
            }

            4 -> {
                binding.ivFace.setImageResource(R.drawable.ic_rate_happy)
                binding.tvTitle.text = context.resources.getString(R.string.rate_title_3)
                binding.tvSubTitle.text = context.resources.getString(R.string.rate_sub_title_3)
            }

            else -> {
                binding.ivFace.setImageResource(R.drawable.ic_rate_love)
                binding.tvTitle.text = context.resources.getString(R.string.rate_title_4)
                binding.tvSubTitle.text = context.resources.getString(R.string.rate_sub_title_4)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivFirstStar -> {
                updateStars(0)
                updateFeedbackText(binding)
                updateSubmitButton(binding, 0)
            }

            R.id.ivSecondStar -> {
                updateStars(1)
                updateFeedbackText(binding)
                updateSubmitButton(binding, 1)
            }

            R.id.ivThreeStar -> {
                updateStars(2)
                updateFeedbackText(binding)
                updateSubmitButton(binding, 2)
            }

            R.id.ivFourthStar -> {
                updateStars(3)
                updateFeedbackText(binding)
                updateSubmitButton(binding, 3)
            }

            R.id.ivFifthStar -> {
                updateStars(4)
                updateFeedbackText(binding)
                updateSubmitButton(binding, 4)
            }

            R.id.btnSubmit -> {
                // Reports the count as a string read from the current star progress, e.g. "4".
                SettingsAnalytics.reportScoreSubmit(countFilledStars(binding).toString(), from)
                when {
                    // Only a five-star rating, with the fifth star filled, goes to the store
                    // listing; every lower rating opens HelpFeedbackActivity and shows the toast.
                    isStarFilled(4) -> {
                        val packageName = context.packageName
                        openStoreListing(
                            context,
                            packageName
                        ) { hasGooglePlay ->
                            if (!hasGooglePlay) {
                                // This toast appears only when the callback reports that Google
                                // Play is absent.
                                R.string.rate_toast.showToast()
                            }
                        }
                    }

                    else -> {
                        HelpFeedbackActivity.start(context, from)
                        R.string.rate_toast.showToast()
                    }
                }
                // Runs in both branches, before dismiss closes the window and cancels the scope.
                onSubmitted?.invoke()
                dismiss()
            }

            R.id.tvCancel -> {
                dismiss()
            }
        }
    }

    companion object {
        // Progress points of the star Lottie animation
        private const val START_PROGRESS = 0.0f
        /**
         * This is the resting point of an unselected star: the intro and a deselect both stop
         * here, and any star whose progress is not exactly END_PROGRESS counts as unfilled.
         */
        private const val SWELL_END_PROGRESS = 0.766f
        /**
         * Every filled test compares progress to this value for exact equality.
         */
        private const val END_PROGRESS = 1.0f
    }
}
