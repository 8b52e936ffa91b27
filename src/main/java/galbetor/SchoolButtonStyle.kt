/*
 * Supplies the school look for the calculator keypad: fixed sizes and scales, ripple backgrounds,
 * flat selector icons and color state lists for each kind of key, plus a toggle animation.
 * createToggleAnimator drives a factor between 0 and 1 over 200 ms and hands each frame to
 * applyAnimationFrame. That function resizes every child of the button view between reduced start
 * scales and full size. The toggled flag, read through isToggled, chooses the direction, and this
 * class inverts it through setToggled when the animation ends.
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

class SchoolButtonStyle(context: Context) : ButtonStyle() {
    /**
     * Paddings start at 0 and are returned as they are by the padding getters.
     */
    private var paddingBottom = 0
    private var paddingTop = 0
    private var paddingStart = 0
    private var paddingEnd = 0
    private var iconPadding = 0
    private val bigButtonSize = 90
    private val smallButtonSize = 84
    private val maxHeight = 180
    /**
     * startScale is the smallest width scale and endScale the smallest height scale that
     * applyAnimationFrame reaches at factor 0.
     */
    private val startScale = 0.8f
    private val endScale = 0.71428573f
    /**
     * Base text size for applyAnimationFrame; text reaches exactly this size, in sp, at factor 1.
     */
    private var textSize = 32f

    override fun getBackgroundColorRes(): Int = R.color.cal_btn_bg_google

    override fun getBigButtonSize(): Int = bigButtonSize
    override fun getSmallButtonSize(): Int = smallButtonSize
    override fun getMaxHeight(): Int = maxHeight
    override fun getPaddingTop(): Int = paddingTop
    override fun getPaddingBottom(): Int = paddingBottom
    override fun getPaddingStart(): Int = paddingStart
    override fun getPaddingEnd(): Int = paddingEnd
    override fun getIconPadding(): Int = iconPadding
    override fun getStartScale(): Float = startScale
    override fun getEndScale(): Float = endScale

    /**
     * Builds but does not start the animator set; the caller starts it and its callback receives
     * the finished animation and the new toggled state.
     */
    override fun createToggleAnimator(
        btn: CalculatorButtonsView4,
        onAnimationEnd: (Animator?, Boolean) -> Unit
    ): AnimatorSet {
        // When toggled, the factor runs from 1 down to 0, shrinking toward the start scales;
        // otherwise it runs from 0 up to 1, growing to full size.
        val va = if (isToggled()) {
            ValueAnimator.ofFloat(1f, 0f)
        } else {
            ValueAnimator.ofFloat(0f, 1f)
        }

        // Each frame recomputes every size from the current factor alone, so sizes never depend on
        // earlier frames.
        va.addUpdateListener { applyAnimationFrame(this, btn, it) }

        return AnimatorSet().apply {
            playTogether(mutableListOf<Animator>().apply { add(va) })
            // Set on the AnimatorSet, the 200 ms duration also overrides the child animator's own
            // duration.
            duration = 200
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The flag flips before the callback runs, so the callback sees the new state;
                    // Android also calls onAnimationEnd after a cancel, so a cancelled animation
                    // flips it too.
                    setToggled(!isToggled())
                    onAnimationEnd.invoke(animation, isToggled())
                }
            })
        }
    }

    override fun styleNumberText(view: TextView, newTag: Int, oldTag: Int) {
        // The superclass styling runs first, so the background and text colors set next replace
        // whatever it set for them.
        super.styleNumberText(view, newTag, oldTag)
        view.setBackgroundResource(R.drawable.ripple_cal_btn_num_school)
        val mColor = ContextCompat.getColorStateList(view.context, R.color.text_cal_num_color)
        view.setTextColor(mColor)
    }

    override fun styleOperatorButton(view: ImageView, newTag: Int, bg: FrameLayout) {
        super.styleOperatorButton(view, newTag, bg)
        // Only the four operator tags get an icon; any other tag maps to resource id 0.
        val res = when (newTag) {
            R.id.op_div -> R.drawable.ic_cal_div_selector_flat
            R.id.op_mul -> R.drawable.ic_cal_mul_selector_flat
            R.id.op_sub -> R.drawable.ic_cal_sub_selector_flat
            R.id.op_add -> R.drawable.ic_cal_add_selector_flat
            else -> 0
        }
        view.setImageResource(res)
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_num_school)
    }

    override fun styleEqualsButton(view: ImageView, newTag: Int, bg: FrameLayout) {
        super.styleEqualsButton(view, newTag, bg)
        // Equals gets its own ripple; every other key styled here uses ripple_cal_btn_num_school.
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_equal_school)
    }

    override fun styleFunctionButton(view: ImageView, newTag: Int, bg: FrameLayout) {
        super.styleFunctionButton(view, newTag, bg)
        // Tags other than op_pct, lparen, rparen and clr map to resource id 0.
        val res = when (newTag) {
            R.id.op_pct -> R.drawable.ic_cal_pct_selector_flat
            R.id.lparen -> R.drawable.ic_cal_lparen_selector_flat
            R.id.rparen -> R.drawable.ic_cal_rparen_selector_flat
            R.id.clr -> R.drawable.ic_cal_clr_selector_flat
            else -> 0
        }
        view.setImageResource(res)
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_num_school)
    }

    override fun styleDeleteButton(view: ImageView, newTag: Int, bg: FrameLayout) {
        super.styleDeleteButton(view, newTag, bg)
        view.setImageResource(R.drawable.ic_cal_delete_selector_flat)
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_num_school)
    }

    override fun styleAdvancedText(view: TextView, newTag: Int, oldTag: Int) {
        super.styleAdvancedText(view, newTag, oldTag)
        view.setBackgroundResource(R.drawable.ripple_cal_btn_num_school)
        val mColor = ContextCompat.getColorStateList(view.context, R.color.text_cal_advanced_btn_color)
        view.setTextColor(mColor)
    }

    /**
     * Same background and color as styleAdvancedText; only the superclass call differs.
     */
    override fun styleAdvancedTextSecond(view: TextView, newTag: Int, oldTag: Int) {
        super.styleAdvancedTextSecond(view, newTag, oldTag)
        view.setBackgroundResource(R.drawable.ripple_cal_btn_num_school)
        val mColor = ContextCompat.getColorStateList(view.context, R.color.text_cal_advanced_btn_color)
        view.setTextColor(mColor)
    }

    override fun styleAdvancedTextThird(view: TextView, newTag: Int, oldTag: Int) {
        super.styleAdvancedTextThird(view, newTag, oldTag)
        view.setBackgroundResource(R.drawable.ripple_cal_btn_num_school)
        val mColor = ContextCompat.getColorStateList(view.context, R.color.text_cal_advanced_btn_color)
        view.setTextColor(mColor)
    }

    companion object {
        // Scales button sizes, icon sizes and text size between their start values and full size.
        private fun applyAnimationFrame(
            style: SchoolButtonStyle,
            btn: CalculatorButtonsView4,
            anim: ValueAnimator
        ) = with(style) {
            // The factor comes from the float animator built in createToggleAnimator, so it stays
            // between 0 and 1 in either direction.
            val factor = anim.animatedValue as Float
            // Each scale is start + factor × (1 − start), moving linearly from its start value at
            // factor 0 to exactly 1 at factor 1; with startScale 0.8, a width of 100 becomes 80 at
            // factor 0.
            val bigScale = getStartScale() + factor * (1f - getStartScale())
            val bigSize = (getBigButtonWidth() * bigScale).toInt()
            val smallSize = (getSmallButtonWidth() * bigScale).toInt()
            val normalScale = getEndScale() + factor * (1f - getEndScale())
            // With endScale 0.71428573, a height of 140 becomes 100 at factor 0 and stays 140 at
            // factor 1.
            val heightSize = (getButtonHeight() * normalScale).toInt()
            // Text and icon scales use the same formula, with start values from the inherited
            // getters.
            val textScale = getTextScaleStart() + factor * (1f - getTextScaleStart())
            val scaledTextSize = textSize * textScale
            val bigScaleNow = getBigIconScaleStart() + factor * (1f - getBigIconScaleStart())
            val smallScaleNow = getSmallIconScaleStart() + factor * (1f - getSmallIconScaleStart())
            val bigIconSize = (bigScaleNow * getBigIconSize()).toInt()
            val smallIconSize = (smallScaleNow * getSmallIconSize()).toInt()

            for (i in 0 until btn.childCount) {
                val child = btn.getChildAt(i)

                // Children in bigIconList get the big icon size and any other FrameLayout gets the
                // small one. Either way its first child is taken as the icon, so an empty
                // FrameLayout throws NoSuchElementException.
                if (btn.bigIconList.contains(child)) {
                    val icon = (child as FrameLayout).children.first()
                    val params = icon.layoutParams as FrameLayout.LayoutParams
                    params.apply {
                        width = bigIconSize
                        height = bigIconSize
                    }
                    // Reassigning layoutParams, rather than only mutating them, makes the view
                    // request a new layout.
                    icon.layoutParams = params
                } else if (child is FrameLayout) {
                    val icon = child.children.first()
                    val params = icon.layoutParams as FrameLayout.LayoutParams
                    params.apply {
                        width = smallIconSize
                        height = smallIconSize
                    }
                    icon.layoutParams = params
                }

                // Text size is scaled for every TextView except those in noAnimTextSizeList.
                if (child is TextView && !btn.noAnimTextSizeList.contains(child)) {
                    child.textSize = scaledTextSize
                }

                (child.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    // Indexes below getFirstRowCount get the small width and the rest the big
                    // width; every child gets the same height and must have margin layout params,
                    // or the cast throws ClassCastException.
                    width = if (i < getFirstRowCount()) smallSize else bigSize
                    height = heightSize
                    child.layoutParams = this
                }
            }
        }
    }
}
