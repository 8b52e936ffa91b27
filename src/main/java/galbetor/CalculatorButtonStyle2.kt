/*
 * Styles calculator buttons with fixed text sizes, ripple backgrounds, color state lists and
 * per-id icons. It also builds the animation that enlarges or restores the buttons panel. Each
 * style method lets the base ButtonStyle apply its settings first and then overwrites them, so
 * these values are the ones that take effect. toggleAnimation only builds and returns the
 * AnimatorSet, so the caller must start it. The passed callback learns the direction when the
 * animation ends.
 */
package galbetor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.view.CalculatorButtonsView4

class CalculatorButtonStyle2(context: Context) : ButtonStyle() {

    private var textSize: Float = 32f
    private var lastView: CalculatorButtonsView4? = null

    override fun toggleAnimation(
        btn: CalculatorButtonsView4,
        onAnimationEnd: (Animator, Boolean) -> kotlin.Unit
    ): AnimatorSet {
        // Keeps the last animated panel, and nothing else in this class reads it.
        this.lastView = btn

        // These are a fifth of the width and a seventh of the height above bottomMargin. For
        // example, a 1000 by 1400 panel with bottomMargin 0 gives 200 and 200.
        val childWidthTarget = btn.measuredWidth / 5f
        val childHeightTarget = (btn.measuredHeight - btn.bottomMargin) / 7

        // Translation applied while the panel is enlarged
        val translationX = (0f - childWidthTarget * 1.25f) / 2f
        // With the 200 and 200 example, translationX is -(200*1.25)/2 = -125 and translationY is
        // -(200*2*1.4)/2 = -280. This moves the panel up and left as it grows.
        val translationY = (0f - childHeightTarget * 2 * 1.4f + btn.bottomMargin) / 2f

        val expanding: Boolean
        val animators: MutableList<Animator> = ArrayList()
        // This is an exact comparison, so only a panel at scale 1 expands. Any other scaleX,
        // including one caught mid-animation, takes the collapse branch, which starts from the
        // full 1.25 and 1.4 values.
        if (btn.scaleX == 1f) {
            expanding = true
            animators.add(
                ObjectAnimator.ofFloat(
                    btn, "scaleX", 1f, 1.25f
                )
            )
            animators.add(
                ObjectAnimator.ofFloat(
                    btn, "scaleY", 1f, 1.4f
                )
            )
            animators.add(
                ObjectAnimator.ofFloat(
                    btn,
                    "translationX",
                    0f,
                    translationX
                )
            )
            animators.add(
                ObjectAnimator.ofFloat(
                    btn,
                    "translationY",
                    0f,
                    translationY
                )
            )
            // While the panel grows, each child's vertical scale shrinks below 1, and its scaleX
            // animator holds it at 1.
            for (i in 0 until btn.childCount) {
                animators.add(ObjectAnimator.ofFloat(btn[i], "scaleX", 1f, 1f))
                animators.add(
                    ObjectAnimator.ofFloat(
                        btn[i],
                        "scaleY",
                        1f,
                        0.8928572f
                    )
                )
            }
        } else {
            animators.add(
                ObjectAnimator.ofFloat(
                    btn, "scaleX", 1.25f, 1f
                )
            )
            animators.add(
                ObjectAnimator.ofFloat(
                    btn, "scaleY", 1.4f, 1f
                )
            )
            animators.add(
                ObjectAnimator.ofFloat(
                    btn,
                    "translationX",
                    translationX,
                    0f
                )
            )
            animators.add(
                ObjectAnimator.ofFloat(
                    btn,
                    "translationY",
                    translationY,
                    0f
                )
            )
            // Reverses the child scaling set up in the expand branch.
            for (i in 0 until btn.childCount) {
                animators.add(
                    ObjectAnimator.ofFloat(
                        btn[i],
                        "scaleX",
                        1f,
                        1f
                    )
                )
                animators.add(
                    ObjectAnimator.ofFloat(
                        btn[i],
                        "scaleY",
                        0.8928572f,
                        1f
                    )
                )
            }
            expanding = false
        }

        // All collected animators run in parallel for 300 ms. The listener carries the direction
        // chosen above to onAnimationEnd.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animators)
        animatorSet.duration = 300L
        animatorSet.addListener(
            AnimationEndListener(
                onAnimationEnd,
                expanding
            )
        )
        return animatorSet
    }

    override fun styleNumberButton(view: TextView, buttonId: Int, buttonIndex: Int) {
        super.styleNumberButton(view, buttonId, buttonIndex)

        // Set after the super call, so this size replaces whatever the base style applied.
        view.textSize = 26f
        view.setBackgroundResource(R.drawable.ripple_cal_btn_num)
        view.setTextColor(
            ContextCompat.getColorStateList(view.context, R.color.text_cal_num_color)
        )
    }

    override fun styleOperatorButton(view: ImageView, buttonId: Int, bg: FrameLayout) {
        super.styleOperatorButton(view, buttonId, bg)

        // Ids other than the four operator buttons fall back to resource 0.
        view.setImageResource(
            if (buttonId == R.id.op_div) R.drawable.ic_cal_div_selector_default else if (buttonId == R.id.op_mul) R.drawable.ic_cal_mul_selector_default else if (buttonId == R.id.op_sub) R.drawable.ic_cal_sub_selector_default else if (buttonId == R.id.op_add) R.drawable.ic_cal_add_selector_default else 0
        )
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_num)
    }

    override fun styleEqualButton(view: ImageView, id: Int, bg: FrameLayout) {
        super.styleEqualButton(view, id, bg)

        bg.setBackgroundResource(R.drawable.ripple_cal_btn_equal)
    }

    override fun styleAdvancedTextButton(view: TextView, id: Int, index: Int) {
        super.styleAdvancedTextButton(view, id, index)

        view.textSize = 20f
        view.setBackgroundResource(R.drawable.ripple_cal_btn_num)
        view.setTextColor(
            ContextCompat.getColorStateList(view.context, R.color.text_cal_advanced_btn_color)
        )
    }

    /**
     * Applies the same size, background and color as styleAdvancedTextButton.
     */
    override fun styleTextButton(view: TextView, id: Int, index: Int) {
        super.styleTextButton(view, id, index)

        view.textSize = 20f
        view.setBackgroundResource(R.drawable.ripple_cal_btn_num)
        view.setTextColor(
            ContextCompat.getColorStateList(view.context, R.color.text_cal_advanced_btn_color)
        )
    }

    override fun styleImageButton(view: ImageView, id: Int, bg: FrameLayout) {
        super.styleImageButton(view, id, bg)

        // Ids other than percent, the two parentheses and clear fall back to resource 0.
        view.setImageResource(
            if (id == R.id.op_pct) R.drawable.ic_cal_pct_selector_default else if (id == R.id.lparen) R.drawable.ic_cal_lparen_selector_default else if (id == R.id.rparen) R.drawable.ic_cal_rparen_selector_default else if (id == R.id.clr) R.drawable.ic_cal_clr_selector_default else 0
        )
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_num)
    }

    override fun styleDeleteButton(view: ImageView, id: Int, bg: FrameLayout) {
        super.styleDeleteButton(view, id, bg)
        view.setImageResource(R.drawable.ic_cal_delete_selector_default)
        bg.setBackgroundResource(R.drawable.ripple_cal_btn_num)
    }

    /**
     * Both properties return resource ids rather than resolved values: a drawable id here and a
     * color id below.
     */
    override val displayBackground: Int
        get() = R.drawable.cal_display_bg_default
    override val buttonBackgroundColor: Int
        get() = R.color.cal_btn_bg

    /**
     * Forwards only the end event, together with the direction flag fixed when the set was built.
     * The other AnimatorListenerAdapter callbacks stay empty.
     */
    class AnimationEndListener(
        private val onEnd: (Animator, Boolean) -> kotlin.Unit,
        private val expanding: Boolean
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd(animation, expanding)
        }
    }
}
