/*
 * Static accessors for a lazy list's layout that ignore the layout info passed in and return fixed
 * values. They report no reverse layout, zero padding and spacing, vertical orientation and a zero
 * viewport size. The methods ending in Of forward to the get and is methods, so both entry points
 * give the same constants.
 */
package galbetor;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.ui.unit.IntSize;

public abstract class LazyListLayoutHelper {
    public static boolean reverseLayoutOf(LazyListLayoutInfo lazyListLayoutInfo) {
        return isReverseLayout(lazyListLayoutInfo);
    }

    public static int getStartPadding(LazyListLayoutInfo lazyListLayoutInfo) {
        return 0;
    }

    public static int getEndPadding(LazyListLayoutInfo lazyListLayoutInfo) {
        return 0;
    }

    public static Orientation getOrientation(LazyListLayoutInfo lazyListLayoutInfo) {
        return Orientation.Vertical;
    }

    public static boolean isReverseLayout(LazyListLayoutInfo lazyListLayoutInfo) {
        return false;
    }

    public static int getSpacing(LazyListLayoutInfo lazyListLayoutInfo) {
        // Spacing reuses the start padding, so it is also always 0.
        return getStartPadding(lazyListLayoutInfo);
    }

    public static long getViewportSize(LazyListLayoutInfo lazyListLayoutInfo) {
        // The viewport size is an IntSize packed into a long, and the zero constant stands for
        // width 0 and height 0.
        return IntSize.Companion.getZero_YbymL2g();
    }

    public static int endPaddingOf(LazyListLayoutInfo lazyListLayoutInfo) {
        return getEndPadding(lazyListLayoutInfo);
    }

    public static Orientation orientationOf(LazyListLayoutInfo lazyListLayoutInfo) {
        return getOrientation(lazyListLayoutInfo);
    }

    public static long viewportSizeOf(LazyListLayoutInfo lazyListLayoutInfo) {
        return getViewportSize(lazyListLayoutInfo);
    }
}
