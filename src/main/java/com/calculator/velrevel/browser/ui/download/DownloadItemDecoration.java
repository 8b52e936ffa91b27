/*
 * Splits the download list into sections by whether an entry's status is 8 or not. A header band
 * with a label is drawn above each section start, and dividers are drawn between rows of the same
 * section. getItemOffsets reserves the header space and onDrawOver paints into it, so both must
 * use the same isGroupStart result and header height. Here getHorizontalPadding() is used as the
 * height of the header band.
 */
package com.calculator.velrevel.browser.ui.download;

import galbetor.AppUiUtilsKt;
import galbetor.DimensionUtils;
import galbetor.DownloadEntry;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.browser.ui.base.BaseItemDecoration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DownloadItemDecoration extends BaseItemDecoration<DownloadAdapter> {

    public DownloadItemDecoration(@NotNull Context mContext) {
        super(mContext);
        Intrinsics.checkNotNullParameter(mContext, "mContext");
    }

    @Override
    public int getBottomSpacing() {
        // This value is also the left inset of the row dividers drawn in onDrawOver.
        return getContext().getResources().getDimensionPixelSize(R.dimen.download_item_bottom_spacing);
    }

    @Override
    public boolean isGroupStart(final int position, @Nullable final DownloadAdapter adapter) {
        if (adapter == null) {
            return false;
        }
        if (position == 0) {
            return true;
        }
        DownloadEntry entry = adapter.getItemAt(position);
        if (entry != null) {
            DownloadEntry previousEntry = adapter.getItemAt(position - 1);
            if (previousEntry != null) {
                // status 8: download completed
                return entry.getStatus() == 8 && previousEntry.getStatus() != 8;
            }
        }
        // Reached when either entry is null, so a missing entry gets a header of its own.
        return true;
    }

    /**
     * Mirror of isGroupStart. With statuses [2, 2, 8, 8], positions 1 and 3 end groups, and only
     * positions 0 and 2 get a divider below them.
     */
    private boolean isLastInGroup(final int position, @Nullable final DownloadAdapter adapter) {
        if (adapter == null) {
            return true;
        }
        if (position == adapter.getItemCount() - 1) {
            return true;
        }
        DownloadEntry entry = adapter.getItemAt(position);
        if (entry != null) {
            DownloadEntry nextEntry = adapter.getItemAt(position + 1);
            if (nextEntry != null) {
                return entry.getStatus() != 8 && nextEntry.getStatus() == 8;
            }

        }
        // Null entries count as group ends, so no divider is drawn after them.
        return true;
    }

    @Override
    public void getItemOffsets(@NotNull final Rect outRect, @NotNull final View view, @NotNull final RecyclerView parent, @NotNull final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        final int position = parent.getChildAdapterPosition(view);
        DownloadAdapter adapter = (DownloadAdapter) parent.getAdapter();
        if (isGroupStart(position, adapter)) {
            // The header band goes on top of every group start, and later groups get the vertical
            // padding as an extra gap. With a band of 40 and a gap of 16, position 0 gets 40 and
            // position 2 gets 56.
            int extraOffset = 0;
            extraOffset += getHorizontalPadding();
            if (position != 0) {
                extraOffset += getVerticalPadding();
            }
            outRect.top = extraOffset;
        }
    }

    @Override
    public void onDrawOver(@NotNull final Canvas c, @NotNull final RecyclerView parent, @NotNull final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The drawing happens after the children, so headers and dividers paint over the rows.
        super.onDrawOver(c, parent, state);

        int childCount = parent.getChildCount();
        DownloadAdapter adapter = (DownloadAdapter) parent.getAdapter();

        final Paint.FontMetrics fontMetrics = getTextPaint().getFontMetrics();
        // This is the full line height of the label text, used to centre it in the band.
        final float contentHeight = (fontMetrics.bottom - fontMetrics.top);

        for (int i = 0; i < childCount; i++) {
            final View view = parent.getChildAt(i);
            int index = parent.getChildAdapterPosition(view);

            // Despite its name, divider_x holds the row's bottom edge and serves as the y
            // coordinate of the divider.
            float divider_x = view.getBottom();
            final float groupTopY = view.getTop();

            if (isGroupStart(index, adapter)) {
                // 分组首部绘制背景
                c.drawRect(0, groupTopY - getHorizontalPadding(), c.getWidth(), groupTopY, getBackgroundPaint());
                // 绘制分组文字
                final boolean completed = adapter != null && adapter.getItemAt(index) != null && adapter.getItemAt(index).getStatus() == 8;
                // The label follows the status of the group's first row: the completed title for
                // status 8, otherwise the in-progress one.
                String groupText = AppUiUtilsKt.getAppString(completed ? R.string.browser_download_title_completed : R.string.browser_downloading);
                // Starts at the band top, adds half the spare height, and then subtracts
                // fontMetrics.top (negative) to reach the baseline, plus 6dp. For a band of 40, a
                // content height of 20 and a top of -16, this is viewTop - 40 + 10 + 16 + 6dp.
                final float textY = view.getTop() - getHorizontalPadding() + (getHorizontalPadding() - contentHeight) / 2 - fontMetrics.top + DimensionUtils.dpToPxInt(6);
                c.drawText(groupText, getStrokeWidth(), textY, getTextPaint());
            }
            if (!isLastInGroup(index, adapter)) {
                // The divider runs from the getBottomSpacing() inset to the full parent width.
                c.drawLine(getBottomSpacing(), divider_x, parent.getWidth(), divider_x, getDividerPaint());
            }
        }
    }
}
