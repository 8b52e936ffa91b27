/*
 * Draws a row of text labels inside a rounded outline, split by vertical lines, with the selected
 * label on a filled background, and selects a label on tap. setUnits measures each label into
 * parallel width lists plus running offsets and requests layout. onMeasure, onDraw and
 * selectUnitAt all derive segment positions from those lists. Each segment is a label width plus
 * paddingLarge on both sides plus one stroke. Colors, text size and corner radius can be
 * overridden by XML attributes.
 */
package info.garlalix.weather.ui.ui.unit

import galbetor.DimenUtils
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import info.garlalix.weather.R
import kotlin.math.max

class UnitCheckView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    // region 颜色资源
    private val textColor = ContextCompat.getColor(context, R.color._unit_check_view_text_color)
    /**
     * The current values start as the resource defaults and are replaced in init by any matching
     * XML attribute.
     */
    private var currentTextColor = textColor
    private val checkedTextColor = ContextCompat.getColor(context, R.color._unit_check_view_checked_text_color)
    private var currentCheckedTextColor = checkedTextColor
    private val checkedBgColor = ContextCompat.getColor(context, R.color._unit_check_view_checked_bg_color)
    private var currentCheckedBgColor = checkedBgColor
    private val lineColor = ContextCompat.getColor(context, R.color._unit_check_view_line_color)
    private var currentLineColor = lineColor
    private val cornerRadius = DimenUtils.dpToPx(6F)
    private var currentCornerRadius = cornerRadius
    // endregion

    // region Paint相关
    private val paint: Paint = Paint() // 与绘画相关的Paint

    /**
     * Reads textSize at call time, so every call made after the attributes are read in init uses
     * the XML text size.
     */
    private fun configurePaint() {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = currentLineColor
        paint.textSize = textSize
    }

    private val strokeWidth = DimenUtils.dpToPx(1f)
    // endregion

    // region 外部统一单位相关
    private val paddingSmall = DimenUtils.dpToPxInt(6)
    private val paddingLarge = DimenUtils.dpToPxInt(13)
    private val minTextSize = DimenUtils.spToPx(14f)
    private val defaultTextSize = DimenUtils.spToPx(14f)
    private var textSize: Float = defaultTextSize
    // endregion

    // region 统一控制的单位
    private val units: MutableList<String> by lazy {
        mutableListOf<String>()
    }
    private var selectedIndex = 0 // 当前选项位置
    private val unitWidths: MutableList<Float> by lazy { // 单位宽度，用矩形框的宽度表示
        mutableListOf<Float>()
    }
    private val textWidths: MutableList<Float> by lazy { // 文字宽度，文字宽度一般小于矩形宽度，用文字宽度来固定在中心
        mutableListOf<Float>()
    }
    private val textHeights: MutableList<Float> by lazy { // 文字矩形高度，用来控制Baseline绘制，略区别于Textwidth
        mutableListOf<Float>()
    }
    /**
     * Holds one entry fewer than units: for widths 30, 40 and 50 it is [30, 70], so offsets[i - 1]
     * is the label width before unit i.
     */
    private val offsets: MutableList<Float> by lazy { // 累计单位宽度，用于计算下一项的起点x坐标
        mutableListOf<Float>()
    }
    /**
     * Shared height of the text row: the larger of the bounds height of "MM" and the 14sp size in
     * pixels.
     */
    private var textHeight = 0F
    /**
     * Width of "MM", used as the minimum label width of every segment.
     */
    private var minTextWidth = 0F
    private var viewWidth = 0F
    private var viewHeight = 0F
    // endregion

    // region 接口回调
    private var unitClickListener: UnitClickListener? = null
    interface UnitClickListener {
        fun onUnitSelected(position: Int)
    }
    fun setOnUnitClickListener(listener: UnitClickListener) {
        this.unitClickListener = listener
    }
    // endregion

    init {
        // 获取自定义的属性
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.UnitCheckView)
        textSize = typedArray.getDimension(R.styleable.UnitCheckView_u_text_size, defaultTextSize)
        currentTextColor = typedArray.getColor(R.styleable.UnitCheckView_u_text_color, textColor)
        currentCheckedTextColor = typedArray.getColor(R.styleable.UnitCheckView_u_text_color_checked, checkedTextColor)
        currentCheckedBgColor = typedArray.getColor(R.styleable.UnitCheckView_u_checked_bg_color, checkedBgColor)
        currentLineColor = typedArray.getColor(R.styleable.UnitCheckView_u_line_color, lineColor)
        currentCornerRadius = typedArray.getDimension(R.styleable.UnitCheckView_u_corner_radius, cornerRadius)
        typedArray.recycle()

        configurePaint()
        val rect = Rect()
        paint.getTextBounds("MM", 0, 2, rect)
        textHeight = max(rect.height().toFloat(), minTextSize)
        minTextWidth = rect.width().toFloat()
    }

    /**
     * selected must lie in 0 until allUnits.size, because onDraw indexes the lists with it.
     */
    fun setUnits(allUnits: List<String>, selected: Int) {
        units.clear()
        units.addAll(allUnits)
        selectedIndex = selected

        unitWidths.clear()
        textWidths.clear()
        textHeights.clear()
        offsets.clear()

        // 按照文字宽度计算唯一宽度，垂直居中设计
        configurePaint()
        val rect = Rect()
        var sumTextWidth = 0F
        units.forEachIndexed { i, unit ->
            paint.getTextBounds(unit, 0, unit.length, rect)
            // Short labels are widened to the width of "MM", while textWidths keeps the real width
            // so onDraw can center the text inside the wider area.
            val unitWidth = max(rect.width().toFloat(), minTextWidth)
            unitWidths.add(unitWidth)
            val fontMetrics = paint.fontMetrics
            textHeights.add(fontMetrics.descent - fontMetrics.ascent)
            textWidths.add(rect.width().toFloat())
            // The last unit adds no offset because no segment follows it.
            if (i < allUnits.size - 1) {
                sumTextWidth += unitWidths[i]
                offsets.add(sumTextWidth)
            }
        }
        // The width depends on the new labels, so layout must run again before drawing.
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        viewWidth = 0F
        // The height comes only from the text row, the small padding above and below, and the top
        // and bottom strokes.
        viewHeight = textHeight + paddingSmall * 2 + strokeWidth * 2 // 2个strokeWidth
        unitWidths.forEach {
            viewWidth += it
        }
        // One stroke per separator plus the two outer edges gives n + 1 strokes; for widths 30 and
        // 40, stroke 2 and paddingLarge 26, the width is 70 + 6 + 104 = 180.
        viewWidth += strokeWidth * max(unitWidths.size + 1, 2) + unitWidths.size * paddingLarge * 2

        setMeasuredDimension(viewWidth.toInt(), viewHeight.toInt())
    }

    override fun onDraw(canvas: Canvas) {

        if (unitWidths.isEmpty()) {
            return
        }
        configurePaint()

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        canvas.drawRoundRect(strokeWidth / 2, strokeWidth / 2, viewWidth - strokeWidth / 2, viewHeight - strokeWidth / 2, currentCornerRadius, currentCornerRadius, paint)

        // 画选择框
        configurePaint()
        paint.color = currentCheckedBgColor
        if (selectedIndex == 0) {
            // For the first segment, the rounded rectangle matches the outline's left corners, and
            // the plain rectangle covers its right corners so that edge is square.
            canvas.drawRoundRect(strokeWidth / 2, strokeWidth / 2, unitWidths[0] + paddingLarge * 2 + strokeWidth * 2, viewHeight - strokeWidth / 2, currentCornerRadius, currentCornerRadius, paint)
            canvas.drawRect(unitWidths[0] + paddingLarge * 2 + strokeWidth * 2 - currentCornerRadius, strokeWidth / 2, unitWidths[0] + paddingLarge * 2 + strokeWidth * 2, viewHeight - strokeWidth / 2, paint)
        } else if (selectedIndex == units.size - 1) {
            // The last segment mirrors this: it is rounded on the right, with a plain rectangle
            // squaring its left edge.
            canvas.drawRoundRect(viewWidth - strokeWidth - unitWidths[selectedIndex] - paddingLarge * 2, strokeWidth / 2, viewWidth - strokeWidth / 2, viewHeight - strokeWidth / 2, currentCornerRadius, currentCornerRadius, paint)
            // 这里尽量还原像素级别
            canvas.drawRect(viewWidth - strokeWidth - unitWidths[selectedIndex] - paddingLarge * 2 - strokeWidth / 2, strokeWidth / 2, viewWidth - strokeWidth - unitWidths[selectedIndex] - paddingLarge * 2 + currentCornerRadius, viewHeight - strokeWidth / 2, paint)
        } else {
            // 中间的
            canvas.drawRect(strokeWidth * selectedIndex + paddingLarge * selectedIndex * 2 + offsets[selectedIndex - 1], strokeWidth / 2, strokeWidth * selectedIndex + paddingLarge * selectedIndex * 2 + offsets[selectedIndex - 1] + paddingLarge * 2 + strokeWidth * 2 + unitWidths[selectedIndex], viewHeight - strokeWidth / 2, paint)
        }

        configurePaint()
        // 画文字，垂直居中设计
        units.forEachIndexed { i, u ->
            if (i == selectedIndex) {
                paint.color = currentCheckedTextColor
            } else {
                paint.color = currentTextColor
            }

            if (i > 0) {
                // x skips i + 1 strokes, i full padded segments and the earlier label widths, then
                // adds this segment's padding and centers the text in unitWidths[i]; the baseline
                // puts the ascent-to-descent box in the vertical middle.
                canvas.drawText(u, strokeWidth * (i + 1) + paddingLarge * i * 2 + offsets[i - 1] + paddingLarge + (unitWidths[i] - textWidths[i]) / 2, viewHeight / 2 - paint.descent() + textHeights[i] / 2, paint)
                paint.color = currentLineColor // 绘制分隔线
                // The separator is centered on the stroke just left of segment i and spans the
                // full height.
                canvas.drawLine(strokeWidth * (i + 1) + paddingLarge * i * 2 + offsets[i - 1] - strokeWidth / 2, 0f, strokeWidth * (i + 1) + paddingLarge * i * 2 + offsets[i - 1] - strokeWidth / 2, viewHeight, paint)
            } else {
                canvas.drawText(u, strokeWidth + paddingLarge + (unitWidths[i] - textWidths[i]) / 2, viewHeight / 2 - paint.descent() + textHeights[i] / 2, paint)
            }
        }
    }

    // 根据点击坐标计算索引并选中，超出范围时不处理。
    private fun selectUnitAt(x: Float, y: Float) {
        var clickIndex: Int? = null
        var totalWidth = x
        // Subtracts each full segment width (label, stroke and both paddings) from x until the
        // result is zero or less; with segment widths 84 and 94, x = 100 leaves 16 and then -78,
        // which selects index 1.
        for ((i, width) in unitWidths.withIndex()) {
            totalWidth -= width + strokeWidth + paddingLarge * 2
            if (totalWidth <= 0F) {
                clickIndex = i
                break
            }
        }
        // A tap past the last segment leaves clickIndex null and changes nothing; the listener is
        // notified even when the same index is tapped again.
        clickIndex?.let { selectUnit ->
            if (0 <= y && y <= viewHeight) { // Y在自身范围
                this.selectedIndex = selectUnit
                unitClickListener?.onUnitSelected(selectUnit)
                invalidate()
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        event?.let {
            val x = it.x
            val y = it.y

            when (it.action) {
                // Claiming ACTION_DOWN inside the bounds is what makes the view receive the later
                // MOVE and UP events of the gesture.
                MotionEvent.ACTION_DOWN -> {
                    return when {
                        x < 0 || x > viewWidth -> {
                            false
                        }

                        y < 0 || y > viewHeight -> {
                            false
                        }

                        else -> {
                            true
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                    return if (x >= 0 && x <= viewWidth && y >= 0 && y <= viewHeight) {
                        selectUnitAt(x, y)
                        true
                    } else {
                        false
                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    return when {
                        x < 0 || x > viewWidth -> {
                            false
                        }

                        y < 0 || y > viewHeight -> {
                            false
                        }

                        else -> {
                            true
                        }
                    }
                }

                else -> {
                    // Other actions, such as ACTION_CANCEL, are not handled.
                    return false
                }
            }
        }

        return false
    }
}
