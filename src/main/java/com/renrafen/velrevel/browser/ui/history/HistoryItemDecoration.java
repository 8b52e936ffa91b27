/*
 * Groups history rows by calendar day in the device's default time zone and draws a date header
 * above each group. getItemOffsets reserves a band above the first row of each day, and onDrawOver
 * paints a background and the formatted date into that band, then draws a divider under every row
 * that is not the last of its day. Both passes rely on isStartOfDayGroup, which compares an item's
 * timestamp with the one before it, while isEndOfDayGroup compares it with the one after. Margins,
 * padding and paints come from BaseItemDecoration.
 */
package com.renrafen.velrevel.browser.ui.history;

import galbetor.DateFormatter2;
import galbetor.HistoryEntity2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.browser.ui.base.BaseItemDecoration;

import java.util.TimeZone;

public final class HistoryItemDecoration extends BaseItemDecoration<HistoryAdapter> {

    public HistoryItemDecoration(Context context) {
        super(context);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int offset = 0;
        // 只对组的第一个Item设置外边距.至少要留出空间给Header
        if (isStartOfDayGroup(position, (HistoryAdapter) parent.getAdapter())) {
            offset += getTopMargin();
            // Position 0 gets only the header band; later groups also get padding that separates
            // them from the previous day's rows.
            if (position != 0) {
                // 非第一个Item,再加上额外间距
                offset += getPadding();
            }
            outRect.top = offset;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int count = parent.getChildCount();
        HistoryAdapter adapter = (HistoryAdapter) parent.getAdapter();
        Paint.FontMetrics fontMetrics = getTextPaint().getFontMetrics();
        // Full text height from the font's top to its bottom, used below to centre the title in
        // the header band.
        float titleHeight = fontMetrics.bottom - fontMetrics.top;
        // 相邻两个Item都是一组的最后一个元素/第一个元素，分隔线就和Header重合了
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            float leftMargin = getHeaderHeight();
            int bottom = child.getBottom();
            if (isStartOfDayGroup(position, adapter)) {
                // 绘制Header
                int top = child.getTop();
                // The background covers only the top-margin band directly above the child, not the
                // extra padding.
                c.drawRect(0, top - getTopMargin(), c.getWidth(), top, getBackgroundPaint());
                // With no adapter or no item, the current time is formatted so the header still
                // has a title.
                String title = DateFormatter2.formatTimestamp$default(DateFormatter2.INSTANCE, getContext(),
                                adapter != null && adapter.getItem(position) != null ? adapter.getItem(position).getTimeStamp() : System.currentTimeMillis(), null, 4, null);
                // Converts a centred text top into a baseline: band top plus half the free space,
                // minus fontMetrics.top, which is negative. For example, child top 200, margin 60,
                // titleHeight 40 and top -30 give 140 + 10 + 30 = 180, so the text spans 150 to
                // 190 inside the band from 140 to 200.
                float itemTop = (child.getTop() - getTopMargin() + (getTopMargin() - titleHeight) / 2) - fontMetrics.top;
                // 绘制标题
                c.drawText(title, getRadius(), itemTop, getTextPaint());
            }
            // No divider under a day's last row, so it does not run into the next group's header.
            if (!isEndOfDayGroup(position, adapter)) {
                c.drawLine(leftMargin, bottom, parent.getWidth(), bottom, getDividerPaint());
            }
        }
    }

    /**
     * Position 0, a null item or a null predecessor each start a new group; with no adapter
     * nothing does, so no header space is reserved.
     */
    public boolean isStartOfDayGroup(int position, HistoryAdapter adapter) {
        if (adapter == null) return false;
        if (position == 0) return true;
        HistoryEntity2 data = adapter.getItem(position);
        if (data == null) return true;
        HistoryEntity2 prevData = adapter.getItem(position - 1);
        return prevData == null || !DateFormatter2.INSTANCE.isSameDay(data.getTimeStamp(),
                prevData.getTimeStamp(), TimeZone.getDefault());
    }

    /**
     * A null adapter, item or next item counts as the end of a group, which suppresses that row's
     * divider.
     */
    private boolean isEndOfDayGroup(int position, HistoryAdapter adapter) {
        if (adapter == null) return true;
        HistoryEntity2 data = adapter.getItem(position);
        if (data == null) return true;
        HistoryEntity2 nextData = adapter.getItem(position + 1);
        return nextData == null ||
                !DateFormatter2.INSTANCE.isSameDay(data.getTimeStamp(), nextData.getTimeStamp(), TimeZone.getDefault());
    }
}
