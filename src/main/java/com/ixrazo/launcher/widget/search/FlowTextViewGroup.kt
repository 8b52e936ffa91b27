/*
 * Lays out children left to right in rows and wraps to a new row when the next child would pass
 * the right edge. onMeasure measures each visible child at no more than the group's width and adds
 * up row heights. It puts horizontalMargin between neighbours in a row and verticalMargin between
 * rows, and onLayout repeats the same walk to place the children. When maxRow is positive,
 * measuring stops at that many rows. Layout then removes the first child that would open an extra
 * row, along with every child after it. The setters only store values, so they must be called
 * before the next measure pass.
 */
package com.ixrazo.launcher.widget.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

open class FlowTextViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ViewGroup(context, attrs, defStyleAttr) {

    private var horizontalMargin: Int = 0
    private var verticalMargin: Int = 0
    private var maxRow: Int = 0

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0) return
        val width = width
        var curX = paddingStart
        var curY = paddingTop
        var flagX = 0
        var flagY = 0
        var row = 1
        val num = childCount
        for (i in 0 until num) {
            val childView = getChildAt(i)
            if (childView.visibility == View.GONE) {
                continue
            }
            // The wrap test includes the end padding and the margin before this child. Example:
            // width 300, paddings 10, curX 200, margin 8 and a child 90 wide give 200+8+90+10 =
            // 308 > 300, so the child moves to a new row.
            if (curX + flagX + childView.measuredWidth + paddingEnd > width) {
                // This holds only when maxRow is positive and the rows already used have reached
                // it. A maxRow of 0 turns the limit off.
                if(maxRow in 1..row){
                    // Children removed here are gone from the group for good, including any GONE
                    // ones after them, so later layouts cannot bring them back.
                    removeViewsInLayout(i, childCount-i)
                    return
                }
                curX = paddingStart
                curY += flagY + verticalMargin
                row++
                flagX = 0
                flagY = 0
            }
            // flagX is 0 for the first child of a row, so no margin appears at the row start.
            childView.layout(curX + flagX, curY, curX + flagX + childView.measuredWidth, curY + childView.measuredHeight)
            curX += flagX + childView.measuredWidth
            flagX = horizontalMargin
            flagY = flagY.coerceAtLeast(childView.measuredHeight)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            setMeasuredDimension(0, 0)
            return
        }
        val selfWidth = MeasureSpec.getSize(widthMeasureSpec)
        var textWidth = 0
        var textHeight = 0
        var flagX = 0
        var flagY = 0
        var maxHeight = 0

        var totalLine = 1

        textWidth += paddingStart + paddingEnd
        textHeight += paddingTop + paddingBottom

        // Children may be as wide as the group, but their height is unconstrained, so each reports
        // its natural height.
        val childWidSpec = MeasureSpec.makeMeasureSpec(selfWidth, MeasureSpec.AT_MOST)
        val childHeiSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

        val num = childCount
        for (i in 0 until num) {
            val childView = getChildAt(i)
            if (childView.visibility == View.GONE) {
                continue
            }
            childView.measure(childWidSpec, childHeiSpec)

            val childHeight = childView.measuredHeight
            val childWidth = childView.measuredWidth


            //子项超屏幕宽度特殊处理
            if ((textWidth + flagX + childWidth) > selfWidth) {
                if(maxRow in 1..totalLine){
                    break
                }
                textWidth = paddingStart + paddingEnd
                textHeight += flagY + verticalMargin
                totalLine++
                flagX = 0
                flagY = 0
            }

            flagY = flagY.coerceAtLeast(childHeight)
            textWidth += flagX + childWidth
            flagX = horizontalMargin
            // textHeight already includes the top and bottom padding, so maxHeight ends as the
            // full height of the rows that were kept.
            maxHeight = maxHeight.coerceAtLeast(textHeight + flagY)
        }

        // The width is always the spec's size, whatever the spec's mode.
        setMeasuredDimension(selfWidth, maxHeight)
    }

    fun setMarginHorizontalBetweenChildren(marginHorizontal: Int) {
        horizontalMargin = marginHorizontal
    }

    fun setMarginVerticalBetweenChildren(marginVertical: Int) {
        verticalMargin = marginVertical
    }

    fun setMaxRow(max: Int) {
        maxRow = max
    }
}
