/*
 * Blurs a bitmap. applyBlur can first downsample and tint the source, then tries a RenderScript
 * intrinsic blur, runs a pure-Java blur when RenderScript throws, and finally scales the result
 * back up. The Java blur makes a horizontal pass over each row into per-channel arrays, then a
 * vertical pass over each column that writes back into the pixels. Both passes keep a sliding
 * window of weighted sums whose weights rise linearly toward the centre. Both blur paths write
 * into the bitmap they are given and return that same bitmap.
 */
package galbetor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public abstract class BitmapBlurUtil
{
    /**
     * sampleOptions.offsetX and offsetY give the output size, zoomY the downsample divisor, zoomX
     * the blur radius and angle the tint colour. When alreadyScaled is true, the caller's bitmap
     * is blurred in place and may be recycled below, so the caller must not use it afterwards.
     */
    public static Bitmap applyBlur(final Context context, Bitmap scaledTmpBitmap, final SampleOptions sampleOptions, final boolean alreadyScaled) {
        // Example: offsetX 1080, offsetY 1920 and zoomY 4 give a 270 x 480 working bitmap. Integer
        // division means a zoomY larger than either dimension yields 0, and the method then
        // returns null; a zoomY of 0 throws ArithmeticException here.
        final int[] scaledSize = { sampleOptions.offsetX / sampleOptions.zoomY, sampleOptions.offsetY / sampleOptions.zoomY };
        if (ZeroCheck.containsZero(scaledSize)) {
            return null;
        }
        // The source is drawn at 1/zoomY scale into a new mutable ARGB_8888 bitmap, with bitmap
        // filtering and an SRC_ATOP colour filter that tints its opaque areas. That copy replaces
        // the source for the rest of the method.
        if (!alreadyScaled) {
            final Bitmap scaled = Bitmap.createBitmap(scaledSize[0], scaledSize[1], Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(scaled);
            canvas.scale(1.0f / sampleOptions.zoomY, 1.0f / sampleOptions.zoomY);
            final Paint paint = new Paint();
            paint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new PorterDuffColorFilter(sampleOptions.angle, PorterDuff.Mode.SRC_ATOP));
            canvas.drawBitmap(scaledTmpBitmap, 0.0f, 0.0f, paint);
            scaledTmpBitmap = scaled;
        }
        Bitmap bitmap;
        // Any Throwable from RenderScript, including a radius outside its accepted range, makes
        // the Java blur run on the same bitmap instead.
        try {
            bitmap = blurRenderScript(context, scaledTmpBitmap, sampleOptions.zoomX);
        }
        catch (Throwable t) {
            bitmap = blurJava(scaledTmpBitmap, sampleOptions.zoomX, true);
        }
        // With zoomY 1 the blurred bitmap already has full size and is returned as is; this can be
        // null from the Java path when the radius is below 1.
        if (sampleOptions.zoomY == 1) {
            return bitmap;
        }
        if (bitmap != null) {
            // Scales back up to offsetX x offsetY with filtering, then recycles the small blurred
            // bitmap, which is the working bitmap itself.
            final Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, sampleOptions.offsetX, sampleOptions.offsetY, true);
            bitmap.recycle();
            return scaledBitmap;
        }
        // Reached only when the Java blur returned null because the radius was below 1.
        return null;
    }
    
    /**
     * Runs ScriptIntrinsicBlur over the bitmap and copies the output back into that same bitmap,
     * which is returned. The intrinsic accepts radii above 0 and up to 25; any other value throws,
     * which sends applyBlur to the Java fallback.
     */
    private static Bitmap blurRenderScript(final Context context, final Bitmap bitmap, final int radius) {
        RenderScript renderScript = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            renderScript = RenderScript.create(context);
            renderScript.setMessageHandler(new RenderScript.RSMessageHandler());
            // Usage flag 1 is Allocation.USAGE_SCRIPT.
            input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
            // The output allocation has the input's type (size and element), so copyTo can write
            // it straight back into the bitmap.
            output = Allocation.createTyped(renderScript, input.getType());
            blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setInput(input);
            blur.setRadius((float)radius);
            blur.forEach(output);
            output.copyTo(bitmap);
        }
        catch (final Throwable t) {
            // release whatever was created before the failure, then let the caller fall back
            if (renderScript != null) {
                // releaseAllContexts tears down every RenderScript context in the process, not
                // only the one created here.
                RenderScript.releaseAllContexts();
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }
            // Rethrown so that applyBlur's catch runs the Java blur.
            throw t;
        }
        RenderScript.releaseAllContexts();
        input.destroy();
        output.destroy();
        blur.destroy();
        return bitmap;
    }
    
    /**
     * Blurs only the RGB channels and keeps each pixel's alpha. With inPlace true the bitmap
     * itself is changed, so it must be mutable for setPixels; otherwise a mutable copy is blurred.
     * Returns null for a radius below 1.
     */
    private static Bitmap blurJava(final Bitmap bitmap, final int radius, final boolean inPlace) {
        Bitmap target;
        if (inPlace) {
            target = bitmap;
        }
        else {
            target = bitmap.copy(bitmap.getConfig(), true);
        }
        if (radius < 1) {
            return null;
        }
        final int width = target.getWidth();
        final int height = target.getHeight();
        final int pixelCount = width * height;
        final int[] pixels = new int[pixelCount];
        target.getPixels(pixels, 0, width, 0, 0, width, height);
        final int maxX = width - 1;
        final int maxY = height - 1;
        // Window length: radius 2 gives a 5-pixel window.
        final int div = radius * 2 + 1;
        final int[] reds = new int[pixelCount];
        final int[] greens = new int[pixelCount];
        final int[] blues = new int[pixelCount];
        final int[] offsets = new int[Math.max(width, height)];
        // divSum equals radius+1, the centre weight. The weights radius+1-|i| across the window
        // add up to (radius+1)^2, so dividing a weighted sum by divSumSquared gives the average;
        // for radius 2 the weights 1,2,3,2,1 sum to 9.
        final int divSum = div + 1 >> 1;
        final int divSumSquared = divSum * divSum;
        // Lookup table that replaces division. It covers every weighted sum up to
        // 255*divSumSquared, the largest sum that 8-bit channels can produce.
        final int[] divTable = new int[256 * divSumSquared];
        for (int i = 0; i < divSumSquared * 256; ++i) {
            divTable[i] = i / divSumSquared;
        }
        // each entry keeps the r, g and b channel of one pixel of the sliding window
        final int[][] stack = new int[div][3];
        final int radiusPlusOne = radius + 1;
        int index = 0;
        int rowStart = 0;
        int y = 0;
        // Horizontal pass: for each row, the blurred channels are stored in reds, greens and blues
        // at the same index as the pixel.
        while (y < height) {
            int rOut = 0;
            int gOut = 0;
            int bOut = 0;
            int rIn = 0;
            int gIn = 0;
            int bIn = 0;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            // Fills the window for the row's first pixel. Positions left of the row repeat pixel 0
            // and positions past maxX repeat the last pixel. The out sums cover the centre and
            // left half, the in sums the right half, and rSum the weighted total.
            for (int i = -radius; i <= radius; ++i) {
                final int pixel = pixels[index + Math.min(maxX, Math.max(i, 0))];
                stack[i + radius][0] = (pixel & 0xFF0000) >> 16;
                stack[i + radius][1] = (pixel & 0xFF00) >> 8;
                stack[i + radius][2] = (pixel & 0xFF);
                final int weight = radiusPlusOne - Math.abs(i);
                rSum += stack[i + radius][0] * weight;
                gSum += stack[i + radius][1] * weight;
                bSum += stack[i + radius][2] * weight;
                if (i > 0) {
                    rIn += stack[i + radius][0];
                    gIn += stack[i + radius][1];
                    bIn += stack[i + radius][2];
                }
                else {
                    rOut += stack[i + radius][0];
                    gOut += stack[i + radius][1];
                    bOut += stack[i + radius][2];
                }
            }
            // stackPointer marks the centre slot of the circular window.
            int stackPointer = radius;
            for (int x = 0; x < width; ++x) {
                // index advances through the row, so on entry it equals rowStart.
                reds[index] = divTable[rSum];
                greens[index] = divTable[gSum];
                blues[index] = divTable[bSum];
                // Moving one pixel right lowers every left-side weight by one and raises every
                // right-side weight by one. Example with radius 1 and window a,b,c: the sum a+2b+c
                // minus out (a+b) gives b+c; pushing d makes in c+d and the sum b+2c+d.
                final int rSumAfterOut = rSum - rOut;
                final int gSumAfterOut = gSum - gOut;
                final int bSumAfterOut = bSum - bOut;
                // The slot radius+1 places after the centre holds the oldest pixel, the one
                // leaving the window; it is reused for the incoming pixel at x+radius+1.
                final int[] entry = stack[(stackPointer - radius + div) % div];
                final int rOutAfterPop = rOut - entry[0];
                final int gOutAfterPop = gOut - entry[1];
                final int bOutAfterPop = bOut - entry[2];
                // Incoming positions depend only on x, so they are computed on the first row and
                // reused for every later row; they are clamped to maxX at the right edge.
                if (y == 0) {
                    offsets[x] = Math.min(x + radius + 1, maxX);
                }
                final int pixel = pixels[rowStart + offsets[x]];
                entry[0] = (pixel & 0xFF0000) >> 16;
                entry[1] = (pixel & 0xFF00) >> 8;
                entry[2] = (pixel & 0xFF);
                final int rInAfterPush = rIn + entry[0];
                final int gInAfterPush = gIn + entry[1];
                final int bInAfterPush = bIn + entry[2];
                rSum = rSumAfterOut + rInAfterPush;
                gSum = gSumAfterOut + gInAfterPush;
                bSum = bSumAfterOut + bInAfterPush;
                // After the centre advances, the new centre entry moves from the in sums to the
                // out sums.
                stackPointer = (stackPointer + 1) % div;
                final int[] nextEntry = stack[stackPointer % div];
                rOut = rOutAfterPop + nextEntry[0];
                gOut = gOutAfterPop + nextEntry[1];
                bOut = bOutAfterPop + nextEntry[2];
                rIn = rInAfterPush - nextEntry[0];
                gIn = gInAfterPush - nextEntry[1];
                bIn = bInAfterPush - nextEntry[2];
                ++index;
            }
            rowStart += width;
            ++y;
        }
        // Vertical pass over each column. It reads the horizontal results and writes the final RGB
        // into pixels.
        for (int x = 0; x < width; ++x) {
            int i = -radius;
            int offset = i * width;
            int rOut = 0;
            int gOut = 0;
            int bOut = 0;
            int rIn = 0;
            int gIn = 0;
            int bIn = 0;
            int rSum = 0;
            int gSum = 0;
            int bSum = 0;
            // Rows above the top clamp to row 0 through max(0, offset), and offset stops growing
            // at maxY so rows past the bottom repeat the last row.
            while (i <= radius) {
                final int sourceIndex = x + Math.max(0, offset);
                stack[i + radius][0] = reds[sourceIndex];
                stack[i + radius][1] = greens[sourceIndex];
                stack[i + radius][2] = blues[sourceIndex];
                final int weight = radiusPlusOne - Math.abs(i);
                rSum += reds[sourceIndex] * weight;
                gSum += greens[sourceIndex] * weight;
                bSum += blues[sourceIndex] * weight;
                if (i > 0) {
                    rIn += stack[i + radius][0];
                    gIn += stack[i + radius][1];
                    bIn += stack[i + radius][2];
                }
                else {
                    rOut += stack[i + radius][0];
                    gOut += stack[i + radius][1];
                    bOut += stack[i + radius][2];
                }
                if (i < maxY) {
                    offset += width;
                }
                ++i;
            }
            int pixelIndex = x;
            int stackPointer = radius;
            int row = 0;
            while (row < height) {
                // Alpha comes from the original pixel, and the three averaged channels replace
                // RGB.
                pixels[pixelIndex] = ((pixels[pixelIndex] & 0xFF000000) | (divTable[rSum] << 16) | (divTable[gSum] << 8) | divTable[bSum]);
                final int rSumAfterOut = rSum - rOut;
                final int gSumAfterOut = gSum - gOut;
                final int bSumAfterOut = bSum - bOut;
                final int[] entry = stack[(stackPointer - radius + div) % div];
                final int rOutAfterPop = rOut - entry[0];
                final int gOutAfterPop = gOut - entry[1];
                final int bOutAfterPop = bOut - entry[2];
                // Row offsets are computed while processing column 0 and reused for later columns.
                // offsets was sized max(width, height) so that both passes can share it.
                if (x == 0) {
                    offsets[row] = Math.min(row + radiusPlusOne, maxY) * width;
                }
                final int sourceIndex = offsets[row] + x;
                entry[0] = reds[sourceIndex];
                entry[1] = greens[sourceIndex];
                entry[2] = blues[sourceIndex];
                final int rInAfterPush = rIn + entry[0];
                final int gInAfterPush = gIn + entry[1];
                final int bInAfterPush = bIn + entry[2];
                rSum = rSumAfterOut + rInAfterPush;
                gSum = gSumAfterOut + gInAfterPush;
                bSum = bSumAfterOut + bInAfterPush;
                stackPointer = (stackPointer + 1) % div;
                final int[] nextEntry = stack[stackPointer];
                rOut = rOutAfterPop + nextEntry[0];
                gOut = gOutAfterPop + nextEntry[1];
                bOut = bOutAfterPop + nextEntry[2];
                rIn = rInAfterPush - nextEntry[0];
                gIn = gInAfterPush - nextEntry[1];
                bIn = bInAfterPush - nextEntry[2];
                pixelIndex += width;
                ++row;
            }
        }
        // Writes the blurred pixels back into target, which is the bitmap itself or its copy.
        target.setPixels(pixels, 0, width, 0, 0, width, height);
        return target;
    }
}
