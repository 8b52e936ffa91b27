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

class CalculatorButtonStyle3(context: Context) : ButtonStyle() {

    /**
     * Text size at full expansion. setTextSize(Float) reads it as sp, and the collapsed size is
     * this times textSizeScale().
     */
    private var textSizeBase: Float = 32f

    // Each factor goes from its collapsed scale (fraction 0) to full size (fraction 1)
    private fun updateButtonsFrame(
        view: CalculatorButtonsView4,
        animation: ValueAnimator)
    {
        // A fraction of 1 gives every full size, and 0 gives each size multiplied by its own
        // scale() factor.
        val animatedValue = animation.getAnimatedValue() as Float

        // Frame
        val full = 1f
        // Worked example: if widthScale() is 0.8, the factor is 0.8 at fraction 0, 0.9 at
        // 0.5 and 1.0 at 1.
        val widthFactor = (full - widthScale()) * animatedValue + widthScale()
        // toInt truncates, so a 75 px button at factor 0.95 becomes 71, not 71.25.
        val columnWidth = (buttonSize() * widthFactor).toInt()
        val headColumnWidth = (leadingButtonWidth() * widthFactor).toInt()
        val heightFactor = (full - heightScale()) * animatedValue + heightScale()
        val rowHeight = (buttonSize() * heightFactor).toInt()
        val marginFactor = (full - marginScale()) * animatedValue + marginScale()
        val margin = (buttonMargin() * marginFactor).toInt()
        val textSizeFactor = (full - textSizeScale()) * animatedValue + textSizeScale()
        val textSize = textSizeBase * textSizeFactor
        val bigIconFactor = (full - bigIconScale()) * animatedValue + bigIconScale()
        val iconFactor = (full - iconScale()) * animatedValue + iconScale()
        val bigIconSide = (bigIconFactor * bigIconSize()).toInt()
        val iconSide = (iconFactor * iconSize()).toInt()

        // Child order matters: the first leadingButtonCount() children get the head column width
        // below.
        val childCount = view.getChildCount()
        for (i in 0 until childCount) {
            val child = view.getChildAt(i)

            // Big-icon buttons must be FrameLayouts whose first child is the icon; the cast or
            // first() throws otherwise.
            if (view.bigIconList.contains(child)) {
                val icon = (child as FrameLayout).children.first()
                val iconParams = icon.getLayoutParams() as FrameLayout.LayoutParams
                iconParams.width = bigIconSide
                iconParams.height = bigIconSide
                icon.setLayoutParams(iconParams)
            } else if (child is FrameLayout) {
                val icon = child.children.first()
                val iconParams = icon.getLayoutParams() as FrameLayout.LayoutParams
                iconParams.width = iconSide
                iconParams.height = iconSide
                icon.setLayoutParams(iconParams)
            }
            // TextViews in noAnimTextSizeList keep their own size; every other TextView follows
            // the animated size.
            if (child is TextView && !view.noAnimTextSizeList.contains(child)) {
                child.setTextSize(textSize)
            }

            // Every child must carry MarginLayoutParams, or this cast throws.
            val marginLayoutParams = child.getLayoutParams() as ViewGroup.MarginLayoutParams

            marginLayoutParams.width = if (i < leadingButtonCount()) headColumnWidth else columnWidth
            marginLayoutParams.height = rowHeight

            // Only the right and bottom margins are set, so the gaps follow each button, and the
            // outer left and top edges come from the padding set below.
            marginLayoutParams.setMargins(0, 0, margin, margin)

            child.setLayoutParams(marginLayoutParams)
        }

        // Padding
        val leftFactor = (full - paddingLeftScale()) * animatedValue + paddingLeftScale()
        val rightFactor = (full - paddingRightScale()) * animatedValue + paddingRightScale()
        val topFactor = (full - paddingTopScale()) * animatedValue + paddingTopScale()
        val bottomFactor = (full - paddingBottomScale()) * animatedValue + paddingBottomScale()
        val left = (leftFactor * paddingLeft()).toInt()
        val right = (rightFactor * paddingRight()).toInt()
        view.setPadding(left, (topFactor * paddingTop()).toInt(), right, (bottomFactor * paddingBottom()).toInt())
    }

    override fun styleOperatorButton(view: ImageView, id: Int, bg: FrameLayout) {
        super.styleOperatorButton(view, id, bg)
        // An id outside these four falls to 0 instead of a drawable.
        val imageResId = when (id) {
            R.id.op_div -> R.drawable.ic_cal_div_selector_google
            R.id.op_mul -> R.drawable.ic_cal_mul_selector_google
            R.id.op_sub -> R.drawable.ic_cal_sub_selector_google
            R.id.op_add -> R.drawable.ic_cal_add_selector_google
            else -> 0
        }
        view.setImageResource(imageResId)

        // bg
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_operator_google)
    }

    override fun styleEqualButton(view: ImageView, id: Int, bg: FrameLayout) {
        super.styleEqualButton(view, id, bg)
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_equal_google)
    }

    override fun styleDeleteButton(view: ImageView, id: Int, bg: FrameLayout) {
        super.styleDeleteButton(view, id, bg)
        view.setImageResource(R.drawable.ic_cal_delete_selector_google)
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_operator_google)
    }

    /**
     * This is a color resource id, not a resolved color value.
     */
    override val buttonBackgroundColor: Int get() {
        return R.color.cal_btn_bg_google
    }

    override fun styleNumberButton(view: TextView, id: Int, index: Int) {
        super.styleNumberButton(view, id, index)

        // Bg Click
        val bgDrawableRes = when (id) {
            else -> R.drawable.ripple_cal_btn_num_google
        }
        view.setBackgroundResource(bgDrawableRes)

        // Color
        val colorStateList = ContextCompat.getColorStateList(
            view.context, R.color.text_cal_num_color
        )
        view.setTextColor(colorStateList)
    }

    override fun styleAdvancedTextButton(view: TextView, id: Int, index: Int) {
        super.styleAdvancedTextButton(view, id, index)

        // Bg Click
        val bgDrawableRes = when (id) {
            else -> R.drawable.ripple_cal_btn_num_google
        }
        view.setBackgroundResource(bgDrawableRes)

        // Color
        val colorStateList = ContextCompat.getColorStateList(
            view.context, R.color.text_cal_advanced_btn_color
        )
        view.setTextColor(colorStateList)
    }

    override fun styleTextButton(view: TextView, id: Int, index: Int) {
        super.styleTextButton(view, id, index)

        // Bg Click
        val bgDrawableRes = when (id) {
            else -> R.drawable.ripple_cal_btn_num_google
        }
        view.setBackgroundResource(bgDrawableRes)

        // Color
        val colorStateList = ContextCompat.getColorStateList(
            view.context, R.color.text_cal_advanced_btn_color
        )
        view.setTextColor(colorStateList)
    }

    override fun styleAltTextButton(view: TextView, id: Int, index: Int) {
        super.styleAltTextButton(view, id, index)

        // Bg Click
        val bgDrawableRes = when (id) {
            else -> R.drawable.ripple_cal_btn_num_google
        }
        view.setBackgroundResource(bgDrawableRes)

        // Color
        val colorStateList = ContextCompat.getColorStateList(
            view.context, R.color.text_cal_advanced_btn_color
        )
        view.setTextColor(colorStateList)
    }

    override fun styleImageButton(view: ImageView, id: Int, bg: FrameLayout) {
        super.styleImageButton(view, id, bg)
        val imageResId = when (id) {
            R.id.op_pct -> R.drawable.ic_cal_pct_selector_google
            R.id.lparen -> R.drawable.ic_cal_lparen_selector_google
            R.id.rparen -> R.drawable.ic_cal_rparen_selector_google
            R.id.clr -> R.drawable.ic_cal_clr_selector_google
            else -> 0
        }
        view.setImageResource(imageResId)

        // bg
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_operator_google)
    }

    override fun toggleAnimation(
        view: CalculatorButtonsView4, onEnd: (Animator, Boolean) -> kotlin.Unit,
    ): AnimatorSet {
        // Direction comes from the state before the toggle: expanded plays 1 to 0 to collapse, and
        // collapsed plays 0 to 1.
        val animator = if (isExpanded()) ValueAnimator.ofFloat(1f, 0f) else ValueAnimator.ofFloat(
            0f, 1f
        )
        // The flag flips before playback, so isExpanded() already reports the target state during
        // the frames and in onEnd.
        setExpanded(!(isExpanded()))
        animator.addUpdateListener {
            updateButtonsFrame(view, it)
        }
        val animators = listOf<Animator>(
            animator
        )
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        // A duration set on the AnimatorSet overrides the child animator's own, so the whole
        // change takes 200 ms.
        animatorSet.duration = 200L
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // onEnd receives the new state: true after expanding, false after collapsing.
                onEnd.invoke(animation, isExpanded())
            }
        })
        // Returned unstarted, so the caller must start it.
        return animatorSet
    }
}
