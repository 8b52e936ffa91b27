/*
 * Builds the drag outline for an item that is not yet on the workspace. It draws the preview
 * bitmap given at construction into an alpha-only bitmap sized to the workspace's size estimate
 * for that item, then hands that bitmap to the outline helper for blurring. The item info and
 * bitmap are fixed at construction, and createDragOutline finds the workspace through the launcher
 * of the view's context.
 */
package com.android.launcher3.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.android.launcher3.HolographicOutlineHelper;
import com.android.launcher3.Launcher;
import com.android.launcher3.PendingAddItemInfo;
import com.android.launcher3.Workspace;
import com.android.launcher3.graphics.DragPreviewProvider;

public class PendingItemPreviewProvider extends DragPreviewProvider {

    public final PendingAddItemInfo mAddInfo;
    public final Bitmap mPreviewBitmap;

    public PendingItemPreviewProvider(View v, PendingAddItemInfo info, Bitmap previewBitmap) {
        super(v);
        mAddInfo = info;
        mPreviewBitmap = previewBitmap;
    }

    @Override
    public Bitmap createDragOutline(Canvas canvas) {
        Workspace workspace = Launcher.getLauncher(mView.getContext()).mWorkspace;
        int[] size = workspace.estimateItemSize(mAddInfo, false);

        // ALPHA_8 keeps only coverage, so the preview's colours are dropped and just its shape
        // feeds the outline.
        Bitmap overlay = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ALPHA_8);
        canvas.setBitmap(overlay);
        Rect src = new Rect(0, 0, mPreviewBitmap.getWidth(), mPreviewBitmap.getHeight());
        // Scale the preview to fit within the item size, leaving a small margin
        float scaleFactor = Math.min((float) (size[0] - 2) / mPreviewBitmap.getWidth(),
                (float) (size[1] - 2) / mPreviewBitmap.getHeight());
        // Example: a 200x100 slot and a 400x100 preview give min(198/400, 98/100) = 0.495, so the
        // preview becomes 198x49, which the centring step offsets by (1, 25).
        int scaledWidth = (int) (scaleFactor * mPreviewBitmap.getWidth());
        int scaledHeight = (int) (scaleFactor * mPreviewBitmap.getHeight());
        Rect dst = new Rect(0, 0, scaledWidth, scaledHeight);

        // center the image
        dst.offset((size[0] - scaledWidth) / 2, (size[1] - scaledHeight) / 2);

        canvas.drawBitmap(mPreviewBitmap, src, dst, null);

        // True for every non-widget item, and for widgets only when previewImage is nonzero.
        boolean accurateHitTest = !(mAddInfo instanceof PendingAddWidgetInfo)
                || ((PendingAddWidgetInfo) mAddInfo).previewImage != 0;
        HolographicOutlineHelper.obtain(mView.getContext())
                .applyExpensiveOutlineWithBlur(overlay, canvas, accurateHitTest);
        // Detaches the canvas so later draws on it cannot touch the returned bitmap.
        canvas.setBitmap(null);
        return overlay;
    }
}
