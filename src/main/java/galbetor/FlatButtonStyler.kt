/*
 * Gives calculator buttons a flat look and animates the button grid between two sizes. Each style
 * hook calls the base implementation first and then sets flat icon selectors, a flat ripple
 * background (the equal button gets its own) and colour state lists. toggleAnimation builds a 200
 * ms animator that moves a factor between 0 and 1. On every frame, applyAnimationFrame uses that
 * factor to resize each child of the button view, its icon, its text size and its margins, and
 * also scales the container's padding. The inherited expanded flag chooses the direction and is
 * flipped only when the animation ends.
 */
package galbetor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.renrafen.velrevel.base.model.R as BaseModelR
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.view.CalculatorButtonsView4

class FlatButtonStyler(context: Context) : ButtonStyle() {

    private val minPaddingPx =
        context.resources.getDimensionPixelSize(BaseModelR.dimen.lib_percent_12dp).toFloat()
    private val maxPaddingPx =
        context.resources.getDimensionPixelSize(BaseModelR.dimen.lib_percent_16dp).toFloat()
    /**
     * Text size, in sp, that each animated TextView child reaches at factor 1; lower factors scale
     * it by textSizeScale().
     */
    private var baseTextSize = 32f

    override fun styleImageButton(view: ImageView, btnId: Int, bg: FrameLayout) {
        super.styleImageButton(view, btnId, bg)
        // Only the percent, parenthesis and clear ids get a flat icon, and any other id falls
        // through to resource 0.
        view.setImageResource(
            when (btnId) {
                R.id.op_pct -> R.drawable.ic_cal_pct_selector_flat
                R.id.lparen -> R.drawable.ic_cal_lparen_selector_flat
                R.id.rparen -> R.drawable.ic_cal_rparen_selector_flat
                R.id.clr -> R.drawable.ic_cal_clr_selector_flat
                else -> 0
            }
        )
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_num_flat)
    }

    /**
     * The text, alt-text and advanced-text hooks all apply the same flat ripple and
     * advanced-button colour list on top of the base styling.
     */
    override fun styleTextButton(btn: TextView, visualPos: Int, size: Int) {
        super.styleTextButton(btn, visualPos, size)
        btn.setBackgroundResource(R.drawable.ripple_cal_btn_num_flat)
        btn.setTextColor(
            ContextCompat.getColorStateList(
                btn.context,
                R.color.text_cal_advanced_btn_color
            )
        )
    }

    override fun styleAltTextButton(tv: TextView, visualPos: Int, size: Int) {
        super.styleAltTextButton(tv, visualPos, size)
        tv.setBackgroundResource(R.drawable.ripple_cal_btn_num_flat)
        tv.setTextColor(
            ContextCompat.getColorStateList(
                tv.context,
                R.color.text_cal_advanced_btn_color
            )
        )
    }

    override fun styleDeleteButton(view: ImageView, btnId: Int, bg: FrameLayout) {
        super.styleDeleteButton(view, btnId, bg)
        view.setImageResource(R.drawable.ic_cal_delete_selector_flat)
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_num_flat)
    }

    override fun toggleAnimation(
        btn: CalculatorButtonsView4,
        onAnimationEnd: (Animator, Boolean) -> kotlin.Unit
    ): AnimatorSet {
        // Expanded animates the factor from 1 down to 0, toward the scaled-down sizes, and
        // collapsed animates from 0 up to 1, toward full base sizes.
        val animator = if (isExpanded()) {
            ValueAnimator.ofFloat(1f, 0f)
        } else {
            ValueAnimator.ofFloat(0f, 1f)
        }.apply {
            // Inside apply, this is the ValueAnimator, so the styler is passed explicitly to the
            // companion helper.
            addUpdateListener { applyAnimationFrame(this@FlatButtonStyler, btn, it) }
        }

        return AnimatorSet().apply {
            playTogether(listOf(animator))
            // The set's duration overrides the child animator's own duration, so the whole toggle
            // takes 200 ms.
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The flag flips only here, so isExpanded() still reports the starting state
                    // during the frames, and the callback receives the new state. Cancelling an
                    // Animator also delivers onAnimationEnd, so a cancelled toggle still flips the
                    // flag.
                    setExpanded(!isExpanded())
                    onAnimationEnd.invoke(animation, isExpanded())
                }
            })
        }
    }

    override fun styleEqualButton(view: ImageView, btnId: Int, bg: FrameLayout) {
        super.styleEqualButton(view, btnId, bg)
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_equal_flat)
    }

    /**
     * This returns a colour resource id, not a resolved colour value.
     */
    override val buttonBackgroundColor: Int get() = R.color.cal_btn_bg_google

    override fun styleNumberButton(btn: TextView, digit: Int, visualPos: Int) {
        super.styleNumberButton(btn, digit, visualPos)
        btn.setBackgroundResource(R.drawable.ripple_cal_btn_num_flat)
        btn.setTextColor(ContextCompat.getColorStateList(btn.context, R.color.text_cal_num_color))
    }

    override fun styleOperatorButton(view: ImageView, btnId: Int, bg: FrameLayout) {
        super.styleOperatorButton(view, btnId, bg)
        // Only the four arithmetic operator ids get a flat icon, and any other id falls through to
        // resource 0.
        view.setImageResource(
            when (btnId) {
                R.id.op_div -> R.drawable.ic_cal_div_selector_flat
                R.id.op_mul -> R.drawable.ic_cal_mul_selector_flat
                R.id.op_sub -> R.drawable.ic_cal_sub_selector_flat
                R.id.op_add -> R.drawable.ic_cal_add_selector_flat
                else -> 0
            }
        )
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_num_flat)
    }

    override fun styleAdvancedTextButton(btn: TextView, visualPos: Int, size: Int) {
        super.styleAdvancedTextButton(btn, visualPos, size)
        btn.setBackgroundResource(R.drawable.ripple_cal_btn_num_flat)
        btn.setTextColor(
            ContextCompat.getColorStateList(
                btn.context,
                R.color.text_cal_advanced_btn_color
            )
        )
    }

    companion object {
        private fun applyAnimationFrame(
            f: FlatButtonStyler,
            btn: CalculatorButtonsView4,
            anim: ValueAnimator
        ) = with(f) {
            // The factor is the animator's current value, between 0 and 1 in either direction.
            val factor = anim.animatedValue as Float

            // Each scale moves linearly from its start value to 1 as the factor goes 0 -> 1
            val widthFactor = (1 - widthScale()) * factor + widthScale()
            // Example: with widthScale() 0.8 at factor 0.5, widthFactor is 0.2 * 0.5 + 0.8 = 0.9,
            // so a buttonSize() of 100 gives 90. toInt truncates the fraction.
            val currentWidth = (buttonSize() * widthFactor).toInt()
            val currentWideWidth = (leadingButtonWidth() * widthFactor).toInt()

            val heightFactor = (1 - heightScale()) * factor + heightScale()
            val currentHeight = (buttonSize() * heightFactor).toInt()
            val marginFactor = (1 - marginScale()) * factor + marginScale()
            val currentMargin = (buttonMargin() * marginFactor).toInt()

            val textFactor = (1 - textSizeScale()) * factor + textSizeScale()
            val updatedTextSize = baseTextSize * textFactor

            // Big icons interpolate from bigIconScale() and small icons from iconScale(), each
            // toward 1 times its own base size.
            val bigSize =
                ((bigIconScale() + (1 - bigIconScale()) * factor) * bigIconSize()).toInt()
            val smallSize =
                ((iconScale() + (1 - iconScale()) * factor) * iconSize()).toInt()

            val childCount = btn.childCount
            for (idx in 0 until childCount) {
                val child = btn.getChildAt(idx)

                // For big-icon children, the view that gets resized is the FrameLayout's first
                // child, not the child itself. Its width and height are set equal.
                if (btn.bigIconList.contains(child)) {
                    val wrapper = (child as FrameLayout).children.first()
                    val params = wrapper.layoutParams as FrameLayout.LayoutParams
                    params.width = bigSize
                    params.height = bigSize
                    wrapper.layoutParams = params
                } else {
                    (child as? FrameLayout)?.children?.first()?.let {
                        val params = it.layoutParams as FrameLayout.LayoutParams
                        params.width = smallSize
                        params.height = smallSize
                        it.layoutParams = params
                    }
                }

                // TextViews listed in noAnimTextSizeList keep their own size, and every other
                // TextView child follows the interpolated size.
                if (child is TextView && !btn.noAnimTextSizeList.contains(child)) {
                    child.textSize = updatedTextSize
                }

                (child.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // The first leadingButtonCount() children use the wide width, and the rest use the
                    // normal icon width.
                    width = if (idx < leadingButtonCount()) currentWideWidth else currentWidth
                    height = currentHeight
                    // Only the right and bottom margins are set, which gives the spacing between
                    // neighbouring buttons. Left and top are forced to 0.
                    setMargins(0, 0, currentMargin, currentMargin)
                }
                // The params object was changed in place, and assigning it back makes the view
                // request a new layout so the change shows on this frame.
                child.layoutParams = child.layoutParams
            }

            // Padding scales the same way. For example, paddingLeftScale() 0.5 at factor 0.5 gives 0.75
            // of paddingLeft().
            val newPadLeft = paddingLeftScale() + (1 - paddingLeftScale()) * factor
            val newPadRight = paddingRightScale() + (1 - paddingRightScale()) * factor
            val newPadTop = paddingTopScale() + (1 - paddingTopScale()) * factor
            val newPadBottom = paddingBottomScale() + (1 - paddingBottomScale()) * factor

            // setPadding takes left, top, right, bottom, so the top and right values are passed
            // out of their declaration order here.
            btn.setPadding(
                (paddingLeft() * newPadLeft).toInt(),
                (paddingTop() * newPadTop).toInt(),
                (paddingRight() * newPadRight).toInt(),
                (paddingBottom() * newPadBottom).toInt()
            )
        }
    }
}
