/*
 * Styles the calculator's key views with fixed backgrounds, drawables and colour lists, and
 * animates the whole key grid between a start-factor state and full size. createAnimator picks the
 * direction from the inherited isAnimated flag, flips it, and builds a 200 ms ValueAnimator. Each
 * frame of that animator calls updateButtonsFrame, which scales each child's width, height,
 * margins, icon size and text size, plus the container padding. Each of those values is a linear
 * blend between a per-style start factor and 1. When the set ends, AnimationEndListener hands the
 * caller the already flipped flag, so consecutive animations alternate direction.
 */
package galbetor

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.view.CalculatorButtonsView4

class CalculatorStyleAnimation(context: Context) : ButtonStyleBase() {
    /**
     * Full text size in scaled pixels, the unit TextView.textSize takes, which the bounce blend
     * multiplies each frame.
     */
    private var baseTextSize = 32f

    /**
     * Recomputes every key's layout for one frame, where style is the instance that created the
     * animator and progress runs from 0 to 1 or from 1 to 0.
     */
    private fun updateButtonsFrame(
        style: CalculatorStyleAnimation,
        btn: CalculatorButtonsView4,
        animation: ValueAnimator,
    ) {
        val progress = animation.animatedValue as Float
        // Each factor is start + progress × (1 − start). For example, with slideScale 0.6 and
        // progress 0.5 it is 0.8, and at progress 1 it reaches 1, so base sizes are fully applied
        // at the end.
        val slideIn = style.slideScale + progress * (1f - style.slideScale)
        val rowHeight = (style.rowHeight * slideIn).toInt()
        val maxRow = (style.maxAlpha * slideIn).toInt()
        val offsetPos = style.disabledAlpha + progress * (1f - style.disabledAlpha)
        val initialValue = (style.rowHeight * offsetPos).toInt()
        val verticalOffset = style.focusScale + progress * (1f - style.focusScale)
        val visiblePercentage = (style.rowPadding * verticalOffset).toInt()
        val iconWidthFull = style.bounceScale + progress * (1f - style.bounceScale)
        val adjustedValue = style.baseTextSize * iconWidthFull
        val selectedPosition = style.hiddenScale + progress * (1f - style.hiddenScale)
        val scrollPauseState = style.pressScale + progress * (1f - style.pressScale)
        // Icon edge lengths: big-icon keys use buttonWidth and other framed icons use
        // buttonMargin, each scaled by its own blend.
        val finalWidth = (selectedPosition * style.buttonWidth).toInt()
        val finalHeight = (scrollPauseState * style.buttonMargin).toInt()

        val childCount = btn.childCount
        for (index in 0 until childCount) {
            val view = btn.getChildAt(index)

            // Both big-icon keys and other FrameLayout keys size their first child as a square, so
            // each FrameLayout key must hold at least one child because first() throws on an empty
            // one.
            if ((view in btn.bigIconList)) {
                val imageView = (view as FrameLayout).children.first()
                val lps = imageView.layoutParams as FrameLayout.LayoutParams
                lps.width = finalWidth
                lps.height = finalWidth
                imageView.layoutParams = lps
            } else if (view is FrameLayout) {
                val imageView = view.children.first()
                val lps = imageView.layoutParams as FrameLayout.LayoutParams
                lps.width = finalHeight
                lps.height = finalHeight
                imageView.layoutParams = lps
            }
            // TextViews listed in noAnimTextSizeList keep their size, and every other TextView
            // gets the blended text size.
            if (view is TextView && (view !in btn.noAnimTextSizeList)) {
                view.textSize = adjustedValue
            }

            // Every child must carry MarginLayoutParams. The first minAlpha children take the
            // maxAlpha-based width, the rest take the rowHeight-based width, and all of them share
            // one height.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.width = if (index < style.minAlpha) maxRow else rowHeight
            params.height = initialValue
            // Spacing goes only to the right and bottom margins, so the left and top margins stay
            // 0.
            params.setMargins(0, 0, visiblePercentage, visiblePercentage)
            view.layoutParams = params

        }

        // Container padding blends separately per side: left from labelOffset, top from
        // pressedAlpha, right from shadowRadius and bottom from textSize.
        val opacity = style.revealScale + progress * (1f - style.revealScale)
        val leftOffset = style.slideAlpha + progress * (1f - style.slideAlpha)
        val finalOpacity = style.revealAlpha + progress * (1f - style.revealAlpha)
        val topOffset = style.overshoot + progress * (1f - style.overshoot)
        btn.setPadding(
            (finalOpacity * style.labelOffset).toInt(),
            (topOffset * style.pressedAlpha).toInt(),
            (leftOffset * style.shadowRadius).toInt(),
            (opacity * style.textSize).toInt()
        )
    }

    override val layoutRes = 2131099974

    override fun applyTextStyle(view: TextView, styleId: Int, variant: Int) {
        super.applyTextStyle(view, styleId, variant)
        // The base styling runs first, so the background and text colour set here override it.
        view.setBackgroundResource(2131232265)
        //key window text color
        view.setTextColor(
            ContextCompat.getColorStateList(
                view.context,
                R.color.calculator_text_color
            )
        )
    }

    override fun applyTextStyleAlt(view: TextView, styleId: Int, variant: Int) {
        super.applyTextStyleAlt(view, styleId, variant)
        view.setBackgroundResource(2131232265)
        //key window text color
        view.setTextColor(
            ContextCompat.getColorStateList(
                view.context,
                R.color.calculator_text_color
            )
        )
    }

    override fun applyImageStyle(view: ImageView, styleId: Int, bg: FrameLayout) {
        super.applyImageStyle(view, styleId, bg)

        // Only four key ids get icons here; any other id yields 0, which leaves the ImageView
        // without a drawable.
        val drawableRes = when (styleId) {
            R.id.button6 -> R.drawable.calculator_x
            R.id.button8 -> R.drawable.calculator_square_root
            R.id.button11 -> 2131231704
            R.id.button13 -> R.drawable.calculator_value
            else -> 0
        }
        view.setImageResource(drawableRes)
        bg.setBackgroundResource(2131232268)
    }

    override fun applyImageStyleAlt(view: ImageView, styleId: Int, bg: FrameLayout) {
        super.applyImageStyleAlt(view, styleId, bg)

        // Every key routed here gets the same icon regardless of styleId.
        val drawableRes = R.drawable.calculator_hi
        view.setImageResource(drawableRes)
        bg.setBackgroundResource(2131232268)
    }

    override fun applyImageStyleBasic(view: ImageView, styleId: Int, bg: FrameLayout) {
        super.applyImageStyleBasic(view, styleId, bg)

        val drawableRes = when (styleId) {
            2131428995 -> R.drawable.calculator_clear
            R.id.button2 -> 2131231675
            R.id.button3 -> R.drawable.calculator_recall
            R.id.button4 -> R.drawable.calculator_text
            else -> 0
        }
        view.setImageResource(drawableRes)
        bg.setBackgroundResource(2131232268)
    }

    override fun applyImageResStyle(view: ImageView, styleId: Int, bg: FrameLayout) {
        super.applyImageResStyle(view, styleId, bg)
        // No image is set here; only the frame background is replaced after the base call.
        bg.setBackgroundResource(2131232261)
    }

    override fun applyLargeTextStyle(view: TextView, styleId: Int, variant: Int) {
        super.applyLargeTextStyle(view, styleId, variant)
        view.setBackgroundResource(2131232265)
        // Large-text keys use a different colour state list from the other text keys.
        view.setTextColor(
            ContextCompat.getColorStateList(
                view.context,
                R.color.calculator_translate_text_color
            )
        )
    }

    override fun applyUpperTextStyle(view: TextView, styleId: Int, variant: Int) {
        super.applyUpperTextStyle(view, styleId, variant)
        view.setBackgroundResource(2131232265)
        view.setTextColor(
            ContextCompat.getColorStateList(
                view.context,
                R.color.calculator_text_color
            )
        )
    }

    /**
     * Returns a set that has not been started. The direction flips on each call rather than on
     * each run, so a set that is created but never played still toggles the state.
     */
    override fun createAnimator(btn: CalculatorButtonsView4, onAnimationEnd: (Animator, Boolean) -> Unit): AnimatorSet {

        // For example, with isAnimated false the value runs from 0 to 1 and the flag becomes true;
        // the next call runs from 1 to 0 and sets the flag back to false.
        val animation =
            if (isAnimated) ValueAnimator.ofFloat(1.0f, 0.0f) else ValueAnimator.ofFloat(0.0f, 1.0f)
        isAnimated = !isAnimated

        animation.addUpdateListener {
            updateButtonsFrame(this, btn, it)
        }

        return AnimatorSet().apply {
            playTogether(listOf(animation))
            duration = 200
            // The end listener reads isAnimated when the set finishes, after the flip above, so
            // the callback sees the new state.
            addListener(AnimationEndListener(onAnimationEnd, this@CalculatorStyleAnimation))
        }
    }
}
