/*
 * Spaces bookmark rows and draws a separator between them. getItemOffsets reserves the divider
 * height below every item. onDrawOver lets the base class draw first and then paints a full-width
 * line at the bottom edge of each attached child. The divider height and paint both come from
 * BaseItemDecoration.
 */
package com.renrafen.velrevel.browser.ui.bookmarks;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.browser.ui.base.BaseItemDecoration;

public final class BookmarkItemDecoration extends BaseItemDecoration<BookmarkAdapter> {
    public BookmarkItemDecoration(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "mContext");
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // Only the bottom offset is set, so rows get no extra space on the left, right or top.
        rect.bottom = getDividerHeight();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(canvas, recyclerView, state);
        int childCount = recyclerView.getChildCount();
        int i = 0;
        while (i < childCount) {
            View childAt = recyclerView.getChildAt(i);
            float bottom = (float) childAt.getBottom();
            // Skips the last attached child, which is not necessarily the last item in the
            // adapter: with five children on screen, lines are drawn under the first four only.
            if (i != childCount - 1) {
                canvas.drawLine(0.0f, bottom, (float) recyclerView.getWidth(), bottom, getDividerPaint());
            }
            i++;
        }
    }
}
