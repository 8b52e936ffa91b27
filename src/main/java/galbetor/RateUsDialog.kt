/*
 * Shows a dialog where the user picks a one-to-five star rating and submits it. Five star
 * animations play in sequence when the dialog is created. Each star becomes clickable only once
 * its own intro animation ends. The rating is not stored in a field; it is read back from each
 * star's animation progress, where 1f means filled and 0.766f means empty. Submitting with all
 * five stars opens the store listing, and any lower rating opens the feedback screen.
 */
package galbetor

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogRateUsBinding
import com.calculator.velrevel.setting.SettingAnalytics
import com.calculator.velrevel.setting.act.HelpFeedbackActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RateUsDialog(
    private val context: Context,
    style: Int,
    private val from: String,
    private val callback: MaskCallback? = null,
    private val onSubmit: ActionCallback?
) : BaseBindingDialog2<DialogRateUsBinding>(context, style) {

    private val priority = 100
    /**
     * The order in this list defines the positions: index 0 is the first star and index 4 is the
     * fifth. updateStars and isStarFilled rely on this order.
     */
    private val stars: MutableList<LottieAnimationView> = mutableListOf()

    /**
     * This is a var because dismiss cancels the scope and refreshScope replaces it the next time
     * the dialog is created.
     */
    private var scope = CoroutineScopes.createMainScope()

    override val dismissListener: MaskCallback?
        get() = callback

    override fun createBinding(): DialogRateUsBinding {
        return DialogRateUsBinding.inflate(LayoutInflater.from(context))
    }

    override fun dismiss() {
        super.dismiss()
        // Cancelling the scope stops any pending delayed star intros after the dialog closes.
        CoroutineScopes.cancelScope(scope)
    }

    override fun getPriority(): Int = priority

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        // This must run before setupStars, so the intro coroutine is launched into an active scope
        // and not into one a previous dismiss cancelled.
        refreshScope()
        setupStars()
        SettingAnalytics.trackScoreShow(from)
    }

    private fun refreshScope() {
        if (!CoroutineScopes.isScopeActive(scope)) {
            scope = CoroutineScopes.createMainScope()
        }
    }

    private fun setupStars() {
        binding.apply {
            // Only submit and cancel get a listener here; each star gets its listener when its
            // intro animation ends.
            btnSubmit.setOnClickListener(this@RateUsDialog)
            tvCancel.setOnClickListener(this@RateUsDialog)
            stars.addAll(
                listOf(
                    ivFirstStar,
                    ivSecondStar,
                    ivThreeStar,
                    ivFourthStar,
                    ivFifthStar
                )
            )
            // Play the stars' intro animations one after another
            scope.launch {
                stars.forEach {
                    // The stars start 120 ms apart, so the first starts at 120 ms and the fifth at
                    // 600 ms. Each one plays up to the 0.766 empty frame.
                    delay(120)
                    it.addAnimationListener()
                    it.setMinAndMaxProgress(0f, 0.766f)
                    it.playAnimation()
                }
            }
            // No star is filled yet, so position 0 disables the button and dims its text.
            updateSubmitButton(0)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivFirstStar -> {
                // updateStars must run first, because the text and button updates both read the
                // progress it sets.
                updateStars(0)
                updateRatingTexts()
                updateSubmitButton(0)
            }

            R.id.ivSecondStar -> {
                updateStars(1)
                updateRatingTexts()
                updateSubmitButton(1)
            }

            R.id.ivThreeStar -> {
                updateStars(2)
                updateRatingTexts()
                updateSubmitButton(2)
            }

            R.id.ivFourthStar -> {
                updateStars(3)
                updateRatingTexts()
                updateSubmitButton(3)
            }

            R.id.ivFifthStar -> {
                updateStars(4)
                updateRatingTexts()
                updateSubmitButton(4)
            }

            R.id.btnSubmit -> {
                SettingAnalytics.trackScoreSubmit(getRatingFromStars().toString(), from)
                // Only a full five-star rating leads to the store listing; ratings from zero to
                // four go to the feedback screen with a toast.
                if (isStarFilled(4)) {
                    AppUtils2.openStoreListing(context, context.packageName, onCallback = {
                        showRateToast(it)
                    })
                } else {
                    HelpFeedbackActivity.start(context, from)
                    R.string.rate_toast.showToast()
                }
                // Both branches invoke onSubmit and then close the dialog.
                onSubmit?.invoke()
                dismiss()
            }

            R.id.tvCancel -> {
                dismiss()
            }
        }
    }

    /**
     * The check goes from the highest star down, so the first filled star found gives the rating.
     * For example, stars one to three at 1f and the rest at 0.766f gives 3.
     */
    private fun getRatingFromStars(): Int {
        return when {
            binding.ivFifthStar.progress == 1f -> 5
            binding.ivFourthStar.progress == 1f -> 4
            binding.ivThreeStar.progress == 1f -> 3
            binding.ivSecondStar.progress == 1f -> 2
            binding.ivFirstStar.progress == 1f -> 1
            else -> 0
        }
    }

    /**
     * Tapping an empty star fills it and every star below it, and empties every star above it.
     * Tapping a filled star copies the progress of the next star before that star is reset later
     * in the same pass. So with a rating of 4, tapping the third star keeps it filled and gives a
     * rating of 3. With a rating of 3, the same tap empties it and gives a rating of 2.
     */
    private fun updateStars(position: Int) {
        stars.forEachIndexed { index, star ->
            when {
                index < position -> star.setStarProgress(1f)
                index == position -> {
                    if (star.progress == 1f) {
                        if (position == 4) {
                            star.setStarProgress(0.766f)
                        } else {
                            star.setStarProgress(stars[position + 1].progress)
                        }
                    } else {
                        star.setStarProgress(1f)
                    }
                }

                else -> star.setStarProgress(0.766f)
            }
        }
    }

    private fun LottieAnimationView.setStarProgress(
        progress: Float
    ) {
        // Setting the maximum together with the frame shows the star at that frame and keeps any
        // later playback within 0 to progress.
        setMinAndMaxProgress(0f, progress)
        this.progress = progress
    }

    private fun isStarFilled(position: Int): Boolean {
        return stars[position].progress == 1f
    }

    private fun updateSubmitButton(position: Int) {
        if (isStarFilled(position)) {
            binding.btnSubmit.isEnabled = true
            binding.btnSubmit.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (position == 0) {
            binding.btnSubmit.isEnabled = false
            binding.btnSubmit.setTextColor(ContextCompat.getColor(context, R.color.white_50))
        }
    }

    private fun LottieAnimationView.addAnimationListener() {
        addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Taps on a star during its intro are ignored, because its listener is attached
                // only here.
                setOnClickListener(this@RateUsDialog)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun updateRatingTexts() {
        val ratingCount = getRatingFromStars()
        // Ratings 2 and 3 share one face and text; the else branch covers 5.
        when (ratingCount) {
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

    private fun showRateToast(result: Boolean) {
        // The toast appears only when the store listing result is false.
        if (!result) {
            R.string.rate_toast.showToast()
        }
    }

    companion object
}
