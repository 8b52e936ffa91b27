/*
 * Blurs a bitmap's RGB channels with a stack blur in two passes. The horizontal pass blurs each
 * row of the pixel buffer into the separate r, g and b arrays. The vertical pass blurs each column
 * of those arrays and writes the result back into the pixel buffer, keeping each pixel's original
 * alpha. Each pass keeps a triangle-weighted running sum that is updated per step by adding the
 * entering pixel and removing the leaving one, so the work per pixel does not grow with radius.
 * Reads past an edge are clamped to the edge pixel.
 */
package galbetor;

import android.graphics.Bitmap;

import java.lang.reflect.Array;

/**
 * Stack blur over the RGB channels of a bitmap; returns null when the radius is below 1.
 */
class StackBlur {
    public static Bitmap blur(Bitmap original, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap;
        // When true, the result overwrites original; otherwise a mutable copy is made. The copy is
        // made before the radius check, so it is still made when null is returned.
        if (canReuseInBitmap) {
            bitmap = original;
        } else {
            bitmap = original.copy(original.getConfig(), true);
        }
        if (radius < 1) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[(w * h)];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int wm = w - 1;
        int hm = h - 1;
        int wh = w * h;
        // Window length; for example, radius 2 gives div 5.
        int div = (radius * 2) + 1;
        int[] r = new int[wh];
        int[] g = new int[wh];
        int[] b = new int[wh];
        int[] vmin = new int[Math.max(w, h)];
        // divsum equals radius + 1, and the triangle weights sum to divsum squared. For radius 2
        // the weights are 1+2+3+2+1 = 9 = 3².
        int divsum = (div + 1) >> 1;
        int[] dv = new int[(divsum * divsum * 256)];
        // Lookup table that turns a weighted sum into an average. For radius 2 the largest sum is
        // 255 × 9 = 2295, which is below the 9 × 256 = 2304 entries.
        for (int i = 0; i < dv.length; i++) {
            dv[i] = i / (divsum * divsum);
        }
        // Circular buffer holding the div pixels currently in the window, each as R, G and B.
        int[][] stack = (int[][]) Array.newInstance(Integer.TYPE, div, 3);
        int r1 = radius + 1;
        int yw = 0;
        int yi = 0;
        // Horizontal pass: blurred rows go into r, g and b
        for (int y = 0; y < h; y++) {
            int bsum = 0;
            int gsum = 0;
            int rsum = 0;
            int boutsum = 0;
            int goutsum = 0;
            int routsum = 0;
            int binsum = 0;
            int ginsum = 0;
            int rinsum = 0;
            // Seeds the window at x = 0. Indices are clamped to [0, wm], so the left side repeats
            // the first pixel. The weight is radius + 1 − |i2|. Pixels at i2 > 0 go into the in
            // sums; the center and the left side go into the out sums.
            for (int i2 = -radius; i2 <= radius; i2++) {
                int p = pix[Math.min(wm, Math.max(i2, 0)) + yi];
                int[] sir = stack[i2 + radius];
                sir[0] = (p & 16711680) >> 16;
                sir[1] = (p & 65280) >> 8;
                sir[2] = (p & 255) >> 0;
                int rbs = r1 - Math.abs(i2);
                int rsum2 = rsum + (sir[0] * rbs);
                int gsum2 = gsum + (sir[1] * rbs);
                int bsum2 = bsum + (sir[2] * rbs);
                if (i2 > 0) {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                } else {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                rsum = rsum2;
                gsum = gsum2;
                bsum = bsum2;
            }
            int stackpointer = radius;
            for (int x = 0; x < w; x++) {
                // Stores the current window average, then slides the window one pixel right.
                r[yi] = dv[rsum];
                g[yi] = dv[gsum];
                b[yi] = dv[bsum];
                // Subtracting the out sums lowers the weight of the center and left pixels by one
                // step before the oldest pixel is dropped.
                int bsum3 = bsum - boutsum;
                int gsum3 = gsum - goutsum;
                int rsum3 = rsum - routsum;
                // Adding div before the modulo keeps the index non-negative; this slot holds the
                // oldest pixel and is reused for the entering one.
                int[] sir2 = stack[((stackpointer - radius) + div) % div];
                int boutsum2 = boutsum - sir2[2];
                int goutsum2 = goutsum - sir2[1];
                int routsum2 = routsum - sir2[0];
                if (y == 0) {
                    // Filled during row 0 only and reused by later rows: the entering column is x
                    // + radius + 1, capped at wm so the right edge repeats the last pixel.
                    vmin[x] = Math.min(x + radius + 1, wm);
                }
                int p2 = pix[yw + vmin[x]];
                sir2[0] = (p2 & 16711680) >> 16;
                sir2[1] = (p2 & 65280) >> 8;
                sir2[2] = (p2 & 255) >> 0;
                int binsum2 = binsum + sir2[2];
                int ginsum2 = ginsum + sir2[1];
                int rinsum2 = rinsum + sir2[0];
                int rsum4 = rsum3 + rinsum2;
                int gsum4 = gsum3 + ginsum2;
                int bsum4 = bsum3 + binsum2;
                // After the pointer advances, the new center moves from the in sums to the out
                // sums.
                stackpointer = (stackpointer + 1) % div;
                int[] sir3 = stack[stackpointer % div];
                int routsum3 = routsum2 + sir3[0];
                int goutsum3 = goutsum2 + sir3[1];
                int boutsum3 = boutsum2 + sir3[2];
                int rinsum3 = rinsum2 - sir3[0];
                int ginsum3 = ginsum2 - sir3[1];
                binsum = binsum2 - sir3[2];
                yi++;
                rinsum = rinsum3;
                boutsum = boutsum3;
                rsum = rsum4;
                gsum = gsum4;
                bsum = bsum4;
                routsum = routsum3;
                goutsum = goutsum3;
                ginsum = ginsum3;
            }
            yw += w;
        }
        // Vertical pass over r, g and b, written back into pix keeping alpha
        for (int x2 = 0; x2 < w; x2++) {
            int rsum5 = 0;
            int gsum5 = 0;
            int bsum5 = 0;
            int routsum4 = 0;
            int goutsum4 = 0;
            int boutsum4 = 0;
            int rinsum4 = 0;
            int ginsum4 = 0;
            int binsum3 = 0;
            // yp starts radius rows above the top, and max(0, yp) clamps those reads to row 0.
            int yp = -radius * w;
            for (int i3 = -radius; i3 <= radius; i3++) {
                int yi2 = Math.max(0, yp) + x2;
                int[] sir4 = stack[i3 + radius];
                sir4[0] = r[yi2];
                sir4[1] = g[yi2];
                sir4[2] = b[yi2];
                int rbs2 = r1 - Math.abs(i3);
                rsum5 += r[yi2] * rbs2;
                gsum5 += g[yi2] * rbs2;
                bsum5 += b[yi2] * rbs2;
                if (i3 > 0) {
                    rinsum4 += sir4[0];
                    ginsum4 += sir4[1];
                    binsum3 += sir4[2];
                } else {
                    routsum4 += sir4[0];
                    goutsum4 += sir4[1];
                    boutsum4 += sir4[2];
                }
                // yp stops advancing once it reaches the last row. For h = 2 and radius 3, rows
                // read are 0,0,0,0,1,1,1.
                if (i3 < hm) {
                    yp += w;
                }
            }
            int stackpointer2 = radius;
            int yi3 = x2;
            for (int y2 = 0; y2 < h; y2++) {
                // Keeps the alpha byte of the existing pixel and ORs in the averaged R, G and B.
                pix[yi3] = (((pix[yi3] & -16777216) | (dv[rsum5] << 16)) | (dv[gsum5] << 8)) | dv[bsum5];
                int rbs3 = rsum5 - routsum4;
                int gsum6 = gsum5 - goutsum4;
                int bsum6 = bsum5 - boutsum4;
                int[] sir5 = stack[((stackpointer2 - radius) + div) % div];
                int routsum5 = routsum4 - sir5[0];
                int goutsum5 = goutsum4 - sir5[1];
                int boutsum5 = boutsum4 - sir5[2];
                if (x2 == 0) {
                    // Filled during column 0 only; holds the offset of the entering row, capped at
                    // the last row.
                    vmin[y2] = Math.min(y2 + r1, hm) * w;
                }
                int p3 = x2 + vmin[y2];
                sir5[0] = r[p3];
                sir5[1] = g[p3];
                sir5[2] = b[p3];
                int rinsum5 = rinsum4 + sir5[0];
                int ginsum5 = ginsum4 + sir5[1];
                int binsum4 = binsum3 + sir5[2];
                int rsum6 = rbs3 + rinsum5;
                int gsum7 = gsum6 + ginsum5;
                int bsum7 = bsum6 + binsum4;
                stackpointer2 = (stackpointer2 + 1) % div;
                int[] sir6 = stack[stackpointer2];
                int routsum6 = routsum5 + sir6[0];
                int goutsum6 = goutsum5 + sir6[1];
                int boutsum6 = boutsum5 + sir6[2];
                int rinsum6 = rinsum5 - sir6[0];
                int ginsum6 = ginsum5 - sir6[1];
                binsum3 = binsum4 - sir6[2];
                yi3 += w;
                rsum5 = rsum6;
                gsum5 = gsum7;
                bsum5 = bsum7;
                routsum4 = routsum6;
                goutsum4 = goutsum6;
                boutsum4 = boutsum6;
                rinsum4 = rinsum6;
                ginsum4 = ginsum6;
            }
        }
        // Copies the whole blurred buffer back; with canReuseInBitmap false, original is left
        // unchanged.
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }
}
