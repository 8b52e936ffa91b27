/*
 * An item decoration for the download list that splits rows into two groups by status, unfinished
 * first and finished (status 8) after, and draws a titled header band above the first row of each
 * group plus dividers between rows in the same group. isGroupStart and isGroupEnd decide the
 * boundaries by comparing a row's status with its neighbour's. getItemOffsets reserves room above
 * each group's first row, and onDrawOver paints the band, its title and the dividers into that
 * room over the children.
 */
package com.renrafen.velrevel.browser.ui.download;

import galbetor.DensityUtils;
import galbetor.DownloadItem;
import kotlin.jvm.internal.Intrinsics;
import galbetor.UiUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renrafen.velrevel.browser.R;
import com.renrafen.velrevel.browser.ui.base.BaseItemDecoration;

public final class DownloadItemDecoration extends BaseItemDecoration<DownloadAdapter> {
   public DownloadItemDecoration(Context mContext) {
      super(mContext);
      Intrinsics.checkNotNullParameter(mContext, "mContext");
   }

   @Override
   public int getHeaderHeight() {
      // Used in onDrawOver as the left inset of the divider lines, not as a header height.
      return DensityUtils.dpToPxInt(87);
   }

   // status 8 marks a finished download; a group starts where finished items begin
   public boolean isGroupStart(int position, DownloadAdapter adapter) {
      if (adapter == null) {
         return false;
      } else if (position == 0) {
         return true;
      } else {
         DownloadItem current = adapter.getFileItem(position);
         if (current != null) {
            DownloadItem previous = adapter.getFileItem(position - 1);
            if (previous != null) {
               return current.getStatus() == 8 && previous.getStatus() != 8;
            }
         }

         return true;
      }
   }

   /**
    * Ends at the last position or right before the switch to status 8; with [1, 1, 8, 8] ends are
    * 1 and 3. A missing item or adapter also counts as an end, so no divider is drawn for it.
    */
   private final boolean isGroupEnd(int position, DownloadAdapter adapter) {
      boolean isEnd = true;
      if (adapter == null) {
         return true;
      } else if (position == adapter.getItemCount() - 1) {
         return true;
      } else {
         DownloadItem current = adapter.getFileItem(position);
         if (current != null) {
            DownloadItem next = adapter.getFileItem(position + 1);
            if (next != null) {
               boolean boundary;
               if (current.getStatus() != 8 && next.getStatus() == 8) {
                  boundary = true;
               } else {
                  boundary = false;
               }

               isEnd = boundary;
            }
         }

         return isEnd;
      }
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      int position = parent.getChildAdapterPosition(view);
      if (this.isGroupStart(position, (DownloadAdapter) parent.getAdapter())) {
         int topMargin = this.getTopMargin();
         // The first group gets only the top margin; later groups add padding on top of it to
         // separate them from the previous group's last row.
         outRect.top = position == 0 ? topMargin : topMargin + this.getPadding();
      }

   }

   @Override
   public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(c, "c");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      super.onDrawOver(c, parent, state);
      int childCount = parent.getChildCount();
      DownloadAdapter adapter = (DownloadAdapter) parent.getAdapter();
      Paint.FontMetrics fontMetrics = this.getTextPaint().getFontMetrics();
      // Full glyph height from the font metrics, used to centre the title.
      float textHeight = fontMetrics.bottom - fontMetrics.top;

      for (int i = 0; i < childCount; ++i) {
         View child = parent.getChildAt(i);
         int position = parent.getChildAdapterPosition(child);
         int bottom = child.getBottom();
         int top = child.getTop();
         if (this.isGroupStart(position, adapter)) {
            // The band fills the offset reserved by getItemOffsets, from topMargin above the row
            // down to its top edge.
            c.drawRect(0.0F, (float)(top - this.getTopMargin()), (float)c.getWidth(), (float)top, this.getBackgroundPaint());
            boolean downloaded = false;
            if (adapter != null) {
               DownloadItem item = adapter.getFileItem(position);
               if (item != null && item.getStatus() == 8) {
                  downloaded = true;
               }
            }

            // The title follows the status of the group's first row, so a group starting with a
            // status-8 item is labelled as downloaded.
            String title = UiUtils.getString(downloaded ? R.string.downloaded : R.string.downloading);
            // vertically center the title inside the header area
            float baseline = (float)(child.getTop() - this.getTopMargin()) + ((float)this.getTopMargin() - textHeight) / 2 - fontMetrics.top;
            c.drawText(title, (float)this.getRadius(), baseline, this.getTextPaint());
         }

         if (!this.isGroupEnd(position, adapter)) {
            // Dividers start at this inset and run to the right edge, drawn at each row's bottom
            // except the last row of a group.
            float startX = (float)this.getHeaderHeight();
            float lineY = (float)bottom;
            c.drawLine(startX, lineY, (float)parent.getWidth(), lineY, this.getDividerPaint());
         }
      }

   }
}
