package com.android.launcher3.folder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.launcher3.DeviceProfile;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.IconCache;
import com.android.launcher3.Launcher;

/**
 * The icon of a desktop folder, and the parts every folder icon draws its preview with: the
 * layout rule that places the first items, their drawing parameters and the round background.
 */
public class FolderIcon extends FrameLayout {
    private Folder mFolder;

    public FolderIcon(Context context) {
        super(context);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The folder icon of info: its title under the icon, and the folder it opens, bound to info's
     * items (a demo folder for the settings' preview when demo is set). The icon is built here
     * with the views that R.layout.folder_icon lays out (a FolderIcon with its title) rather than
     * inflated from resId; the items carry their own icons, so iconCache is not asked.
     */
    public static FolderIcon fromXml(int resId, Launcher launcher, ViewGroup group, FolderInfo info,
                                     IconCache iconCache, boolean demo) {
        FolderIcon icon = new FolderIcon(launcher);
        icon.setTag(info);
        icon.setClipToPadding(false);
        TextView label = new TextView(launcher);
        label.setText(info.title);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setSingleLine(true);
        icon.addView(label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        Folder folder = new Folder(launcher);
        folder.bind(launcher, info);
        folder.setDemo(demo);
        icon.setFolder(folder);
        return icon;
    }

    public Folder getFolder() {
        return mFolder;
    }

    public void setFolder(Folder folder) {
        mFolder = folder;
    }

    /** Places the preview items inside the folder icon. */
    public interface PreviewLayoutRule {
        PreviewItemDrawingParams computePreviewItemDrawingParams(int index, int curNumItems,
                PreviewItemDrawingParams params);

        void init(int availableSpace, int intrinsicIconSize, boolean rtl);

        int numItems();

        /** Whether the items are clipped to the round background. */
        boolean clipToBackground();
    }

    /** Where and how one preview item is drawn: offset, scale and white overlay (0 to 1). */
    public static class PreviewItemDrawingParams {
        public float transX;
        public float transY;
        public float scale;
        public float overlayAlpha;
        public Drawable drawable;
        public boolean hidden;

        public PreviewItemDrawingParams(float transX, float transY, float scale, float overlayAlpha) {
            this.transX = transX;
            this.transY = transY;
            this.scale = scale;
            this.overlayAlpha = overlayAlpha;
        }

        public void update(float transX, float transY, float scale) {
            this.transX = transX;
            this.transY = transY;
            this.scale = scale;
        }
    }

    /**
     * The round background of a folder preview, centred horizontally in the icon's width and
     * placed below its top padding.
     */
    public static class PreviewBackground {
        private static final int BG_COLOR = Color.WHITE;
        private static final int STROKE_ALPHA = 80;

        public int previewSize;
        public int basePreviewOffsetX;
        public int basePreviewOffsetY;

        private View mInvalidateDelegate;
        private float mStrokeWidth;
        private final Path mPath = new Path();

        public void setup(DisplayMetrics dm, DeviceProfile grid, View invalidateDelegate,
                int availableSpace, int topPadding, boolean inDrawer) {
            mInvalidateDelegate = invalidateDelegate;
            previewSize = inDrawer ? grid.drawerFolderIconSizePx : grid.folderIconSizePx;
            basePreviewOffsetX = (availableSpace - previewSize) / 2;
            basePreviewOffsetY = topPadding
                    + (inDrawer ? grid.drawerFolderBackgroundOffset : grid.folderBackgroundOffset);
            mStrokeWidth = dm.density;
            float radius = previewSize / 2f;
            mPath.reset();
            mPath.addCircle(basePreviewOffsetX + radius, basePreviewOffsetY + radius, radius, Path.Direction.CW);
            invalidate();
        }

        public void setInvalidateDelegate(View invalidateDelegate) {
            mInvalidateDelegate = invalidateDelegate;
            invalidate();
        }

        private void invalidate() {
            if (mInvalidateDelegate != null) {
                mInvalidateDelegate.invalidate();
            }
        }

        /** This background is always drawn by its icon itself. */
        public boolean drawingDelegated() {
            return false;
        }

        public void clipCanvas(Canvas canvas) {
            canvas.clipPath(mPath);
        }

        /** Fills the circle at the folder background opacity of the settings (0 to 100). */
        public void drawBackground(Canvas canvas, Paint paint, boolean inDrawer, Launcher launcher) {
            int alphaPercent = launcher != null ? launcher.mPreference.folderBackgroundAlpha : 100;
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(BG_COLOR);
            paint.setAlpha(Math.round(Math.max(0, Math.min(100, alphaPercent)) * 255 / 100f));
            canvas.drawPath(mPath, paint);
        }

        public void drawBackgroundStroke(Canvas canvas, Paint paint) {
            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);
            paint.setColor(BG_COLOR);
            paint.setAlpha(STROKE_ALPHA);
            canvas.drawPath(mPath, paint);
        }
    }
}
