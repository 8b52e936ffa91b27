/*
 * Fills in default arguments before calling ImageBitmap.readPixels. Each mask bit from 2 to 64
 * swaps one argument for its default: origin 0, the bitmap's width or height, offset 0, or a
 * stride equal to the resolved width. The buffer has no default. A non-null paramsMarker throws
 * UnsupportedOperationException instead. For example, mask 126 on a 100 by 40 bitmap reads a 100
 * by 40 block from (0,0), starting at buffer offset 0 with stride 100.
 */
package galbetor;

import androidx.compose.ui.graphics.ImageBitmap;

public abstract class ImageBitmapReader {
    public static void readPixels(ImageBitmap parent, int[] buffer, int startX, int startY, int width, int height, int bufferOffset, int stride, int mask, Object paramsMarker) {
        if (paramsMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: readPixels");
        } else {
            int resolvedX;
            if ((mask & 2) != 0) {
                resolvedX = 0;
            } else {
                resolvedX = startX;
            }

            int resolvedY;
            if ((mask & 4) != 0) {
                resolvedY = 0;
            } else {
                resolvedY = startY;
            }

            int resolvedWidth;
            if ((mask & 8) != 0) {
                resolvedWidth = parent.getWidth();
            } else {
                resolvedWidth = width;
            }

            int resolvedHeight;
            if ((mask & 16) != 0) {
                resolvedHeight = parent.getHeight();
            } else {
                resolvedHeight = height;
            }

            int resolvedOffset;
            if ((mask & 32) != 0) {
                resolvedOffset = 0;
            } else {
                resolvedOffset = bufferOffset;
            }

            // the default stride is the (possibly defaulted) width
            int resolvedStride;
            if ((mask & 64) != 0) {
                resolvedStride = resolvedWidth;
            } else {
                resolvedStride = stride;
            }

            parent.readPixels(buffer, resolvedX, resolvedY, resolvedWidth, resolvedHeight, resolvedOffset, resolvedStride);
        }
    }
}
