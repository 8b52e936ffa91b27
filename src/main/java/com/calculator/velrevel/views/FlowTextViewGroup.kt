/*
 * Lays children out from the start edge, wrapping to a new row when the next child would pass the
 * end padding. Children in a row are marginHorizontal apart, and rows are marginVertical apart.
 * onMeasure and onLayout apply the same wrap test to the same measured widths, so they must change
 * together or the rows will not match the measured height. When maxRow is set, measuring stops at
 * the last allowed row, and layout removes the children that do not fit.
 */
package com.calculator.velrevel.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

class FlowTextViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var marginHorizontal = 0
    private var marginVertical = 0
    private var maxRow = 0  // 0 不限制，大于0 限定最大行数

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        if (childCount == 0) {
            return
        }

        var offsetMargin = 0

        val selfWidth = width
        var lastRight = paddingStart
        var lastTop = paddingTop

        var currentRowHeight = 0
        var currentRow = 1

        for (index in 0 until childCount) {
            val child = getChildAt(index)
            if (child.visibility == GONE) {
                continue
            }

            // This is the same test as in onMeasure. With a width of 300, no padding, gaps of 10
            // and children 100 wide, the children go at 0-100 and 110-210, then 220 + 100 = 320 >
            // 300, so the third one wraps.
            if ((offsetMargin + lastRight + child.measuredWidth + paddingEnd) > selfWidth) {
                // True only when a limit is set and this is already the last allowed row; a zero
                // or negative maxRow never stops the layout.
                if (maxRow in 1..currentRow) {
                    // This removes the current child and every later one from the group for good,
                    // not just for this pass.
                    removeViewsInLayout(index, childCount - index)
                    break
                }
                // 判断后面元素要不要换行
                lastRight = paddingStart
                lastTop += (currentRowHeight + marginVertical)
                currentRow++
                offsetMargin = 0
                currentRowHeight = 0// 换行时，左间距为0，行高为0
            }
            val left = lastRight + offsetMargin // 累加左间距
            val top = lastTop // 累加顶间距

            val right = left + child.measuredWidth
            val bottom = top + child.measuredHeight
            child.layout(left, top, right, bottom)

            lastRight = right
            offsetMargin = marginHorizontal
            currentRowHeight = currentRowHeight.coerceAtLeast(child.measuredHeight)

        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childCount = childCount
        if (childCount == 0) {
            setMeasuredDimension(0, 0)
            return
        }

        // The group always takes the full width of the spec; only its height depends on the
        // children.
        val selfWidth = MeasureSpec.getSize(widthMeasureSpec)
        val childWithMode =
            MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST)
        val childHeightMode = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        var lineWidthUsed = paddingStart + paddingEnd // 这些记录每行已被占用宽度
        // top of the current row, including vertical padding
        var totalHeight = paddingTop + paddingBottom
        var lineHeightUsed = 0
        var fViewGroupHeight = 0

        var offsetMargin = 0

        var currentRow = 1 //当前高度行

        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView.visibility == GONE) {
                continue
            }

            childView.measure(childWithMode, childHeightMode)

            val childViewHeight = childView.measuredHeight
            val childViewWidth = childView.measuredWidth

            if (lineWidthUsed + offsetMargin + childViewWidth > selfWidth) {
                // Measuring stops here, so children past the last allowed row add no height.
                if (maxRow in 1..currentRow) {
                    break
                }

                // 换行就应该重置你的宽度和高度
                lineWidthUsed = paddingStart + paddingEnd // 这些记录每行已被使用宽度
                totalHeight += (lineHeightUsed + marginVertical)
                currentRow++
                offsetMargin = 0
                lineHeightUsed = 0

            }
            lineHeightUsed = lineHeightUsed.coerceAtLeast(childViewHeight)

            lineWidthUsed += offsetMargin + childViewWidth
            offsetMargin = marginHorizontal

            // The height is the top of the current row plus its tallest child; the vertical
            // padding is already in totalHeight.
            fViewGroupHeight = fViewGroupHeight
                .coerceAtLeast(totalHeight + lineHeightUsed)
        }

        setMeasuredDimension(selfWidth, fViewGroupHeight)
    }

    /**
     * None of these setters requests a layout, so a new value takes effect on the next measure and
     * layout pass.
     */
    fun setMarginHorizontalBetweenChildren(value: Int) {
        marginHorizontal = value
    }

    fun setMarginVerticalBetweenChildren(value: Int) {
        marginVertical = value
    }

    fun setMaxRow(maxRow: Int) {
        this.maxRow = maxRow
    }

}
