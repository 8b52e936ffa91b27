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

class CalculatorButtonStyle4(context: Context) : ButtonStyle() {
    private var baseTextSize = 32f
    override val displayBackground: Int get() = R.drawable.ic_explode

    // Each size moves from its collapsed scale (progress 0) to its full size (progress 1).
    private fun updateButtonFrames(btn: CalculatorButtonsView4, animation: ValueAnimator) {
        val progress = animation.animatedValue as Float
        // Linear blend from the collapsed scale s to 1. For example, with s = 0.5, progress 0
        // gives 0.5, progress 0.5 gives 0.75 and progress 1 gives 1.0.
        val scale1 = (1 - getSlideScale()) * progress + getSlideScale()
        val buttonWidth = (getRowHeight() * scale1).toInt()
        val leadingButtonWidth = (getMaxAlpha() * scale1).toInt()

        val scale2 = (1 - getDisabledAlpha()) * progress + getDisabledAlpha()
        val buttonHeight = (getRowHeight() * scale2).toInt()

        val scale3 = (1 - getFocusScale()) * progress + getFocusScale()
        val margin = (getRowPadding() * scale3).toInt()

        val scale4 = (1 - getBounceScale()) * progress + getBounceScale()
        // setTextSize(float) takes sp, so this scales the 32sp base.
        val newTextSize = baseTextSize * scale4

        val scale5 = (1 - getHiddenScale()) * progress + getHiddenScale()
        val iconSize = (getButtonWidth() * scale5).toInt()
        val smallIconSize = (getButtonMargin() * ((1 - getPressScale()) * progress + getPressScale())).toInt()

        val childCount = btn.childCount
        for (i in 0 until childCount) {
            val child = btn.getChildAt(i)

            // The bigIconList check comes first. Such a child gets iconSize, and any other
            // FrameLayout gets smallIconSize.
            if (btn.bigIconList.contains(child)) {
                // This throws if the entry is not a FrameLayout or has no children.
                val innerChild = (child as FrameLayout).children.first()
                val params = innerChild.layoutParams as FrameLayout.LayoutParams
                params.width = iconSize
                params.height = iconSize
                innerChild.setLayoutParams(params)
            } else if (child is FrameLayout) {
                val innerChild = child.children.first()
                val params = innerChild.layoutParams as FrameLayout.LayoutParams
                params.width = smallIconSize
                params.height = smallIconSize
                innerChild.setLayoutParams(params)
            }

            // TextViews listed in noAnimTextSizeList keep their size throughout.
            if (child is TextView && !btn.noAnimTextSizeList.contains(child)) {
                child.setTextSize(newTextSize)
            }

            // Every direct child must carry MarginLayoutParams, or this cast throws.
            val params = child.layoutParams as ViewGroup.MarginLayoutParams
            // The first getMinAlpha() children take the leading width and all later children take
            // buttonWidth.
            params.width = if (i < getMinAlpha()) leadingButtonWidth else buttonWidth
            params.height = buttonHeight
            // Only the right and bottom margins are set. Left and top stay 0.
            params.setMargins(0, 0, margin, margin)
            child.setLayoutParams(params)
        }

        val paddingStart = (((1 - getRevealAlpha()) * progress + getRevealAlpha()) * getLabelOffset()).toInt()
        val topBottomPadding = (((1 - getSlideAlpha()) * progress + getSlideAlpha()) * getShadowRadius()).toInt()
        val paddingEnd = (((1 - getOvershoot()) * progress + getOvershoot()) * getPressedAlpha()).toInt()
        val paddingButton = (((1 - getRevealScale()) * progress + getRevealScale()) * getTextSize()).toInt()

        btn.setPadding(
            paddingStart,
            paddingEnd,
            topBottomPadding,
            paddingButton
        )
    }

    override fun toggleAnimation(
        btn: CalculatorButtonsView4,
        onAnimationEnd: (Animator, Boolean) -> kotlin.Unit
    ): AnimatorSet {
        // Direction follows the current flag: an expanded style runs 1 to 0 and collapses,
        // otherwise it runs 0 to 1. Calling this again reverses the last run.
        val animator = if (isExpanded()) ValueAnimator.ofFloat(1f, 0f) else ValueAnimator.ofFloat(0f, 1f)
        // The flag flips before the animation starts, so the end callback receives the new state,
        // not the one the animation started from.
        setExpanded(!isExpanded())

        animator?.addUpdateListener { animation ->
            updateButtonFrames(btn, animation)
        }

        val animators = listOf<Animator>(animator)
        return AnimatorSet().apply {
            playTogether(animators)
            // Applies to the whole set in milliseconds.
            duration = 200
            addListener(AnimationEndListener(onAnimationEnd, this@CalculatorButtonStyle4))
        }
    }

    override val buttonBackgroundColor: Int get() = 2131099974

    override fun styleImageButton(btnImage: ImageView, buttonId: Int, bg: FrameLayout) {
        super.styleImageButton(btnImage, buttonId, bg)

        // Ids not listed map to 0, and setImageResource(0) leaves the image empty.
        val drawableRes = when (buttonId) {
            R.id.btn_factorial2 -> R.drawable.calculator_seven_key_icon
            R.id.btn_del2 -> R.drawable.calculator_one_key_icon
            R.id.btn_division2 -> R.drawable.calculator_three_key_icon
            R.id.btn_operator2 -> R.drawable.calculator_zero_key_icon
            else -> 0
        }
        btnImage.setImageResource(drawableRes)
        bg.setBackgroundResource(R.drawable.calculator_bg_button)
    }

    override fun styleDeleteButton(btnImage: ImageView, buttonId: Int, bg: FrameLayout) {
        super.styleDeleteButton(btnImage, buttonId, bg)
        btnImage.setImageResource(R.drawable.calculator_right_erase_icon)
        bg.setBackgroundResource(R.drawable.calculator_bg_button)
    }

    override fun styleEqualButton(btnImage: ImageView, buttonId: Int, bg: FrameLayout) {
        super.styleEqualButton(btnImage, buttonId, bg)
        bg.setBackgroundResource(R.drawable.calculator_bg_button_view)
    }

    override fun styleOperatorButton(btnImage: ImageView, buttonId: Int, bg: FrameLayout) {
        super.styleOperatorButton(btnImage, buttonId, bg)
        // Ids not listed map to 0, which clears the image.
        val drawableRes = when (buttonId) {
            R.id.btn_store2 -> R.drawable.calculator_variable_icon
            R.id.btn_plus2 -> R.drawable.calculator_plus_icon
            R.id.btn_minus2 -> R.drawable.calculator_minus_icon
            R.id.btn_multiplication2 -> R.drawable.calculator_multiple_icon
            else -> 0
        }
        btnImage.setImageResource(drawableRes)
        bg.setBackgroundResource(R.drawable.calculator_bg_button)
    }

    override fun styleTextButton(tvBtn: TextView, buttonId: Int, unused: Int) {
        super.styleTextButton(tvBtn, buttonId, unused)
        // The value is in sp.
        tvBtn.setTextSize(20f)
        tvBtn.setBackgroundResource(R.drawable.calculator_bg_button_c)
        tvBtn.setTextColor(ContextCompat.getColorStateList(tvBtn.context, R.color.calculator_text_color_selected))
    }

    override fun styleAltTextButton(tvBtn: TextView, buttonId: Int, unused: Int) {
        super.styleAltTextButton(tvBtn, buttonId, unused)
        tvBtn.setBackgroundResource(R.drawable.calculator_bg_button_c)
        tvBtn.setTextColor(ContextCompat.getColorStateList(tvBtn.context, R.color.calculator_text_color_selected))
    }

    override fun styleAdvancedTextButton(tvBtn: TextView, buttonId: Int, unused: Int) {
        super.styleAdvancedTextButton(tvBtn, buttonId, unused)
        tvBtn.setTextSize(20f)
        tvBtn.setBackgroundResource(R.drawable.calculator_bg_button_c)
        tvBtn.setTextColor(ContextCompat.getColorStateList(tvBtn.context, R.color.calculator_text_color_selected))
    }

    override fun styleNumberButton(tvBtn: TextView, buttonId: Int, unused: Int) {
        super.styleNumberButton(tvBtn, buttonId, unused)
        tvBtn.setTextSize(32f)
        tvBtn.setBackgroundResource(R.drawable.calculator_bg_button_c)
        tvBtn.setTextColor(ContextCompat.getColorStateList(tvBtn.context, 2131100318))
    }

    // Sizes of the expanded keypad that updateButtonFrames blends from: the scale each size has
    // when collapsed, and the full sizes the keypad was given.
    private fun collapsedScale(): Float = 0.8f
    private fun getSlideScale() = collapsedScale()
    private fun getDisabledAlpha() = collapsedScale()
    private fun getFocusScale() = collapsedScale()
    private fun getBounceScale() = collapsedScale()
    private fun getHiddenScale() = collapsedScale()
    private fun getPressScale() = collapsedScale()
    private fun getRevealAlpha() = collapsedScale()
    private fun getSlideAlpha() = collapsedScale()
    private fun getOvershoot() = collapsedScale()
    private fun getRevealScale() = collapsedScale()
    private fun getRowHeight() = getRowCount()
    private fun getMaxAlpha() = getTopRowWidth()
    private fun getRowPadding() = getSpacing()
    private fun getButtonWidth() = getIconSize()
    private fun getButtonMargin() = getIconSize()
    private fun getMinAlpha() = getTopRowCount()
    private fun getLabelOffset() = getPaddingStart()
    private fun getShadowRadius() = getPaddingTop()
    private fun getPressedAlpha() = getPaddingEnd()
    private fun getTextSize() = getPaddingBottom()
}
