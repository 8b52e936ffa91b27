/*
 * Draws grouped-list decorations for a RecyclerView whose adapter is a TorneDorSelectAdapter.
 * getItemOffsets reserves a gap above the first item of each group and a thin gap below every
 * item; onDrawOver then paints a tinted header band with the group name, an optional badge, and
 * dividers into that space. Both callbacks decide group boundaries the same way, by comparing the
 * adapter's group names at neighbouring data positions, so the reserved gaps and the painted
 * headers line up. Paints and spacing are built once in the constructor, and the x positions are
 * recomputed for each header as it is drawn. With any other adapter type both callbacks do
 * nothing.
 */
package com.calculator.velrevel.tornedor.recycler;

import galbetor.AppUiUtilsKt;
import galbetor.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.tornedor.TorneDorActivity;
import com.calculator.velrevel.tornedor.adapter.TorneDorSelectAdapter;

public final class HideAppTopDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    /**
     * Base header gap of 36dp: the first group gets this much space above it, and every later
     * group gets 1.5 times as much.
     */
    private int headerSpacing;
    /**
     * The int cast truncates, so a sub-pixel result becomes 0 and the gap below each item
     * disappears.
     */
    private int dividerHeight;

    /**
     * textX, iconX and badgeTextX are overwritten for every header drawn, so they never carry
     * meaning between headers.
     */
    private float textX;
    private float iconX;
    private float badgeTextX;

    private Paint backgroundPaint;
    private Paint headerTextPaint;
    private Paint dividerPaint;
    private Paint badgePaint;

    public HideAppTopDecoration(Context context) {
        super();

        this.context = context;
        headerSpacing = DimensionUtils.dpToPxInt(36);
        dividerHeight = (int) DimensionUtils.dpToPx(0.5f);
        textX = DimensionUtils.dpToPx(18.0f);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        if (backgroundPaint != null)
            backgroundPaint.setColor(ContextCompat.getColor(context, R.color.white));
        headerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        headerTextPaint.setTextSize(DimensionUtils.spToPx(14.0f));
        if (headerTextPaint != null)
            headerTextPaint.setLetterSpacing(0.02f);
        if (headerTextPaint != null)
            headerTextPaint.setTypeface(ResourcesCompat.getFont(context, R.font.inter_medium));
        if (headerTextPaint != null)
            headerTextPaint.setColor(ContextCompat.getColor(context, R.color.gray_800));
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.gray_200));
        badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        badgePaint.setTextSize(DimensionUtils.spToPx(14.0f));
        if (badgePaint != null)
            badgePaint.setLetterSpacing(0.02f);
        if (badgePaint != null)
            badgePaint.setTypeface(ResourcesCompat.getFont(context, R.font.inter_medium));
        if (badgePaint != null)
            badgePaint.setColor(ContextCompat.getColor(context, R.color.blue_400));

    }

    /**
     * Position 0 or any negative position counts as a group start; otherwise the item starts a
     * group when its group name differs from the previous item's, compared with null-safe
     * equality.
     */
    private boolean isFirstInGroup(int position, TorneDorSelectAdapter adapter) {
        if (position <= 0) return true;
        return !Intrinsics.areEqual(adapter.getGroupName(position), adapter.getGroupName(position - 1));
    }

    /**
     * Any position at or past getDataCount() counts as a group end; otherwise the item ends a
     * group when the next item's group name differs.
     */
    private boolean isLastInGroup(int position, TorneDorSelectAdapter adapter) {
        if (position >= adapter.getDataCount()) return true;
        return !Intrinsics.areEqual(adapter.getGroupName(position), adapter.getGroupName(position + 1));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof TorneDorSelectAdapter) {
            TorneDorSelectAdapter groupAdapter = (TorneDorSelectAdapter) adapter;
            // Turns the RecyclerView adapter position into the adapter's own data position, which
            // is what the group lookups take.
            int position = groupAdapter.getDataPosition(parent.getChildAdapterPosition(view));
            // Only group starts get top space. With headerSpacing = 100 px, the first group gets
            // 100 and a later group gets 150; the extra 50 separates it from the group above.
            if (isFirstInGroup(position, groupAdapter)) {
                if (position == 0) {
                    outRect.top = headerSpacing;
                }
                if (position > 0) {
                    outRect.top = (int) (headerSpacing * 1.5f);
                }
            }
            // Every item reserves dividerHeight at its bottom, whether or not a divider is later
            // drawn there.
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        if (adapter instanceof TorneDorSelectAdapter) {
            int childCount = parent.getChildCount();

            // Header text height is fontMetrics.bottom minus fontMetrics.top, taken once per draw
            // pass and used to place every baseline.
            Float fontHeight = null;
            Float fontBottom = null;
            Paint.FontMetrics fontMetrics = headerTextPaint != null ? headerTextPaint.getFontMetrics() : null;
            if (fontMetrics != null) {
                fontBottom = fontMetrics.bottom;
            }
            if (fontMetrics != null) {
                fontHeight = fontBottom - fontMetrics.top;
            }

            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                TorneDorSelectAdapter groupAdapter = (TorneDorSelectAdapter) adapter;
                int position = groupAdapter.getDataPosition(parent.getChildAdapterPosition(child));
                // Children with a negative data position get no header and no divider.
                if (position < 0) {
                    continue;
                }
                if (isFirstInGroup(position, groupAdapter)) {
                    String groupName = groupAdapter.getGroupName(position);
                    boolean groupNameNonEmpty = (groupName.length() > 0);
                    if (groupNameNonEmpty) {
                        // Sets the text two thirds of the way down the free space in the gap. With
                        // headerSpacing 100 and fontHeight 40: avgVal = 40, startY = top - 100,
                        // and with fontMetrics.top = -32 the baseline is top - 100 + 40 + 32 = top
                        // - 28.
                        float avgVal = (headerSpacing - fontHeight) * 2 / 3;
                        int startY = child.getTop() - headerSpacing;
                        float baseline = startY + avgVal - fontMetrics.top;
                        if (backgroundPaint != null) {
                            // For every on-screen child except the first, a band from 1.5 to 1.1
                            // headerSpacing above the child is painted with the transparent
                            // colour; then the blue band covers the 1.1 headerSpacing just above
                            // the child.
                            if (i > 0) {
                                backgroundPaint.setColor(ContextCompat.getColor(context, android.R.color.transparent));
                                c.drawRect(0, (child.getTop() - headerSpacing * 1.5f) * 1.0f, parent.getWidth(), (child.getTop() - headerSpacing * 1.1f) * 1.0f, backgroundPaint);
                            }
                            backgroundPaint.setColor(ContextCompat.getColor(context, R.color.blue_100));
                            c.drawRect(0, (child.getTop() - headerSpacing * 1.1f) * 1.0f, parent.getWidth(), child.getTop() * 1.0f, backgroundPaint);
                        }
                        float groupWidth = 0f;
                        if (headerTextPaint != null) {
                            groupWidth = headerTextPaint.measureText(groupName);
                        }
                        // In RTL the name sits 18dp from the right edge, the icon 20dp to its
                        // left, and the badge text left of the icon by its own width plus 1dp. In
                        // LTR the icon starts 4dp after the name and the badge text 21dp after it,
                        // which is the 4dp gap plus the 16dp icon plus 1dp.
                        if (AppUiUtilsKt.isRtlEnabled()) {
                            // The chained assignment also stores the result in textX, which
                            // drawText uses below.
                            float textWidth = textX = parent.getWidth() - groupWidth - DimensionUtils.dpToPx(18.0f);
                            iconX = textWidth - DimensionUtils.dpToPx(20.0f);
                            float badgeWidth = 0;
                            if (badgePaint != null) {
                                badgeWidth = badgePaint.measureText(AppUiUtilsKt.getAppString(R.string.personal));
                            }
                            badgeTextX = iconX - badgeWidth - DimensionUtils.dpToPx(1.0f);
                        } else {
                            textX = DimensionUtils.dpToPx(18.0f);
                            iconX = textX + groupWidth + DimensionUtils.dpToPx(4.0f);
                            badgeTextX = textX + groupWidth + DimensionUtils.dpToPx(21.0f);
                        }
                        if (headerTextPaint != null) {
                            c.drawText(groupName, textX, baseline, headerTextPaint);
                        }
                        // The badge appears only when the activity-level flag is on and the group
                        // name equals the add_hidden_apps string.
                        if (TorneDorActivity.Companion.isBadgeVisible()) {
                            if (Intrinsics.areEqual(groupName, AppUiUtilsKt.getAppString(R.string.add_hidden_apps))) {
                                if (badgePaint != null) {
                                    Drawable drawable = ContextCompat.getDrawable(context, R.drawable.hide_dot_icon);
                                    if (drawable != null) {
                                        // Icon bounds are 16dp wide and run from 14dp above the
                                        // baseline to 2dp below it.
                                        drawable.setBounds((int) iconX, (int) baseline - (int) DimensionUtils.dpToPx(14.0f), (int) iconX + (int) DimensionUtils.dpToPx(16.0f), (int) baseline + (int) DimensionUtils.dpToPx(2.0f));
                                    }
                                    if (drawable != null) {
                                        drawable.draw(c);
                                    }
                                    c.drawText(AppUiUtilsKt.getAppString(R.string.personal), badgeTextX, baseline, badgePaint);
                                }
                            }
                        }
                    }
                }
                // Dividers separate items within a group; the last item of a group gets none,
                // because the next group's header gap follows it.
                if (!isLastInGroup(position, groupAdapter)) {
                    // Despite the name, this holds the child's bottom y coordinate, used as the
                    // divider's y.
                    int color = child.getBottom();
                    if (dividerPaint != null) {
                        // The colour is set again for every item because the same paint is
                        // switched to blue_100 for the accent bars further down.
                        dividerPaint.setColor(ContextCompat.getColor(context, R.color.gray_200));
                        c.drawLine(0, color, parent.getWidth(), color, dividerPaint);
                        dividerPaint.setColor(ContextCompat.getColor(context, R.color.blue_100));
                        // Leading-side accent bar: its width is the dp_36 dimension and it is 2dp
                        // tall, centred on the divider line; its side flips under RTL.
                        float w = context.getResources().getDimension(R.dimen.dp_36);
                        float startx = 0;
                        float stopx = 0;
                        if (AppUiUtilsKt.isRtlEnabled()) {
                            startx = parent.getWidth() - w;
                            stopx = parent.getWidth();
                        } else {
                            startx = 0f;
                            stopx = w;
                        }
                        c.drawRect(startx, color - DimensionUtils.dpToPx(1.0f), stopx, color + DimensionUtils.dpToPx(1.0f), dividerPaint);
                        // Trailing-side accent bar, using the width of the dp_15 dimension and the
                        // mirrored side selection.
                        w = context.getResources().getDimension(R.dimen.dp_15);
                        if (AppUiUtilsKt.isRtlEnabled()) {
                            startx = 0;
                            stopx = w;
                        } else {
                            startx = parent.getWidth() - w;
                            stopx = parent.getWidth();
                        }
                        c.drawRect(startx, color - DimensionUtils.dpToPx(1.0f), stopx, color + DimensionUtils.dpToPx(1.0f), dividerPaint);
                    }
                }
            }
        }
    }
}
