/*
 * Draws group headers and row dividers for the resource list, where a group is a run of
 * consecutive entities with the same type. getItemOffsets reserves a band above the first row of
 * each group and a divider gap below every row. onDrawOver then paints the band, writes the type
 * name in it and draws a line under each visible row but the last. Both passes rely on
 * isGroupStart, which reads entities through the adapter attached to the RecyclerView.
 */
package com.renrafen.velrevel.browser.ui.resource;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.browser.data.ResourceEntity;
import com.renrafen.velrevel.browser.enumdata.ResourceEnum;
import com.renrafen.velrevel.browser.ui.base.BaseItemDecoration;

/**
 * 资源列表 渲染分组
 */
public final class ResourceItemDecoration extends BaseItemDecoration<ResourceAdapter> {

    protected ResourceItemDecoration() {
        super(null);
    }

    /**
     * Position 0 always starts a group and a null adapter never does; otherwise a row starts one
     * when its type differs from the previous row's, so types A, A, B, B give starts at 0 and 2.
     */
    public boolean isGroupStart(int position, ResourceAdapter resourceAdapter) {
        if (resourceAdapter == null) {
            return false;
        } else if (position != 0) {
            ResourceEntity entity = resourceAdapter.getEntity(position);
            ResourceEntity entity1 = resourceAdapter.getEntity(position - 1);
            return entity.getType() != entity1.getType();
        } else {
            return true;
        }
    }

    @Override
    public void getItemOffsets(Rect Rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(Rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        ResourceAdapter resourceAdapter = (ResourceAdapter) recyclerView.getAdapter();
        if (isGroupStart(childAdapterPosition, resourceAdapter)) {
            // This top margin is the space onDrawOver fills with the header band.
            Rect.top = this.getTopMargin();
        }
        Rect.bottom = this.getDividerHeight();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        super.onDrawOver(canvas, recyclerView, state);
        int childCount = recyclerView.getChildCount();
        ResourceAdapter resourceAdapter = (ResourceAdapter) recyclerView.getAdapter();
        Paint.FontMetrics fontMetrics = this.getTextPaint().getFontMetrics();
        float textHeight = fontMetrics.bottom - fontMetrics.top;

        for (int i = 0; i < childCount; ++i) {
            View view = recyclerView.getChildAt(i);
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
            int bottom = view.getBottom();
            int top = view.getTop();
            if (this.isGroupStart(childAdapterPosition, resourceAdapter)) {
                // The band covers the reserved space from the row's top minus the top margin up to
                // the row's top edge.
                canvas.drawRect(0.0F, (float)(top - this.getTopMargin()), (float)canvas.getWidth(), (float)top, this.getBackgroundPaint());
                String groupTitle = null;
                if (resourceAdapter != null) {
                    ResourceEntity entity = resourceAdapter.getEntity(childAdapterPosition);
                    if (entity != null) {
                        ResourceEnum type = entity.getType();
                        if (type != null) {
                            groupTitle = type.name();
                        }
                    }
                }
                // Uses a fixed label when the adapter, entity or type is missing.
                if (groupTitle == null) {
                    groupTitle = "::";
                }

                // Centres the text in the band: with margin 40, text height 20, row top 100 and
                // font top -15, textY is 60 + 10 + 15 = 85, which puts the glyphs between 70 and
                // 90.
                float textY = (float)view.getTop() - (float)this.getTopMargin() + ((float)this.getTopMargin() - textHeight) / 2.0F - fontMetrics.top;
                canvas.drawText(groupTitle, this.getRadius(), textY, this.getTextPaint());
            }

            // The last visible child gets no line, though its bottom gap is still reserved.
            if (i != childCount - 1) {
                canvas.drawLine(0.0F, (float)bottom, (float)recyclerView.getWidth(), (float)bottom, this.getDividerPaint());
            }
        }

    }
}
