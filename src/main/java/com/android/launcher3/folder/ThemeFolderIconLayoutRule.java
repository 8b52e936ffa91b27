/*
 * Lays out folder preview items from an icon theme. The constructor fixes how many items the theme
 * shows, and init records the preview size and a baseline scale. computePreviewItemDrawingParams
 * then turns the icon pack's per-item offsets and scales into positions and sizes. init must run
 * before any layout call, and mIconPack must be set before one.
 */
package com.android.launcher3.folder;

import galbetor.IconPack;
import galbetor.IconTheme;

import androidx.annotation.NonNull;

public class ThemeFolderIconLayoutRule implements FolderIcon.PreviewLayoutRule {
    private float mBaselineIconScale = 1.0f;
    private int mAvailableSpaceInPreview;
    IconPack mIconPack;
    private final int MAX_NUM_ITEMS_IN_PREVIEW;

    public ThemeFolderIconLayoutRule(@NonNull IconTheme iconMasks) {
        iconMasks.getFolderConfig();
        int spec = iconMasks.getFolderConfig().getPreviewItemCount(1);
        // Fall back to four items when the theme gives no positive count
        MAX_NUM_ITEMS_IN_PREVIEW = spec > 0 ? spec : 4;
    }

    @Override
    public void init(int availableSpace, int intrinsicIconSize, boolean rtl) {
        mAvailableSpaceInPreview = availableSpace;
        // Ratio of preview space to icon size; for example, 96 px of space and a 48 px icon give a
        // baseline scale of 2.0.
        mBaselineIconScale = (1.0f * availableSpace / (1.0f * intrinsicIconSize));
    }

    @Override
    public FolderIcon.PreviewItemDrawingParams computePreviewItemDrawingParams(int index, int total, FolderIcon.PreviewItemDrawingParams params) {
        float x, y, scale;
        float[] offsets = mIconPack.getPreviewOffsets(1, index);
        if (offsets == null) {
            x = y = mAvailableSpaceInPreview * 0.5f;
            // With no theme offsets, the item is centered and given zero scale, so it draws at no
            // size.
            scale = 0f;
        } else {
            // Offsets are fractions of the preview space: an offset of 0.25 in 96 px of space
            // places the item at 24 px.
            x = offsets[0] * mAvailableSpaceInPreview;
            y = offsets[1] * mAvailableSpaceInPreview;
            scale = mIconPack.getPreviewScale(1, index);
            // A pack scale of -1 means use the baseline as is; any other value multiplies it, so
            // 0.5 with a baseline of 2.0 gives 1.0.
            if (scale == -1.0f) {
                scale = mBaselineIconScale;
            } else {
                scale *= mBaselineIconScale;
            }
        }

        if (params == null) {
            params = new FolderIcon.PreviewItemDrawingParams(x, y, scale, 0f);
        } else {
            // Reuses the caller's params instead of allocating, and resets overlay alpha to the
            // same 0 a new instance gets.
            params.update(x, y, scale);
            params.overlayAlpha = 0f;
        }
        return params;
    }

    /**
     * @return the maximum number of preview items given by the theme
     */
    @Override
    public int numItems() {
        return MAX_NUM_ITEMS_IN_PREVIEW;
    }

    @Override
    public boolean clipToBackground() {
        return false;
    }
}
