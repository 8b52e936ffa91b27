/*
 * Supplies a calculator keypad theme. Each styling hook first calls the inherited version, then
 * sets this theme's background drawable, icon image or text color list on the given button. Image
 * buttons choose their icon by matching the button id against a fixed set. Their background goes
 * on the wrapping frame, while text buttons get it on the view itself. toggleAnimation drives an
 * expand or collapse of the button grid, and the companion helper recomputes every child's size,
 * margins and text size, plus the grid padding, on each frame. The expanded flag read from the
 * base style picks the direction and is flipped only when the animation ends.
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
import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.view.CalculatorButtonsView4

class CalcButtonStyle(context: Context) : ButtonStyle() {

    private val smallSpacing = context.resources.getDimensionPixelSize(dimen.lib_percent_12dp).toFloat()
    private val largeSpacing = context.resources.getDimensionPixelSize(dimen.lib_percent_16dp).toFloat()

    /**
     * Full text size, used as the fraction-1 end of the text size interpolation; assigning a Float
     * to TextView.textSize sets it in scaled pixels.
     */
    private var textSize = 32.toFloat()

    /**
     * Yields a color resource id, not a resolved ARGB value.
     */
    override val buttonBackgroundColor: Int get() {
        return R.color.cal_btn_bg_google
    }

    override fun styleImageButton(view: ImageView, index: Int, bg: FrameLayout) {
        super.styleImageButton(view, index, bg)
        // Only the percent, left parenthesis, right parenthesis and clear ids get an icon here;
        // any other id falls back to 0.
        view.setImageResource(
            when (index) {
                R.id.op_pct -> {
                    R.drawable.ic_cal_pct_selector_flat
                }

                R.id.lparen -> {
                    R.drawable.ic_cal_lparen_selector_flat
                }

                R.id.rparen -> {
                    R.drawable.ic_cal_rparen_selector_flat
                }

                R.id.clr -> {
                    R.drawable.ic_cal_clr_selector_flat
                }

                else -> 0
            }
        )
        bg.setBackgroundResource(R.drawable.sel_btn_microrealistic)
    }

    override fun styleTextButton(view: TextView, index: Int, style: Int) {
        super.styleTextButton(view, index, style)
        view.setBackgroundResource(R.drawable.sel_btn_microrealistic)
        view.setTextColor(
            ContextCompat.getColorStateList(view.context, R.color.text_cal_advanced_btn_color)
        )
    }

    override fun styleAltTextButton(view: TextView, index: Int, style: Int) {
        super.styleAltTextButton(view, index, style)
        view.setBackgroundResource(R.drawable.sel_btn_microrealistic)
        view.setTextColor(
            ContextCompat.getColorStateList(view.context, R.color.text_cal_advanced_btn_color)
        )
    }

    override fun styleToggleTextButton(view: TextView, index: Int, style: Int) {
        super.styleToggleTextButton(view, index, style)
        // Toggle buttons share the advanced text color list with the plain and alt text buttons
        // and differ only in their background drawable.
        view.setBackgroundResource(R.drawable.sel_btn_microrealistic_toggle)
        view.setTextColor(
            ContextCompat.getColorStateList(view.context, R.color.text_cal_advanced_btn_color)
        )
    }

    override fun styleNumberButton(view: TextView, index: Int, style: Int) {
        super.styleNumberButton(view, index, style)
        view.setBackgroundResource(R.drawable.sel_btn_microrealistic)
        // Number buttons are the only text buttons given the number color list instead of the
        // advanced one.
        view.setTextColor(
            ContextCompat.getColorStateList(view.context, R.color.text_cal_num_color)
        )
    }

    override fun styleEqualButton(view: ImageView, index: Int, bg: FrameLayout) {
        super.styleEqualButton(view, index, bg)
        // Only the frame background is replaced here; the icon is whatever the inherited call
        // leaves.
        bg.setBackgroundResource(R.drawable.sel_btn_microrealistic_equals)
    }

    override fun styleDeleteButton(view: ImageView, index: Int, bg: FrameLayout) {
        super.styleDeleteButton(view, index, bg)
        view.setImageResource(R.drawable.ic_cal_delete_selector_flat)
        bg.setBackgroundResource(R.drawable.sel_btn_microrealistic)
    }

    override fun styleOperatorButton(view: ImageView, index: Int, bg: FrameLayout) {
        super.styleOperatorButton(view, index, bg)
        // Only divide, multiply, subtract and add get an icon; any other id falls back to 0.
        view.setImageResource(
            when (index) {
                R.id.op_div -> {
                    R.drawable.ic_cal_div_selector_flat
                }

                R.id.op_mul -> {
                    R.drawable.ic_cal_mul_selector_flat
                }

                R.id.op_sub -> {
                    R.drawable.ic_cal_sub_selector_flat
                }

                R.id.op_add -> {
                    R.drawable.ic_cal_add_selector_flat
                }

                else -> 0
            }
        )
        bg.setBackgroundResource(R.drawable.sel_btn_microrealistic)

    }

    override fun toggleAnimation(
        btn: CalculatorButtonsView4,
        onAnimationEnd: (Animator, Boolean) -> kotlin.Unit
    ): AnimatorSet {

        // When expanded, the fraction runs from 1 down to 0, shrinking toward the scaled sizes;
        // when collapsed, it runs from 0 up to 1.
        val startValue = if (isExpanded()) 1.0f else 0.0f
        val endValue = if (isExpanded()) 0.0f else 1.0f

        val animator = ValueAnimator.ofFloat(startValue, endValue).apply {
            addUpdateListener {
                applyAnimationFrame(this@CalcButtonStyle, btn, it)
            }
        }

        val animatorList = listOf(animator)
        return AnimatorSet().apply {
            playTogether(animatorList)
            // The set's duration of 200 ms is applied to the single value animator it plays.
            duration = 200L
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The flag flips only here, so isExpanded() still reports the old state on
                    // every frame. Android also delivers onAnimationEnd after a cancel, so the
                    // flag flips then too. The callback receives the new state: starting expanded,
                    // it gets false.
                    setExpanded(!isExpanded())
                    onAnimationEnd.invoke(animation, isExpanded())
                }
            })
        }
    }

    companion object {
        // Interpolates each size between its scaled value (fraction 0) and its full value (fraction 1).
        private fun applyAnimationFrame(
            style: CalcButtonStyle,
            view: CalculatorButtonsView4,
            animation: ValueAnimator
        ) {
            // The cast holds because the animator was built with ofFloat.
            val fraction = animation.animatedValue as Float

            // Each parameter is (scale + (1 - scale) * fraction) * full value. For example,
            // widthScale 0.5, buttonSize 100 and fraction 0.5 give (0.5 + 0.25) * 100 = 75 pixels.
            val widthParam =
                (style.widthScale() + (1 - style.widthScale()) * fraction) * style.buttonSize()
            val leadingWidthParam =
                (style.widthScale() + (1 - style.widthScale()) * fraction) * style.leadingButtonWidth()
            val heightParam =
                (style.heightScale() + (1 - style.heightScale()) * fraction) * style.buttonSize()
            val marginParam =
                (style.marginScale() + (1 - style.marginScale()) * fraction) * style.buttonMargin()
            val textSizeParam =
                (style.textSizeScale() + (1 - style.textSizeScale()) * fraction) * style.textSize

            val innerSizeParam =
                (style.iconScale() + (1 - style.iconScale()) * fraction) * style.iconSize()
            val iconSizeParam =
                (style.bigIconScale() + (1 - style.bigIconScale()) * fraction) * style.bigIconSize()

            for (index in 0 until view.childCount) {
                val child = view.getChildAt(index)
                // Children in bigIconList must be FrameLayouts with at least one child, because
                // first() throws on an empty frame. Their first child is sized as a big icon.
                if (view.bigIconList.contains(child)) {
                    val imageView = (child as FrameLayout).children.first()
                    val imageLp = imageView.layoutParams as FrameLayout.LayoutParams
                    imageLp.apply {
                        width = iconSizeParam.toInt()
                        height = iconSizeParam.toInt()
                    }
                    imageView.layoutParams = imageLp
                } else if (child is FrameLayout) {
                    val imageView = child.children.first()
                    val imageLp = imageView.layoutParams as FrameLayout.LayoutParams
                    imageLp.apply {
                        width = innerSizeParam.toInt()
                        height = innerSizeParam.toInt()
                    }

                    imageView.layoutParams = imageLp
                }
                // TextViews listed in noAnimTextSizeList keep their text size; every other
                // TextView follows the interpolated value.
                if (child is TextView && !view.noAnimTextSizeList.contains(child)) {
                    child.textSize = textSizeParam
                }
                // The cast fails unless every child's layout params are MarginLayoutParams.
                val lp = child.layoutParams as ViewGroup.MarginLayoutParams
                lp.apply {
                    // The first leadingButtonCount children use the leading width; the rest use
                    // the normal button width.
                    val width = if (index < style.leadingButtonCount()) {
                        leadingWidthParam
                    } else {
                        widthParam
                    }
                    this.width = width.toInt()
                    this.height = heightParam.toInt()
                    // Only the right and bottom margins are set, and left and top are zero, so
                    // each gap between neighbours comes from one side.
                    this.setMargins(0, 0, marginParam.toInt(), marginParam.toInt())
                }
                // Reassigning layoutParams makes the view request a new layout, which applies the
                // changed sizes.
                child.layoutParams = lp
            }

            // The grid padding is interpolated with the same formula as the button sizes, one
            // scale per side.
            val fillLeftParam =
                (style.paddingLeftScale() + (1 - style.paddingLeftScale()) * fraction) * style.paddingLeft()
            val fillRightParam =
                (style.paddingRightScale() + (1 - style.paddingRightScale()) * fraction) * style.paddingRight()
            val fillTopParam =
                (style.paddingTopScale() + (1 - style.paddingTopScale()) * fraction) * style.paddingTop()
            val fillBottomParam =
                (style.paddingBottomScale() + (1 - style.paddingBottomScale()) * fraction) * style.paddingBottom()

            view.setPadding(
                fillLeftParam.toInt(), fillTopParam.toInt(),
                fillRightParam.toInt(), fillBottomParam.toInt()
            )
        }
    }
}
