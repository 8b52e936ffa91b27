/*
 * Lays out children in wrapping rows. Each visible child goes to the right of the previous one,
 * with marginHorizontal between them. When a child would pass the right padding edge, it starts a
 * new row below, offset by the tallest child of the previous row plus marginVertical. onMeasure
 * and onLayout run the same wrap test, so the rows that are measured match the rows that are
 * placed. A maxRow of 1 or more caps the row count: measuring stops at the cap, and layout removes
 * every child from the first one that would overflow it. Zero or a negative value means no cap.
 */
package com.ixrazo.launcher.widget.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class FlowTextViewGroup extends ViewGroup {
    private int marginVertical;
    private int maxRow;
    private int marginHorizontal;

    public FlowTextViewGroup(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FlowTextViewGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        int width = getWidth();
        int paddingStart = getPaddingStart();
        int paddingTop = getPaddingTop();
        int left = paddingStart;
        int gap = 0;
        int top = paddingTop;
        int row = 1;
        int rowHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            // 8 is View.GONE; gone children take no space and leave the gap unchanged.
            if (childAt.getVisibility() != 8) {
                if (((left + gap) + childAt.getMeasuredWidth()) + getPaddingEnd() > width) {
                    int maxRows = this.maxRow;
                    // Drop the children that do not fit into the allowed rows
                    if (1 <= maxRows && maxRows <= row) {
                        // Removes the overflowing child and every child after it, gone or not, so
                        // they must be re-added to appear again. Example: width 100, no padding,
                        // gap 10, child widths 40, 40 and 40, maxRow 1. The third child needs
                        // 90+10+40=140, which is over 100, so it is removed.
                        removeViewsInLayout(index, getChildCount() - index);
                        return;
                    }
                    left = getPaddingStart();
                    top += this.marginVertical + rowHeight;
                    gap = 0;
                    rowHeight = 0;
                    row++;
                }
                childAt.layout(left + gap, top, childAt.getMeasuredWidth() + left + gap, childAt.getMeasuredHeight() + top);
                left += gap + childAt.getMeasuredWidth();
                gap = this.marginHorizontal;
                rowHeight = Math.max(rowHeight, childAt.getMeasuredHeight());
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
            return;
        }
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        int paddingStart = getPaddingStart() + getPaddingEnd();
        int paddingTop = getPaddingTop() + getPaddingBottom();
        // Width uses AT_MOST at the full spec size and height uses UNSPECIFIED, so each child
        // sizes itself no wider than the spec size.
        int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, Integer.MIN_VALUE);
        int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, 0);
        int childCount = getChildCount();
        int lineWidth = paddingStart;
        // Starting from the top plus bottom padding makes totalHeight include both paddings.
        int top = paddingTop;
        int gap = 0;
        int rowHeight = 0;
        int totalHeight = 0;
        int row = 1;
        int index = 0;
        while (index < childCount) {
            View childAt = getChildAt(index);
            if (childAt.getVisibility() == 8) {
                index++;
            } else {
                childAt.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                int measuredHeight = childAt.getMeasuredHeight();
                int measuredWidth = childAt.getMeasuredWidth();
                if (lineWidth + gap + measuredWidth > size) {
                    int maxRows = this.maxRow;
                    if (1 <= maxRows && maxRows <= row) {
                        // Stops at the cap so children beyond it add no height, which matches
                        // their removal in onLayout.
                        break;
                    }
                    lineWidth = getPaddingStart() + getPaddingEnd();
                    top += this.marginVertical + rowHeight;
                    gap = 0;
                    rowHeight = 0;
                    row++;
                }
                rowHeight = Math.max(rowHeight, measuredHeight);
                lineWidth += gap + measuredWidth;
                gap = this.marginHorizontal;
                totalHeight = Math.max(totalHeight, top + rowHeight);
                index++;
            }
        }
        // The measured width is always the spec size, whatever the mode.
        setMeasuredDimension(size, totalHeight);
    }

    public final void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }

    public final void setMarginVerticalBetweenChildren(int margin) {
        this.marginVertical = margin;
    }

    public final void setMarginHorizontalBetweenChildren(int margin) {
        this.marginHorizontal = margin;
    }
}
