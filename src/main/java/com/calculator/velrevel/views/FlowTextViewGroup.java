/*
 * Wrapping row layout: onMeasure and onLayout walk the visible children in the same order with the
 * same wrap rule. Each child is placed after the previous one plus the horizontal gap, and a new
 * row starts when the next child would cross the available width. The new row sits below the
 * tallest child of the current row plus the vertical gap. A maxRow of 1 or more caps the rows:
 * measuring just stops there, while layout removes every remaining child from the group.
 */
package com.calculator.velrevel.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

/**
 * 流式布局：子 view 依次横向排列，一行放不下时换行
 */
public final class FlowTextViewGroup extends ViewGroup {
    /**
     * 子 View 各行之间（行与行之间）的间距
     */
    private int marginVertical = 0;
    /**
     * 子 View 各列之间（列与列之间）的间距
     */
    private int marginHorizontal = 0;
    // 流布局支持的最大行数
    private int maxRow;

    public FlowTextViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowTextViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a group with no children collapses to 0x0; if every child is GONE, the loop runs
        // and the result is maxWidth by 0.
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        // 设置 SpecMode 为 AT_MOST
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        int width = getPaddingStart() + getPaddingEnd();
        int height = getPaddingTop() + getPaddingBottom();

        // Children may take at most the full width and any height, so no child is measured wider
        // than the group.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        int rowMargin = 0;
        int maxLineHeight = 0;
        int currRow = 1;
        int maxHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            child.measure(widthMeasureSpec, heightMeasureSpec);
            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();
            // 如果增加此子view后，已经超出容器的约束大小，则需要换行
            // 此时高度需要加上换行增加的高度和控件之间的垂直间距
            if (width + rowMargin + childWidth > maxWidth) {
                //超出最大限制
                if (maxRow >= 1 && maxRow <= currRow) {
                    // Measuring ends at the cap, so later children add no height. For example,
                    // maxRow 2 stops at the first child that would start row 3.
                    break;
                }
                //增加一行了，所以当前行的最大距离就是0
                rowMargin = 0;
                width = getPaddingStart() + getPaddingEnd();
                // The finished row's tallest height plus the vertical gap moves the next row down.
                height += maxLineHeight + marginVertical;
                //重置一行的最大高度
                maxLineHeight = 0;
                currRow++;
            }

            maxLineHeight = Math.max(maxLineHeight, childHeight);
            width += rowMargin + childWidth;
            // 每次都要设置一个控件之间的 margin
            rowMargin = marginHorizontal;
            // A running maximum so the total includes the current, unfinished row. Rows 40 and 30
            // tall with a 10 gap give 40 + 10 + 30 = 80, on top of the padding already in height.
            maxHeight = Math.max(maxHeight, height + maxLineHeight);
        }
        // 计算完毕后，设置最终宽高
        setMeasuredDimension(maxWidth, maxHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }

        // The wrap test here adds the end padding explicitly, because layoutX starts at the start
        // padding. This makes it match onMeasure's test whenever the final width equals the
        // measured one.
        int parentWidth = getWidth();
        int layoutX = getPaddingStart();
        int layoutY = getPaddingTop();

        // 设置子 view 横向间距
        int rowMargin = 0;

        int maxLineHeight = 0;
        // 标记当前行数
        int currRow = 1;

        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            int childHeight = child.getMeasuredHeight();
            int childWidth = child.getMeasuredWidth();

            // 根据子控件大小判断是否需要换行
            if (layoutX + rowMargin + childWidth + getPaddingEnd() > parentWidth) {

                //需要换行是否超出最大限制
                if (maxRow >= 1 && maxRow <= currRow) {
                    //如果超出最大限制就移除后面所有的
                    removeViewsInLayout(i, getChildCount() - i);
                    // The removal is permanent: later passes no longer see those children, and
                    // raising maxRow afterwards does not bring them back.
                    break;
                }
                // 如果是需要换行了，则横坐标重置
                layoutX = getPaddingStart();
                // 纵坐标移到上一行的底部，再加上设置的行间距
                layoutY += maxLineHeight + marginVertical;
                // 出现了新的一行，当前行的最大高度重置
                maxLineHeight = 0;
                // 新的一行横向间距重置
                rowMargin = 0;
                //行数加一
                currRow++;
            }
            // 布局子 view
            child.layout(layoutX + rowMargin, layoutY, layoutX + rowMargin + childWidth, layoutY + childHeight);
            // 横坐标递增
            layoutX += rowMargin + childWidth;
            // 设置 view 之间的 margin
            rowMargin = marginHorizontal;
            // 取最大行高
            maxLineHeight = Math.max(maxLineHeight, childHeight);
        }
    }

    /**
     * 设置子 view 之间垂直距离
     */
    public final void setMarginVerticalBetweenChildren(int marginVerticalBetweenChildren) {
        // The new gap is used from the next measure and layout pass on.
        marginVertical = marginVerticalBetweenChildren;
    }

    /**
     * 设置子 view 之间水平距离
     */
    public final void setMarginHorizontalBetweenChildren(int marginHorizontalBetweenChildren) {
        marginHorizontal = marginHorizontalBetweenChildren;
    }

    /**
     * 设置最大行数
     */
    public final void setMaxRow(int maxRow) {
        // Values below 1 mean no row limit; any other value is checked only when a row wraps.
        this.maxRow = maxRow;
    }
}
