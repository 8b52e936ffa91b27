package com.android.launcher3.folder;

import com.android.launcher3.Launcher;

/**
 * Three items stacked in perspective: the first in front at full size, the others smaller, higher
 * and faded towards white behind it.
 */
public class StackFolderIconLayoutRule implements FolderIcon.PreviewLayoutRule {
    static final int MAX_NUM_ITEMS_IN_PREVIEW = 3;
    private static final float PERSPECTIVE_SHIFT_FACTOR = 0.18f;
    private static final float PERSPECTIVE_SCALE_FACTOR = 0.35f;
    /** The hindmost item is overlaid this much (of 255) with white. */
    private static final int MAX_OVERLAY_ALPHA = 80;

    private int mAvailableSpaceInPreview;
    private float mBaselineIconScale;
    private int mBaselineIconSize;
    private int mMaxPerspectiveShift;

    public StackFolderIconLayoutRule(Launcher launcher) {
    }

    @Override
    public void init(int availableSpace, int intrinsicIconSize, boolean rtl) {
        mAvailableSpaceInPreview = availableSpace;
        // The stack may fill nine tenths of the preview, with room for the perspective shift.
        int adjustedAvailableSpace = (int) ((mAvailableSpaceInPreview / 2) * (1 + 0.8f));
        int unscaledHeight = (int) (intrinsicIconSize * (1 + PERSPECTIVE_SHIFT_FACTOR));
        mBaselineIconScale = (1.0f * adjustedAvailableSpace / unscaledHeight);
        mBaselineIconSize = (int) (intrinsicIconSize * mBaselineIconScale);
        mMaxPerspectiveShift = (int) (mBaselineIconSize * PERSPECTIVE_SHIFT_FACTOR);
    }

    @Override
    public FolderIcon.PreviewItemDrawingParams computePreviewItemDrawingParams(int index, int curNumItems,
            FolderIcon.PreviewItemDrawingParams params) {
        // Item 0 is in front, so its depth r is 1; the hindmost item has r = 0.
        index = MAX_NUM_ITEMS_IN_PREVIEW - index - 1;
        float r = (index * 1.0f) / (MAX_NUM_ITEMS_IN_PREVIEW - 1);
        float scale = (1 - PERSPECTIVE_SCALE_FACTOR * (1 - r));
        float offset = (1 - r) * mMaxPerspectiveShift;
        float scaledSize = scale * mBaselineIconSize;
        float scaleOffsetCorrection = (1 - scale) * mBaselineIconSize;
        float transY = mAvailableSpaceInPreview - (offset + scaledSize + scaleOffsetCorrection);
        float transX = (mAvailableSpaceInPreview - scaledSize) / 2;
        float totalScale = mBaselineIconScale * scale;
        float overlayAlpha = (MAX_OVERLAY_ALPHA * (1 - r)) / 255f;
        if (params == null) {
            return new FolderIcon.PreviewItemDrawingParams(transX, transY, totalScale, overlayAlpha);
        }
        params.update(transX, transY, totalScale);
        params.overlayAlpha = overlayAlpha;
        return params;
    }

    @Override
    public int numItems() {
        return MAX_NUM_ITEMS_IN_PREVIEW;
    }

    @Override
    public boolean clipToBackground() {
        return false;
    }
}
