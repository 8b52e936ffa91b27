/*
 * Applies one button style to the calculator keypad and animates the keypad between a scaled-down
 * state and its full size. The style* overrides set icons, backgrounds, text colours and text
 * sizes on single buttons, each after the superclass has styled that button. toggleAnimation flips
 * the expanded flag inherited from ButtonStyle. It then builds an animator whose frames go through
 * applyAnimationFrame. Each frame resizes every child of CalculatorButtonsView4, along with the
 * view's padding, from the scale factors and base sizes that ButtonStyle supplies. The returned
 * set is not started here, so the caller must start it.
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
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.view.CalculatorButtonsView4

class CalculatorButtonStyle(context: Context) : ButtonStyle() {

    /**
     * Full text size in sp: number buttons get it directly, and it is the value that the animated
     * text scale multiplies, at factor 1 when fully expanded.
     */
    private var baseTextSize: Float = 32f

    companion object {
        /**
         * Applies one frame of the toggle animation: every size moves from its
         * scaled value (fraction 0) to its full value (fraction 1).
         */
        private fun applyAnimationFrame(
            style: CalculatorButtonStyle,
            button: CalculatorButtonsView4,
            animation: ValueAnimator,
        ) {
            // The animator is built with ofFloat, so this cast holds; 0 means fully scaled, 1
            // means full size.
            val fraction = animation.animatedValue as Float
            // ---- Button sizes ----
            val widthScale = (1f - style.widthScale()) * fraction + style.widthScale()
            // toInt truncates toward zero, so sizes can lose up to one pixel per frame.
            val buttonWidth = (style.buttonSize() * widthScale).toInt()
            val leadingButtonWidth = (style.leadingButtonWidth() * widthScale).toInt()
            val heightScale = (1f - style.heightScale()) * fraction + style.heightScale()
            val buttonHeight = (style.buttonSize() * heightScale).toInt()
            val marginScale = (1f - style.marginScale()) * fraction + style.marginScale()
            val margin = (style.buttonMargin() * marginScale).toInt()

            // ---- textSize ----
            val textScale = (1f - style.textSizeScale()) * fraction + style.textSizeScale()
            val scaledTextSize = style.baseTextSize * textScale

            // ---- Icon sizes ----
            val bigIconFactor = (1f - style.bigIconScale()) * fraction + style.bigIconScale()
            val iconFactor = (1f - style.iconScale()) * fraction + style.iconScale()
            val bigIconSize = (bigIconFactor * style.bigIconSize()).toInt()
            val iconSize = (iconFactor * style.iconSize()).toInt()

            // Every child must carry MarginLayoutParams, or the cast near the end of the loop
            // throws.
            for (i in 0 until button.childCount) {
                val v = button.getChildAt(i)
                // Children listed in bigIconList must be FrameLayouts with at least one child,
                // because the cast and first() throw otherwise. Only that first child is resized.
                if (button.bigIconList.contains(v)) {
                    val fl = v as FrameLayout
                    val child = fl.children.first()
                    val lp = child.layoutParams as FrameLayout.LayoutParams
                    lp.width = bigIconSize
                    lp.height = bigIconSize
                    child.layoutParams = lp
                } else if (v is FrameLayout) {
                    val child = v.children.first()
                    val lp = child.layoutParams as FrameLayout.LayoutParams
                    lp.width = iconSize
                    lp.height = iconSize
                    child.layoutParams = lp
                }

                // Views in noAnimTextSizeList keep whatever size their style method gave them.
                if (v is TextView && !button.noAnimTextSizeList.contains(v)) {
                    v.textSize = scaledTextSize
                }

                val lp = v.layoutParams as ViewGroup.MarginLayoutParams
                // The leading cells use their own width, the rest share the common one
                lp.width = if (i < style.leadingButtonCount()) leadingButtonWidth else buttonWidth
                lp.height = buttonHeight
                // Only right and bottom margins are set, so left and top spacing comes from the
                // container's padding.
                lp.setMargins(0, 0, margin, margin)
                v.layoutParams = lp
            }

            // Paddings
            val leftScale = (1f - style.paddingLeftScale()) * fraction + style.paddingLeftScale()
            val rightScale = (1f - style.paddingRightScale()) * fraction + style.paddingRightScale()
            val topScale = (1f - style.paddingTopScale()) * fraction + style.paddingTopScale()
            val bottomScale = (1f - style.paddingBottomScale()) * fraction + style.paddingBottomScale()
            val paddingLeft = (leftScale * style.paddingLeft()).toInt()
            val paddingRight = (rightScale * style.paddingRight()).toInt()
            // The padding follows the same blend, with each side using its own scale.
            button.setPadding(
                paddingLeft,
                (topScale * style.paddingTop()).toInt(),
                paddingRight,
                (bottomScale * style.paddingBottom()).toInt()
            )
        }
    }

    /**
     * Both properties return resource ids, not resolved colours or drawables.
     */
    override val buttonBackgroundColor: Int get() = R.color.cal_btn_bg_google

    override val displayBackground: Int get() = R.drawable.cal_display_bg_google

    override fun styleNumberButton(view: TextView, row: Int, col: Int) {
        super.styleNumberButton(view, row, col)
        // Overrides any size the superclass set; the next animation frame rescales it unless the
        // view is in noAnimTextSizeList.
        view.textSize = baseTextSize
        view.setBackgroundResource(R.drawable.ripple_cal_btn_num_google)
        view.setTextColor(ContextCompat.getColorStateList(view.context, R.color.text_cal_num_color))
    }

    override fun styleOperatorButton(view: ImageView, id: Int, btnLayout: FrameLayout) {
        super.styleOperatorButton(view, id, btnLayout)
        // Ids other than the four listed map to 0.
        val iconRes = when (id) {
            R.id.op_div -> R.drawable.ic_cal_div_selector_google
            R.id.op_mul -> R.drawable.ic_cal_mul_selector_google
            R.id.op_sub -> R.drawable.ic_cal_sub_selector_google
            R.id.op_add -> R.drawable.ic_cal_add_selector_google
            else -> 0
        }
        view.setImageResource(iconRes)
        btnLayout.setBackgroundResource(R.drawable.ripple_cal_btn_operator_google)
    }

    override fun styleEqualButton(view: ImageView, id: Int, btnLayout: FrameLayout) {
        super.styleEqualButton(view, id, btnLayout)
        btnLayout.setBackgroundResource(R.drawable.ripple_cal_btn_equal_google)
    }

    override fun styleDeleteButton(view: ImageView, id: Int, btnLayout: FrameLayout) {
        super.styleDeleteButton(view, id, btnLayout)
        view.setImageResource(R.drawable.ic_cal_delete_selector_google)
        btnLayout.setBackgroundResource(R.drawable.ripple_cal_btn_operator_google)
    }

    override fun styleImageButton(view: ImageView, id: Int, btnLayout: FrameLayout) {
        super.styleImageButton(view, id, btnLayout)
        val iconRes = when (id) {
            R.id.op_pct -> R.drawable.ic_cal_pct_selector_google
            R.id.lparen -> R.drawable.ic_cal_lparen_selector_google
            R.id.rparen -> R.drawable.ic_cal_rparen_selector_google
            R.id.clr -> R.drawable.ic_cal_clr_selector_google
            else -> 0
        }
        view.setImageResource(iconRes)
        btnLayout.setBackgroundResource(R.drawable.ripple_cal_btn_operator_google)
    }

    override fun styleTextButton(view: TextView, id: Int, row: Int) {
        super.styleTextButton(view, id, row)
        // After any toggle frame, this fixed 20 sp is replaced by the scaled base size unless the
        // view is in noAnimTextSizeList.
        view.textSize = 20f
        view.setBackgroundResource(R.drawable.ripple_cal_btn_num_google)
        view.setTextColor(ContextCompat.getColorStateList(view.context, R.color.text_cal_advanced_btn_color))
    }

    override fun styleAdvancedTextButton(view: TextView, id: Int, row: Int) {
        super.styleAdvancedTextButton(view, id, row)
        view.textSize = 20f
        view.setBackgroundResource(R.drawable.ripple_cal_btn_num_google)
        view.setTextColor(ContextCompat.getColorStateList(view.context, R.color.text_cal_advanced_btn_color))
    }

    override fun styleAltTextButton(view: TextView, id: Int, row: Int) {
        super.styleAltTextButton(view, id, row)
        // No text size is set here, so the superclass's size stands until an animation frame
        // changes it.
        view.setBackgroundResource(R.drawable.ripple_cal_btn_num_google)
        view.setTextColor(ContextCompat.getColorStateList(view.context, R.color.text_cal_advanced_btn_color))
    }

    override fun toggleAnimation(
        button: CalculatorButtonsView4,
        listener: (Animator, Boolean) -> kotlin.Unit
    ): AnimatorSet {
        // If the keypad is expanded, the animator runs from 1 to 0 and shrinks it; otherwise it
        // runs from 0 to 1 and grows it.
        val animation = if (isExpanded()) ValueAnimator.ofFloat(1f, 0f)
        else ValueAnimator.ofFloat(0f, 1f)
        // The flag flips before the animation starts, so isExpanded already reports the target
        // state while frames run. It flips even if the caller never starts the set.
        setExpanded(!isExpanded())
        animation?.addUpdateListener { anim ->
            applyAnimationFrame(this@CalculatorButtonStyle, button, anim)
        }
        val animList = listOf(animation)
        return AnimatorSet().apply {
            playTogether(animList)
            // The 200 ms set on the AnimatorSet applies to its child animator as well.
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The expanded state is read when the animation ends, so a later toggle made
                    // before then changes what this listener receives.
                    listener(animation, this@CalculatorButtonStyle.isExpanded())
                }
            })
        }
    }
}
