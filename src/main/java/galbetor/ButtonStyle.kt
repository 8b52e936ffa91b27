package galbetor

import android.animation.AnimatorSet
import android.animation.Animator
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.view.CalculatorButtonsView4

/**
 * Base of the calculator keypad styles (one per theme, chosen in CalculatorButtonsView4). It
 * holds the keypad's sizes, which the keypad scales from a 360-wide design to its real width, and
 * the common part of styling each kind of key: label, id and text size. A style adds its
 * backgrounds, icons and colours by overriding the style* methods and calling super first, and
 * builds the animation between the normal and the expanded (scientific) keypad.
 */
abstract class ButtonStyle {

    private var paddingStart = 0
    private var paddingEnd = 0
    private var cellSize = 0
    private var rowHeight = 0
    private var gap = 0
    private var wideSize = 0
    private var textSizePx = 0
    private var iconSize = 0
    private var minRowHeight = 0
    private var minColumnWidth = 0
    private var expanded = false

    /** Resource id of the display's background drawable. */
    open val displayBackground: Int
        get() = R.drawable.cal_display_bg_default

    /** Resource id of the keypad's background colour. */
    open val buttonBackgroundColor: Int
        get() = R.color.cal_btn_bg

    // Design sizes at a keypad width of 360.
    open fun getBasePaddingStart(): Int = 12
    open fun getBasePaddingEnd(): Int = 12
    open fun getBaseCellWidth(): Int = 64
    open fun getBaseButtonHeight(): Int = 56
    open fun getBaseTextSize(): Int = 26
    open fun getBaseIconSize(): Int = 24
    open fun getBaseGap(): Int = 8
    open fun getBaseWideSize(): Int = 140
    open fun getBaseRatio(): Float = 1f

    fun getPaddingStart(): Int = paddingStart
    fun setPaddingStart(v: Int) { paddingStart = v }
    fun getPaddingEnd(): Int = paddingEnd
    fun setPaddingEnd(v: Int) { paddingEnd = v }
    open fun getPaddingTop(): Int = gap
    open fun getPaddingBottom(): Int = gap
    fun getCellSize(): Int = cellSize
    fun setCellWidth(v: Int) { cellSize = v }

    /** Height of one key. */
    fun getRowCount(): Int = maxOf(rowHeight, minRowHeight)
    fun setButtonHeight(v: Int) { rowHeight = v }
    fun getSpacing(): Int = gap
    fun setGap(v: Int) { gap = v }

    /** Width of each key of the top (toggle) row. */
    fun getTopRowWidth(): Int = maxOf(wideSize, minColumnWidth)
    fun setWideSize(v: Int) { wideSize = v }
    fun setTextSize(v: Int) { textSizePx = v }
    fun getIconSize(): Int = iconSize
    fun setIconSize(v: Int) { iconSize = v }
    fun setMinRowHeight(v: Int) { minRowHeight = v }
    fun setMinColumnWidth(v: Int) { minColumnWidth = v }
    open fun getTopRowCount(): Int = 2
    open fun getColumnCount(): Int = 5

    // What the keypad animations blend between: each size runs from its collapsed share (the
    // *Scale values) to the full size the keypad was given.
    open fun widthScale(): Float = COLLAPSED_SCALE
    open fun heightScale(): Float = COLLAPSED_SCALE
    open fun marginScale(): Float = COLLAPSED_SCALE
    open fun textSizeScale(): Float = COLLAPSED_SCALE
    open fun iconScale(): Float = COLLAPSED_SCALE
    open fun bigIconScale(): Float = COLLAPSED_SCALE
    open fun paddingLeftScale(): Float = COLLAPSED_SCALE
    open fun paddingRightScale(): Float = COLLAPSED_SCALE
    open fun paddingTopScale(): Float = COLLAPSED_SCALE
    open fun paddingBottomScale(): Float = COLLAPSED_SCALE
    fun buttonSize(): Int = cellSize
    fun leadingButtonWidth(): Int = getTopRowWidth()
    fun leadingButtonCount(): Int = getTopRowCount()
    fun buttonMargin(): Int = gap
    fun iconSize(): Int = iconSize
    fun bigIconSize(): Int = iconSize * 5 / 4
    fun paddingLeft(): Int = paddingStart
    fun paddingRight(): Int = paddingEnd
    fun paddingTop(): Int = getPaddingTop()
    fun paddingBottom(): Int = getPaddingBottom()

    /** True while the keypad shows its expanded (scientific) layout. */
    fun isExpanded(): Boolean = expanded
    fun setExpanded(value: Boolean) { expanded = value }

    /** The keypad is in its normal, not expanded, layout. */
    fun isDefaultStyle(): Boolean = !expanded

    private fun styleText(view: TextView, labelRes: Int, id: Int) {
        view.setText(labelRes)
        view.id = id
        view.gravity = Gravity.CENTER
        view.isAllCaps = false
        view.includeFontPadding = false
    }

    private fun styleImage(view: ImageView, id: Int, bg: FrameLayout) {
        view.id = id
        view.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /** The INV and DEG/RAD toggles. */
    open fun styleToggleTextButton(view: TextView, labelRes: Int, id: Int) {
        styleAdvancedTextButton(view, labelRes, id)
    }

    /** Common part of the toggle keys; styles that give toggles their own look override it. */
    open fun styleAdvancedTextButton(view: TextView, labelRes: Int, id: Int) = styleText(view, labelRes, id)

    /** Function and constant keys (sin, ln, π, x², ...). */
    open fun styleTextButton(view: TextView, labelRes: Int, id: Int) = styleText(view, labelRes, id)

    /** The inverse functions shown in INV mode. */
    open fun styleAltTextButton(view: TextView, labelRes: Int, id: Int) = styleText(view, labelRes, id)

    /** Digits and the decimal point. */
    open fun styleNumberButton(view: TextView, labelRes: Int, id: Int) = styleText(view, labelRes, id)

    /** Percent, parentheses and clear. */
    open fun styleImageButton(view: ImageView, id: Int, bg: FrameLayout) = styleImage(view, id, bg)

    open fun styleDeleteButton(view: ImageView, id: Int, bg: FrameLayout) = styleImage(view, id, bg)

    /** ÷ × − +. */
    open fun styleOperatorButton(view: ImageView, id: Int, bg: FrameLayout) = styleImage(view, id, bg)

    open fun styleEqualButton(view: ImageView, id: Int, bg: FrameLayout) = styleImage(view, id, bg)

    /**
     * Builds (does not start) the switch between the normal and the expanded keypad. onEnd gets
     * the animator and whether the keypad is now expanded.
     */
    open fun toggleAnimation(btn: CalculatorButtonsView4, onEnd: (Animator, Boolean) -> kotlin.Unit): AnimatorSet? = null

    companion object {
        private const val COLLAPSED_SCALE = 0.8f
    }
}
