/*
 * Draws day headers and dividers for a history list shown in a RecyclerView. getItemOffsets
 * reserves empty space above every item that starts a new day, and onDrawOver fills that same
 * space with a background strip and the item's formatted date. It also draws a line under each
 * item whose next item falls on the same day. Both passes decide "new day" by comparing the
 * timestamps of neighbouring adapter items in the device's default time zone, so headers and
 * offsets always agree.
 */
package com.calculator.velrevel.browser.ui.history;

import galbetor.DateFormatter;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.browser.ui.base.BaseItemDecoration;

import java.util.TimeZone;

public final class HistoryItemDecoration extends BaseItemDecoration<HistoryAdapter> {


    public HistoryItemDecoration(Context mContext) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
    }

    /**
     * True when the next item is on a different day, and also when the adapter is null or either
     * item is missing (for example past the end of the list), so no divider is drawn below the
     * last item of a day.
     */
    private boolean isLastOfDay(int position, final HistoryAdapter adapter) {
        if (adapter == null) {
            return true;
        }
        var h = adapter.getItem(position);
        if (h != null) {
            var next = adapter.getItem(position + 1);
            if (next != null) {
                return !DateFormatter.INSTANCE.isSameDay(h.getTimeStamp(), next.getTimeStamp(), TimeZone.getDefault());
            }
        }
        return true;
    }

    /**
     * A null adapter means no header at all, position 0 always gets one, and a missing item or
     * neighbour also counts as the start of a day.
     */
    public boolean isFirstOfDay(int position, final HistoryAdapter adapter) {
        if (adapter == null) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        var h = adapter.getItem(position);
        if (h != null) {
            var last = adapter.getItem(position - 1);
            if (last != null) {
                return !DateFormatter.INSTANCE.isSameDay(h.getTimeStamp(), last.getTimeStamp(), TimeZone.getDefault());
            }
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        final var position = parent.getChildAdapterPosition(view);
        // Reserve room for the date header above the first item of each day
        if (isFirstOfDay(position, (HistoryAdapter) parent.getAdapter())) {
            // The header height is getHorizontalPadding(); every day after the first also gets
            // getVerticalPadding() extra as a gap between days, e.g. 40 and 16 give a top offset
            // of 40 for the first item and 56 for later day starts.
            var topOffset = 0 + getHorizontalPadding();
            if (position != 0) {
                topOffset += getVerticalPadding();
            }
            outRect.top = topOffset;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(c, parent, state);
        var childCount = parent.getChildCount();
        var adapter = (HistoryAdapter) parent.getAdapter();

        final var fm = getTextPaint().getFontMetrics();
        final var textHeight = (fm.bottom - fm.top);

        for (var i = 0; i < childCount; i++) {
            var child = parent.getChildAt(i);
            final var position = parent.getChildAdapterPosition(child);
            final var bottom = child.getBottom();
            final var top = child.getTop();

            // Date header with the item's day, centered vertically in the header area
            if (isFirstOfDay(position, adapter)) {
                // The strip occupies the getHorizontalPadding() pixels that getItemOffsets
                // reserved directly above the child, across the full canvas width.
                final var oTop = top - getHorizontalPadding();
                c.drawRect(0, oTop, c.getWidth(), top, getBackgroundPaint());

                var h = adapter != null ? adapter.getItem(position) : null;
                // Mask 4 lets the third argument of formatDateOrToday take its default in place of
                // the passed null; a missing item falls back to the current time.
                var text = DateFormatter.formatDateOrToday$default(DateFormatter.INSTANCE, getContext(), h != null ? h.getTimeStamp() : System.currentTimeMillis(), null, 4, null);

                // Header top plus half the unused vertical space, minus fm.top (which is negative)
                // to turn the text's top edge into a baseline; with a 40 px header and 20 px text,
                // the text's top sits 10 px below the header top.
                final var textY = (child.getTop() - getHorizontalPadding()) + (getHorizontalPadding() - textHeight) / 2 - fm.top;

                c.drawText(text, getStrokeWidth(), textY, getTextPaint());
            }

            // Divider between items of the same day
            if (!isLastOfDay(position, adapter)) {
                // The line starts at x = getBottomSpacing() and runs to the parent's right edge
                // along the child's bottom.
                c.drawLine(getBottomSpacing(), bottom, parent.getWidth(), bottom, getDividerPaint());
            }
        }
    }
}
