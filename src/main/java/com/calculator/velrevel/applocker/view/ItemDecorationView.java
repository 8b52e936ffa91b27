/*
 * Decorates a RecyclerView backed by AppLockerAdapter, where groups are runs of consecutive items
 * with the same item type. getItemOffsets reserves header space above the first item of each group
 * and a thin gap below every item. onDrawOver then paints into that space: a header band with a
 * title for types 1, 2 and 3, and divider lines between items of the same group. All paints, sizes
 * and titles are prepared once in the constructor and shared by both passes.
 */
package com.calculator.velrevel.applocker.view;

import galbetor.AppUiUtilsKt;
import galbetor.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.applocker.adapter.AppLockerAdapter;

public final class ItemDecorationView extends RecyclerView.ItemDecoration {
    /**
     * Used for color lookups on every draw pass, not only in the constructor.
     */
    private Context context;
    /**
     * Keyed by item type; any other type still gets header space but no title or band.
     */
    private final SparseArray<String> titles = new SparseArray<>();
    private int headerHeight;
    private int dividerHeight;
    private Paint bgPaint;
    private Paint textPaint;
    private Paint dividerPaint;
    /**
     * Recomputed for each header in onDrawOver so the title follows the current layout direction.
     */
    private float titleX;

    public ItemDecorationView(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        headerHeight = DimensionUtils.dpToPxInt(36);
        dividerHeight = (int) DimensionUtils.dpToPx(0.5f);
        titleX = DimensionUtils.dpToPx(18f);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        if (bgPaint != null) {
            bgPaint.setColor(ContextCompat.getColor(context, 2131099789));
        }

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DimensionUtils.spToPx(12.0f));
        if (textPaint != null) {
            textPaint.setLetterSpacing(0.02f);
        }
        if (textPaint != null) {
            textPaint.setTypeface(ResourcesCompat.getFont(context, 2131296261));
        }
        if (textPaint != null) {
            textPaint.setColor(ContextCompat.getColor(context, 2131100419));
        }

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ContextCompat.getColor(context, 2131100415));

        titles.put(1, context.getResources().getString(2131953305));
        titles.put(2, context.getResources().getString(2131954056));
        titles.put(3, context.getResources().getString(2131953176));
    }

    private final boolean isFirstInGroup(int position, AppLockerAdapter adapter) {
        // Also covers NO_POSITION (-1). Example: for types [1, 1, 2], positions 0 and 2 start a
        // group.
        if (position <= 0) {
            return true;
        } else {
            int viewType = adapter.getItemType(position);
            int prevType = adapter.getItemType(position - 1);
            return viewType != prevType;
        }
    }

    private final boolean isLastInGroup(int position, AppLockerAdapter adapter) {
        int childCount = adapter.getItemCount();
        // True at the last adapter position, or when the next item's type differs.
        if (position >= childCount - 1) {
            return true;
        } else {
            int viewType = adapter.getItemType(position);
            int nextType = adapter.getItemType(position + 1);
            return viewType != nextType;
        }
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        // May be -1 for a view being removed; isFirstInGroup returns true for it, but neither
        // branch below matches, so it gets no top offset.
        int pos = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof AppLockerAdapter) {
            if (isFirstInGroup(pos, (AppLockerAdapter) adapter)) {//加入title
                // The first group gets 36dp of header space; later groups get 54dp, which leaves
                // room for the band drawn from 1.1 header heights above the child.
                if (pos == 0) {
                    outRect.top = headerHeight;
                }
                if (pos > 0) {
                    outRect.top = (int) (headerHeight * 1.5f);
                }

            }
        }
        // Every item gets this gap, even when the adapter is not an AppLockerAdapter.
        outRect.bottom = dividerHeight;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        float height = 0f;
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        Float textHeight = null;
        Paint.FontMetrics fontMetrics = textPaint != null ? textPaint.getFontMetrics() : null;
        if (fontMetrics != null) {
            // Full glyph height from top to bottom, used to place the title vertically inside the
            // header.
            textHeight = (fontMetrics.bottom - fontMetrics.top);
        }
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos < 0) continue;

            if (adapter instanceof AppLockerAdapter && isFirstInGroup(pos, (AppLockerAdapter) adapter)) {
                int viewType = ((AppLockerAdapter) adapter).getItemType(pos);
                String title = titles.get(viewType, "");
                if (title.length() > 0) {
                    Intrinsics.checkNotNull(textHeight);
                    // The text block sits two-thirds of the way down the header's free space, then
                    // subtracting the negative fontMetrics.top gives the baseline. Example: a
                    // 108px header and 48px text put the text top at childTop-68.
                    height = ((child.getTop() - headerHeight + (headerHeight - textHeight) * 2f
                            / 3) - fontMetrics.top);
                    Paint p = bgPaint;
                    if (p != null) {
                        // Only non-first children get the strip between 1.5 and 1.1 header heights
                        // above them, matching the larger 1.5x offset of later groups.
                        if (i > 0) {
                            Intrinsics.checkNotNull(context);
                            p.setColor(ContextCompat.getColor(context, android.R.color.transparent));
                            float l = 0f;
                            float t = (child.getTop() - headerHeight * 1.5f) * 1.0f;
                            float r = 0f + parent.getWidth();
                            float b = (child.getTop() - headerHeight * 1.1f) * 1.0f;
                            c.drawRect(l, t, r, b, p);
                        }
                        Intrinsics.checkNotNull(context);
                        // The color is set again here because the branch above may have left the
                        // paint transparent.
                        p.setColor(ContextCompat.getColor(context, 2131099793));
                        float l = 0f;
                        float t = (child.getTop() - headerHeight * 1.1f) * 1.0f;
                        float r = 0f + parent.getWidth();
                        float b = child.getTop() * 1.0f;
                        c.drawRect(l, t, r, b, p);
                    }
                    if (AppUiUtilsKt.isRtlEnabled()) {
                        // Under RTL the title is right-aligned, keeping the same 18dp margin from
                        // the right edge.
                        titleX = parent.getWidth() - (textPaint != null ?
                                textPaint.measureText(title) : 0f) - DimensionUtils.dpToPx(18f);
                    } else {
                        titleX = DimensionUtils.dpToPx(18f);
                    }
                    if (textPaint != null) {
                        c.drawText(title, titleX, height, textPaint);
                    }
                }
            }
            // The last item of a group gets no divider, so lines appear only between items of the
            // same group.
            if (adapter instanceof AppLockerAdapter && !isLastInGroup(pos, (AppLockerAdapter) adapter)) {//画线
                Paint p = dividerPaint;
                if (p == null) continue;
                int bottom = child.getBottom();
                Intrinsics.checkNotNull(context);
                // Reset on every child because the color is changed to the overlay color further
                // down.
                p.setColor(ContextCompat.getColor(context, 2131100415));
                float l = 0f;
                float t = bottom * 1.0f;
                float r = 0f + parent.getWidth();
                float b = bottom * 1.0f;
                c.drawLine(l, t, r, b, p);

                Intrinsics.checkNotNull(context);
                p.setColor(ContextCompat.getColor(context, 2131099793));
                // A 2dp-tall rectangle in the second color covers the first 64dp of the line on
                // the start side, which is the right side under RTL.
                if (AppUiUtilsKt.isRtlEnabled()) {
                    l = parent.getWidth() - DimensionUtils.dpToPx(64f);
                    r = parent.getWidth() * 1.0f;
                } else {
                    l = 0f;
                    r = 0f + DimensionUtils.dpToPx(64f);
                }
                t = bottom - DimensionUtils.dpToPx(1f);
                b = bottom + DimensionUtils.dpToPx(1f);
                c.drawRect(l, t, r, b, p);
            }
        }

    }


}
