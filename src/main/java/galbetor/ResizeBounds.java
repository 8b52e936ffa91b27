/*
 * Tracks a rectangle's width, height and left offset in pixels and clamps every change against
 * limits shared by all instances. maxWidth, maxHeight and minSize are static and read by the
 * constructor, so their setters must run before any instance is built. The per-instance minimum
 * sizes are converted from the dp defaults at field initialization. The adjust and shrink methods
 * clamp the requested change and return the amount actually applied.
 */
package galbetor;

import com.ixrazo.launcher.customscreen.resize.ResizeLayer;
import com.android.launcher3.LauncherApplication;
import com.android.launcher3.Utilities;

public class ResizeBounds {
    public static int UNSET_VALUE = -1;
    private static int maxHeight;
    private static int maxWidth;
    public static int defaultMinWidthDp = 60;
    public static int defaultMinHeightDp = 35;
    private static int minSize;
    private int height;
    private int minHeightPx = Utilities.pxFromDp(LauncherApplication.getAppContext(), ResizeBounds.defaultMinHeightDp);
    private int minWidthPx = Utilities.pxFromDp(LauncherApplication.getAppContext(), ResizeBounds.defaultMinWidthDp);
    private int offset;
    private int size;
    private int width;

    public ResizeBounds(int w, int h) {
        if (w < minWidthPx) {
            width = minWidthPx;
        } else if (w > maxWidth) {
            width = maxWidth;
        } else {
            width = w;
        }
        if (h < minHeightPx) {
            height = minHeightPx;
        } else if (h > maxHeight) {
            height = maxHeight;
        } else {
            height = h;
        }
        // Centers the width in a span of maxWidth plus a minSize margin on each side: maxWidth
        // 1000, minSize 20 and width 600 give (1000 + 40 - 600) / 2 = 220.
        offset = (maxWidth + (minSize * 2) - width) / 2;
    }


    public static void setMinSize(int minSize) {
        ResizeBounds.minSize = minSize;
    }

    public static int getMinSize() {
        return minSize;
    }

    public static void setMaxWidth(int maxWidth) {
        ResizeBounds.maxWidth = maxWidth;
    }

    public static void setMaxHeight(int maxHeight) {
        ResizeBounds.maxHeight = maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getWidth() {
        // Replaces the unset marker or an over-limit width with maxWidth and stores the result.
        if (width > maxWidth || width == UNSET_VALUE) {
            width = maxWidth;
        }
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getOffset() {
        if (offset < minSize) {
            offset = minSize;
        }
        return offset;
    }

    public int getSize() {
        return size;
    }

    public int getMinHeight() {
        // The minimum is raised to twice ResizeLayer.handleSize when the dp-based minimum is
        // smaller.
        if (minHeightPx < ResizeLayer.handleSize * 2) {
            return ResizeLayer.handleSize * 2;
        }
        return minHeightPx;
    }

    public int getMinWidth() {
        if (minWidthPx < ResizeLayer.handleSize * 2) {
            return ResizeLayer.handleSize * 2;
        }
        return minWidthPx;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int shrinkHeight(int diff) {
        // Returns the clamped amount: height 100, minimum 70 and diff 50 store 70 and return 30.
        if (height - diff < getMinHeight()) {
            diff = height - getMinHeight();
            height = getMinHeight();
        } else {
            height -= diff;
        }
        return diff;
    }

    public int adjustOffset(int diff) {
        if (offset - diff < minSize) {
            diff = offset - minSize;
            offset = minSize;
        } else if (offset - diff > width - getMinWidth() + offset) {
            diff = getMinWidth() - width;
            offset = offset + width - getMinWidth();
        } else {
            offset = offset - diff;
        }
        // Width changes by the same diff that the offset moves in the opposite direction, so
        // offset + width stays fixed.
        width += diff;
        return diff;
    }

    public int adjustWidth(int diff) {
        // Width 300, minimum 100 and diff 250 store 100 and return 200.
        if (width - diff < getMinWidth()) {
            diff = width - getMinWidth();
            width = getMinWidth();
        } else if (width - diff > maxWidth + minSize - offset) {
            diff = width + offset - maxWidth - minSize;
            width = maxWidth + minSize - offset;
        } else {
            width -= diff;
        }
        return diff;
    }
}
