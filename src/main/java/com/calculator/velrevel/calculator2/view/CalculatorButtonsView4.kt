/*
 * Builds a calculator keypad as a custom ViewGroup: init creates every button in a fixed order,
 * has the theme-chosen ButtonStyle style each one, and adds it as a child, with icon buttons
 * wrapped in a TouchBlockingFrameLayout. Measuring and layout then split on the style. With
 * CalculatorButtonStyle2 the view derives square cells from its own size, places children on a 5
 * by 7 grid and, on the first pass, scales itself up once. With any other style it scales the
 * style's base sizes to the width once, gives each child MarginLayoutParams and stacks children
 * from the bottom-right corner. Both paths depend on the child order set in init and on onMeasure
 * running before onLayout.
 */
package com.calculator.velrevel.calculator2.view

import galbetor.ButtonStyle
import galbetor.CalcButtonStyle
import galbetor.CalculatorButtonStyle
import galbetor.CalculatorButtonStyle2
import galbetor.CalculatorButtonStyle3
import galbetor.CalculatorButtonStyle4
import galbetor.CalculatorPrefs
import galbetor.FlatButtonStyler
import galbetor.TouchBlockingFrameLayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.R

/**
 * Calculator keypad. The button style is picked from the saved theme; the default style
 * lays the buttons out on a fixed grid of square cells, the other styles row by row.
 */
class CalculatorButtonsView4(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Lets XML inflation, which passes only a Context and an AttributeSet, reach the primary
     * constructor with no default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Used only on the CalculatorButtonStyle2 path: 7 rows, the first holding the two toggles, and
     * 5 columns, which fit the 32 children that start out visible (2 + 6 × 5).
     */
    private val rowCount = 7
    private val columnCount = 5

    /**
     * Pixels kept free below the grid: subtracted from the measured height before it is split into
     * rows, and added back in the first-layout translation.
     */
    val bottomMargin: Int = resources.getDimensionPixelSize(dimen.lib_percent_10dp)

    /**
     * Cleared by applyInitialScale so the scale and translation happen on one layout pass only;
     * setFirst can arm it again.
     */
    private var firstLayout = true
    /**
     * Built on the first read of styleManager, which is the first statement of init, so the theme
     * is looked up once per view instance.
     */
    private val styleManagerLazy = lazy { createStyleManager(context) }

    /**
     * On the grid path: one gap before the first toggle, two between the toggles, and two taken
     * from each half-width when sizing them.
     */
    private val smallGap: Int = resources.getDimensionPixelSize(dimen.lib_percent_4dp)

    /**
     * Width of each toggle on the grid path; written by onMeasure, read by onLayout.
     */
    private var topRowWidth: Int = 0

    /**
     * The smaller of the column width and the row height, so cells stay square whichever dimension
     * is tighter.
     */
    private var cellSize: Int = 0

    /**
     * Half the spare height between a row and its cell; each row adds it twice, above and below,
     * which centres cells vertically.
     */
    private var cellOffsetY: Int = 0

    private var cellOffsetX: Int = 0

    /**
     * Guards the one-time scaling in onMeasure on the non-grid path; after it is set, later passes
     * reuse the sizes computed for the first width even if the width changes.
     */
    private var sizeApplied: Boolean = false

    var toggleInv: TextView

    var toggleMode: TextView

    var funSin: TextView

    var funArcsin: TextView

    var funCos: TextView

    var funArccos: TextView

    var funTan: TextView

    var funArctan: TextView

    var funLn: TextView

    var funExp: TextView

    var funLog: TextView

    var fun10pow: TextView

    var opPow: TextView

    var pctBg: TouchBlockingFrameLayout

    var opPct: ImageView

    var lparenBg: TouchBlockingFrameLayout

    var lparen: ImageView

    var rparenBg: TouchBlockingFrameLayout

    var rparen: ImageView

    var delBg: TouchBlockingFrameLayout

    private var del: ImageView

    var clrBg: TouchBlockingFrameLayout

    var clr: ImageView

    var opFact: TextView

    var digit_7: TextView

    var digit_8: TextView

    var digit_9: TextView

    var divBg: TouchBlockingFrameLayout

    var opDiv: ImageView

    var opSqrt: TextView

    var opSqr: TextView

    var digit_4: TextView

    var digit_5: TextView

    var digit_6: TextView

    var mulBg: TouchBlockingFrameLayout

    var opMul: ImageView

    var constPi: TextView

    var digit_1: TextView

    var digit_2: TextView

    var digit_3: TextView

    var subBg: TouchBlockingFrameLayout

    var opSub: ImageView

    var constE: TextView

    var digit_0: TextView

    var decPoint: TextView

    var eqBg: TouchBlockingFrameLayout

    var eq: ImageView

    var addBg: TouchBlockingFrameLayout

    var opAdd: ImageView

    /**
     * Text buttons other than the digits and the decimal point, collected once at the end of init.
     */
    val noAnimTextSizeList: List<TextView>

    /**
     * Holds the frames, not the icons inside them, of the percent, parenthesis and delete buttons.
     */
    val bigIconList: List<TouchBlockingFrameLayout>

    val styleManager: ButtonStyle
        get() = styleManagerLazy.value

    /**
     * Gives every child MarginLayoutParams from the style: the first getTopRowCount() children get
     * the top-row width, the rest the cell size; all take getRowCount() as height and getSpacing()
     * as right and bottom margin. onMeasure measures from these params and onLayout reads their
     * margins.
     */
    private fun layoutChildren() {
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            val lp = if (i < styleManager.getTopRowCount()) {
                MarginLayoutParams(styleManager.getTopRowWidth(), styleManager.getRowCount())
            } else {
                MarginLayoutParams(styleManager.getCellSize(), styleManager.getRowCount())
            }
            lp.setMargins(0, 0, styleManager.getSpacing(), styleManager.getSpacing())
            v.layoutParams = lp
        }
    }

    /**
     * Example at 1000 × 1440 px with bottomMargin 40: cellW 200, cellH (1440 − 40) / 7 = 200,
     * translationX −250 / 2 = −125, translationY (−560 + 40) / 2 = −260.
     */
    private fun applyInitialScale() {
        if (firstLayout) {
            firstLayout = false
            val cellW = measuredWidth / columnCount
            val cellH = (measuredHeight - bottomMargin) / rowCount
            setScaleX(1.25f)
            setScaleY(1.4f)
            setTranslationX((0f - cellW * 1.25f) / 2f)
            setTranslationY((0f - cellH * 2 * 1.4f + bottomMargin) / 2f)

            // 0.8928572 is 1.25 / 1.4, so under the parent's 1.4 vertical scale each child ends up
            // scaled 1.25 in both directions and is not stretched.
            for (i in 0 until childCount) {
                getChildAt(i).scaleX = 1f
                getChildAt(i).scaleY = 0.8928572f
            }
        }
    }

    /**
     * Centres the icon at its own size inside its frame, so the frame, which is the child this
     * view measures and places, sets the button's bounds.
     */
    private fun centeredLayoutParams() = FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
    ).apply {
        gravity = Gravity.CENTER
    }

    /**
     * The order of addView calls matters: the grid path treats indices 0 and 1 as the toggles and
     * fills the rest row by row, and the other path places children backwards from the last one.
     * Adding, removing or moving a button shifts every later position.
     */
    init {
        // buttonBackgroundColor is a color resource id, resolved here against the context.
        setBackgroundColor(ContextCompat.getColor(context, styleManager.buttonBackgroundColor))
        toggleInv = TextView(getContext()).apply {
            styleManager.styleToggleTextButton(this, R.string.inv, R.id.toggle_inv)
            addView(this)
        }
        toggleMode = TextView(getContext()).apply {
            styleManager.styleToggleTextButton(this, R.string.mode_deg, R.id.toggle_mode)
            addView(this)
        }
        funSin = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.fun_sin, R.id.fun_sin)
            addView(this)
        }
        // Starts GONE yet stays a child and keeps its index; on the grid path it is laid out but
        // does not advance the column, and the non-grid path skips it.
        funArcsin = TextView(getContext()).apply {
            styleManager.styleAltTextButton(this, R.string.fun_arcsin, R.id.fun_arcsin)
            setVisibility(GONE)
            addView(this)
        }
        funCos = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.fun_cos, R.id.fun_cos)
            addView(this)
        }
        funArccos = TextView(getContext()).apply {
            styleManager.styleAltTextButton(this, R.string.fun_arccos, R.id.fun_arccos)
            setVisibility(GONE)
            addView(this)
        }
        funTan = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.fun_tan, R.id.fun_tan)
            addView(this)
        }
        funArctan = TextView(getContext()).apply {
            styleManager.styleAltTextButton(this, R.string.fun_arctan, R.id.fun_arctan)
            setVisibility(GONE)
            addView(this)
        }
        funLn = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.fun_ln, R.id.fun_ln)
            addView(this)
        }
        funExp = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.fun_exp, R.id.fun_exp)
            setVisibility(GONE)
            addView(this)
        }
        funLog = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.fun_log, R.id.fun_log)
            addView(this)
        }
        fun10pow = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.fun_10pow, R.id.fun_10pow)
            setVisibility(GONE)
            addView(this)
        }
        opPow = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.op_pow, R.id.op_pow)
            addView(this)
        }
        // Icon buttons are two views: the ImageView is styled together with its frame, and only
        // the frame is added here, so layout positions the frame.
        pctBg = TouchBlockingFrameLayout(getContext()).apply { id = R.id.pctBg }
        opPct = ImageView(getContext()).apply {
            contentDescription = context.getString(R.string.op_pct)
        }.also { styleManager.styleImageButton(it, R.id.op_pct, pctBg) }
        pctBg.addView(opPct, centeredLayoutParams())
        addView(pctBg)

        lparenBg = TouchBlockingFrameLayout(getContext()).apply { id = R.id.lparenBg }
        lparen = ImageView(getContext()).apply {
            contentDescription = context.getString(R.string.lparen)
        }.also { styleManager.styleImageButton(it, R.id.lparen, lparenBg) }
        lparenBg.addView(lparen, centeredLayoutParams())
        addView(lparenBg)

        rparenBg = TouchBlockingFrameLayout(getContext()).apply { id = R.id.rparenBg }
        rparen = ImageView(getContext()).apply {
            contentDescription = context.getString(R.string.rparen)
        }.also { styleManager.styleImageButton(it, R.id.rparen, rparenBg) }
        rparenBg.addView(rparen, centeredLayoutParams())
        addView(rparenBg)

        delBg = TouchBlockingFrameLayout(getContext()).apply { id = R.id.delBg }
        del = ImageView(getContext()).also { styleManager.styleDeleteButton(it, R.id.del, delBg) }
        delBg.addView(del, centeredLayoutParams())
        addView(delBg)

        // Starts GONE, so it takes no grid cell until shown.
        clrBg = TouchBlockingFrameLayout(getContext()).apply { id = R.id.clrBg; setVisibility(GONE) }
        clr = ImageView(getContext()).apply {
            contentDescription = context.getString(R.string.clr)
        }.also { styleManager.styleImageButton(it, R.id.clr, clrBg) }
        clrBg.addView(clr, centeredLayoutParams())
        addView(clrBg)

        opFact = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.op_fact, R.id.op_fact)
            addView(this)
        }
        digit_7 = TextView(getContext()).apply {
            styleManager.styleNumberButton(this, R.string.digit_7, R.id.digit_7)
            addView(this)
        }
        digit_8 = TextView(getContext()).apply {
            styleManager.styleNumberButton(this, R.string.digit_8, R.id.digit_8)
            addView(this)
        }
        digit_9 = TextView(getContext()).apply {
            styleManager.styleNumberButton(this, R.string.digit_9, R.id.digit_9)
            addView(this)
        }
        divBg = TouchBlockingFrameLayout(getContext()).apply { id = R.id.divBg }
        opDiv = ImageView(getContext()).apply {
            contentDescription = context.getString(R.string.op_div)
        }.also { styleManager.styleOperatorButton(it, R.id.op_div, divBg) }
        divBg.addView(opDiv, centeredLayoutParams())
        addView(divBg)

        opSqrt = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.op_sqrt, R.id.op_sqrt)
            addView(this)
        }
        opSqr = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.op_sqr, R.id.op_sqr)
            setVisibility(GONE)
            addView(this)
        }
        digit_4 = TextView(getContext()).apply {
            styleManager.styleNumberButton(this, R.string.digit_4, R.id.digit_4)
            addView(this)
        }
        digit_5 = TextView(getContext()).apply {
            styleManager.styleNumberButton(this, R.string.digit_5, R.id.digit_5)
            addView(this)
        }
        digit_6 = TextView(getContext()).apply {
            styleManager.styleNumberButton(this, R.string.digit_6, R.id.digit_6)
            addView(this)
        }
        mulBg = TouchBlockingFrameLayout(getContext()).apply { id = R.id.mulBg }
        opMul = ImageView(getContext()).apply {
            contentDescription = context.getString(R.string.op_mul)
        }.also { styleManager.styleOperatorButton(it, R.id.op_mul, mulBg) }
        mulBg.addView(opMul, centeredLayoutParams())
        addView(mulBg)

        constPi = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.const_pi, R.id.const_pi)
            addView(this)
        }
        digit_1 = TextView(getContext()).apply {
            styleManager.styleNumberButton(this, R.string.digit_1, R.id.digit_1)
            addView(this)
        }
        digit_2 = TextView(getContext()).apply {
            styleManager.styleNumberButton(this, R.string.digit_2, R.id.digit_2)
            addView(this)
        }
        digit_3 = TextView(getContext()).apply {
            styleManager.styleNumberButton(this, R.string.digit_3, R.id.digit_3)
            addView(this)
        }
        subBg = TouchBlockingFrameLayout(getContext()).apply { id = R.id.subBg }
        opSub = ImageView(getContext()).apply {
            contentDescription = context.getString(R.string.op_sub)
        }.also { styleManager.styleOperatorButton(it, R.id.op_sub, subBg) }
        subBg.addView(opSub, centeredLayoutParams())
        addView(subBg)

        constE = TextView(getContext()).apply {
            styleManager.styleTextButton(this, R.string.const_e, R.id.const_e)
            addView(this)
        }
        digit_0 = TextView(getContext()).apply {
            styleManager.styleNumberButton(this, R.string.digit_0, R.id.digit_0)
            addView(this)
        }
        decPoint = TextView(getContext()).apply {
            styleManager.styleNumberButton(this, R.string.dec_point, R.id.dec_point)
            addView(this)
        }
        eqBg = TouchBlockingFrameLayout(getContext()).apply { id = R.id.eqBg }
        eq = ImageView(getContext()).apply {
            contentDescription = context.getString(R.string.eq)
        }.also { styleManager.styleEqualButton(it, R.id.eq, eqBg) }
        eqBg.addView(eq, centeredLayoutParams())
        addView(eqBg)

        addBg = TouchBlockingFrameLayout(getContext()).apply { id = R.id.addBg }
        opAdd = ImageView(getContext()).apply {
            contentDescription = context.getString(R.string.op_add)
        }.also { styleManager.styleOperatorButton(it, R.id.op_add, addBg) }
        addBg.addView(opAdd, centeredLayoutParams())
        addView(addBg)

        // Spreading an array into listOf gives the same read-only list as listing the values
        // directly.
        noAnimTextSizeList = listOf(
            *arrayOf(
                toggleInv, toggleMode, funSin, funArcsin, funCos, funArccos,
                funTan, funArctan, funLn, funExp, funLog, fun10pow, opPow,
                opFact, opSqrt, opSqr, constPi, constE
            )
        )
        bigIconList = listOf(
            *arrayOf(
                pctBg, lparenBg, rparenBg, delBg
            )
        )
    }

    /**
     * Assumes onMeasure has run for the current size: the grid path reads the cell fields it sets,
     * the other path the layout params from layoutChildren.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (styleManager is CalculatorButtonStyle2) {
            // The two toggles share the first row; the other buttons fill square cells
            // row by row, skipping hidden ones.
            toggleInv.layout(smallGap, cellOffsetY, smallGap + topRowWidth, cellOffsetY + cellSize)
            // Starts two small gaps after toggleInv ends. Example with width 1080 and smallGap 16:
            // topRowWidth 508, toggleInv spans 16..524, toggleMode 556..1064, leaving 16 at the
            // right edge.
            toggleMode.layout(
                smallGap * 3 + topRowWidth, cellOffsetY, smallGap * 3 + topRowWidth * 2,
                cellOffsetY + cellSize
            )
            val count = getChildCount()
            var row = 1
            var col = 0
            // Starts at index 2 and row 1 because the toggles fill row 0.
            for (i in 2 until count) {
                val v = getChildAt(i)
                // Each earlier column adds a cell and two offsets, this one a single offset.
                // Example with cellSize 208 and cellOffsetX 4: column 0 starts at 4, column 1 at
                // 220, each cell centred in a 216 px column.
                val left = col * cellSize + (col * 2 + 1) * cellOffsetX
                val top = row * cellSize + (row * 2 + 1) * cellOffsetY
                v.layout(left, top, left + cellSize, top + cellSize)
                // Only VISIBLE children advance the column, so a GONE or INVISIBLE child lands on
                // the same cell as the next one.
                if (v.getVisibility() == VISIBLE) col++
                if (col >= columnCount) {
                    row++
                    col = 0
                }
            }
            // Runs after the children are placed, when the measured size used for its cell
            // estimates is set.
            applyInitialScale()
            return
        }

        // Place visible children from the bottom-right corner leftwards, row by row;
        // the top row holds its own number of buttons.
        var remaining = childCount / styleManager.getColumnCount() + 1
        // Columns count down from the rightmost; the row is full once col drops below 0.
        var col = styleManager.getColumnCount() - 1
        // Starts at the bottom-right corner inside the padding set in onMeasure.
        var y = measuredHeight - paddingBottom
        var x = measuredWidth - paddingRight
        for (i in childCount - 1 downTo 0) {
            val v = getChildAt(i)
            // GONE children take no slot here; INVISIBLE ones still do.
            if (v.getVisibility() == GONE) continue
            val lp = v.layoutParams as MarginLayoutParams
            v.layout(
                x - v.measuredWidth - lp.rightMargin, y - v.measuredHeight - lp.bottomMargin,
                x - lp.rightMargin, y - lp.bottomMargin
            )
            x -= v.measuredWidth + lp.rightMargin
            if (--col < 0) {
                // The row steps up by the height and bottom margin of the child that closed it, so
                // all children of a row are treated as that height.
                y -= v.measuredHeight + lp.bottomMargin
                x = measuredWidth - paddingRight
                col = styleManager.getColumnCount() - 1
                remaining--
            }
            // remaining starts at childCount / getColumnCount() + 1, e.g. 39 / 5 + 1 = 8, and
            // drops by one per completed row; once it is 1, col is set to getTopRowCount() − 1
            // after every placement from then on.
            if (remaining == 1) {
                col = styleManager.getTopRowCount() - 1
            }
        }
    }

    /**
     * On the grid path super.onMeasure sets the size from the specs and the suggested minimum, and
     * the cells are derived from that size.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (styleManager is CalculatorButtonStyle2) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            topRowWidth = measuredWidth / 2 - smallGap * 2
            val cellW = measuredWidth / columnCount
            val cellH = (measuredHeight - bottomMargin) / rowCount
            // Example at 1080 × 1500 with bottomMargin 40: cellW 216, cellH 1460 / 7 = 208, so
            // cellSize 208, cellOffsetX 4, cellOffsetY 0.
            cellSize = minOf(cellW, cellH)
            cellOffsetX = (cellW - cellSize) / 2
            cellOffsetY = (cellH - cellSize) / 2
            // Indices 0 and 1 are the toggles: top-row width, cell height.
            for (i in 0..1) {
                getChildAt(i).measure(
                    getChildMeasureSpec(widthMeasureSpec, 0, topRowWidth),
                    getChildMeasureSpec(widthMeasureSpec, 0, cellSize)
                )
            }
            val count = getChildCount()
            for (j in 2 until count) {
                getChildAt(j).measure(
                    getChildMeasureSpec(widthMeasureSpec, 0, cellSize),
                    getChildMeasureSpec(widthMeasureSpec, 0, cellSize)
                )
            }
            return
        }

        // Only the width spec is read; the height is computed below from the style, whatever
        // heightMeasureSpec asks.
        val size = MeasureSpec.getSize(widthMeasureSpec)
        if (!sizeApplied) {
            sizeApplied = true
            // Scale the style's sizes, designed for a width of 360, to the actual width once.
            val factor = size / 360.0f
            // Each scaled value is truncated by toInt. Example: a width of 1080 gives factor 3.0,
            // so a base cell width of 60 becomes 180.
            styleManager.setPaddingStart((styleManager.getBasePaddingStart() * factor).toInt())
            styleManager.setPaddingEnd((styleManager.getBasePaddingEnd() * factor).toInt())
            styleManager.setCellWidth((styleManager.getBaseCellWidth() * factor).toInt())
            styleManager.setButtonHeight((styleManager.getBaseButtonHeight() * factor).toInt())
            styleManager.setTextSize((styleManager.getBaseTextSize() * factor).toInt())
            styleManager.setIconSize((styleManager.getBaseIconSize() * factor).toInt())
            styleManager.setGap((styleManager.getBaseGap() * factor).toInt())
            // The wide size is also divided by getBaseRatio() after scaling.
            styleManager.setWideSize(
                (styleManager.getBaseWideSize() * factor / styleManager.getBaseRatio()).toInt()
            )
            // Minimum row height and column width scale fixed bases of 36 and 30 rather than
            // values from the style.
            styleManager.setMinRowHeight((36.0f * factor).toInt())
            styleManager.setMinColumnWidth((factor * 30.0f).toInt())
            // Split the width left over by the buttons between start and end padding.
            var extra = size - styleManager.getPaddingStart() - styleManager.getPaddingEnd() -
                styleManager.getSpacing() * 5 - styleManager.getCellSize() * 4
            // An odd leftover puts the extra pixel at the end: extra 7 gives 3 to the start and 4
            // to the end. A negative extra shrinks both paddings.
            var half = extra / 2
            styleManager.setPaddingStart(styleManager.getPaddingStart() + half)
            styleManager.setPaddingEnd(styleManager.getPaddingEnd() + (extra - half))
            setPadding(
                styleManager.getPaddingStart(), styleManager.getPaddingTop(),
                styleManager.getPaddingEnd(), styleManager.getPaddingBottom()
            )
            // Runs once, after scaling, because it reads getCellSize, getTopRowWidth and
            // getSpacing.
            layoutChildren()
        }
        // Runs on every pass, measuring each child to the fixed width and height set by
        // layoutChildren on the first pass.
        val count = getChildCount()
        for (j in 0 until count) {
            val v = getChildAt(j)
            v.measure(
                getChildMeasureSpec(widthMeasureSpec, 0, v.layoutParams.width),
                getChildMeasureSpec(widthMeasureSpec, 0, v.layoutParams.height)
            )
        }
        // Height is the vertical padding, six spacings and five times getRowCount(), the value
        // layoutChildren also gives each child as height.
        setMeasuredDimension(
            size,
            styleManager.getPaddingTop() + styleManager.getPaddingBottom() +
                styleManager.getSpacing() * 6 + styleManager.getRowCount() * 5
        )
    }

    /**
     * Passing true makes the next grid layout apply the scale and translation again; on other
     * styles the flag is never read.
     */
    fun setFirst(first: Boolean) {
        firstLayout = first
    }

    companion object {
        /**
         * Maps the theme string from CalculatorPrefs to a style; "A", "G" and any unlisted value
         * all give CalculatorButtonStyle2 and so the grid layout.
         */
        private fun createStyleManager(context: Context): ButtonStyle = when (CalculatorPrefs().getThemeOrDefault()) {
            "A" -> CalculatorButtonStyle2(context)
            "B" -> CalculatorButtonStyle(context)
            "C" -> CalculatorButtonStyle3(context)
            "D" -> CalculatorButtonStyle4(context)
            "E" -> CalcButtonStyle(context)
            "F" -> FlatButtonStyler(context)
            "G" -> CalculatorButtonStyle2(context)
            else -> CalculatorButtonStyle2(context)
        }
    }
}
