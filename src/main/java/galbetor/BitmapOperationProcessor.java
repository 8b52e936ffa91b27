/*
 * Unpacks a bitmap's ARGB pixels into four float planes and runs a list of operations that read
 * from one plane set and write into another. Each operation takes its operand from one of four
 * places: a weighted mean intensity, a per-pixel intensity, a single plane, or a constant. It then
 * sets, multiplies, divides, adds or subtracts that operand into a plane of set 1 or set 2. The
 * results in set 2 are clamped to 0–255 and packed into a new bitmap. All buffers come from
 * OperationParams and are reused, and the cached means and intensities stay valid only until their
 * set is written.
 */
package galbetor;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.List;

public class BitmapOperationProcessor {
    /**
     * Averages planes 1–3 for each pixel and weights that average by plane 0, the alpha plane for
     * set 0. With two pixels, alpha 255 with average 100 and alpha 0 with average 200, the result
     * is 25500/255 = 100. If every weight is zero, 0.0/0.0 gives NaN.
     */
    private static float weightedMeanIntensity(float[][] channels, int n) {
        double sum_log = 0.0;
        double sum_log_weight = 0.0;
        for (int i = 0; i < n; i++) {
            float weight = channels[0][i];
            float intensity = channels[1][i] + channels[2][i] + channels[3][i];
            sum_log += intensity * weight / 3.0F;
            sum_log_weight += weight;
        }

        return (float) (sum_log / sum_log_weight);
    }

    /**
     * Fills i with the unweighted average of planes 1–3 and ignores plane 0; for 30, 60 and 90 it
     * stores 60.
     */
    private static void computeIntensity(float[] i, float[][] channels, int n) {
        for (int idx = 0; idx < n; idx++) {
            i[idx] = (channels[1][idx] + channels[2][idx] + channels[3][idx]) / 3;
        }
    }

    /**
     * One step in the sequence. opType 0 is skipped; 1 sets, 2 multiplies, 3 divides, 4 adds and 5
     * subtracts. mode picks the operand: 0 is a mean, 1 is an intensity, 2 is the sourceIndex
     * plane and 3 is constant. targetType 1 or 2 picks the plane set written at targetIndex.
     */
    static class Operation {
        int opType;
        int targetType;
        int targetIndex;
        int sourceType;
        int sourceIndex;
        float constant;
        int mode;
    }

    /**
     * Buffers owned by the caller. Each plane array needs width*height entries; channels,
     * channels1 and channels2 each need four planes, ordered alpha, red, green, blue.
     */
    static class OperationParams {
        int[] pixels;
        float[][] channels;
        float[][] channels1;
        float[][] channels2;
        float[]   intensity0;
        float[]   intensity1;
        float[]   intensity2;
        List<Operation> operations;

        public int getPixelCount() {
            throw null;
        }
    }
    static Bitmap applyOperations(Bitmap bitmap, OperationParams imageOperations) {
        List<Operation> operations = imageOperations.operations;
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int len = width * height;
        if (len > imageOperations.getPixelCount()) {
            return bitmap;
        }
        int[] pixels = imageOperations.pixels;
        float[][] channels0 = imageOperations.channels;
        float[][] channels1 = imageOperations.channels1;
        float[][] channels2 = imageOperations.channels2;
        float[] intensity0 = imageOperations.intensity0;
        float[] intensity1 = imageOperations.intensity1;
        float[] intensity2 = imageOperations.intensity2;
        // The stride equals width, so pixels[y*width+x] holds pixel (x,y) and idx walks the rows
        // in order.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int idx = 0; idx < len; idx++) {
            // Splits each packed int by byte. For 0x80FF4010, alpha is 128, red 255, green 64 and
            // blue 16, stored in planes 0 to 3.
            channels0[3][idx] = (pixels[idx] >> 0) & 0xff;
            channels0[2][idx] = (pixels[idx] >> 8) & 0xff;
            channels0[1][idx] = (pixels[idx] >> 16) & 0xff;
            channels0[0][idx] = (pixels[idx] >> 24) & 0xff;
        }

        // n is the scalar operand, ch the target plane and chOrI the per-pixel operand. When no
        // switch case matches, each keeps its value from the previous operation.
        float n0 = 0;
        float n1 = 0;
        float n2 = 0;
        float n = 0;
        float[] ch = null, chOrI = null;
        // Per-set caches for the current call. Set 0 is never a target, so once its mean or
        // intensity is computed it stays valid for the rest of the call.
        boolean computedIMeanFlag0 = false;
        boolean computedIMeanFlag1 = false;
        boolean computedIMeanFlag2 = false;
        boolean computedIFlag0 = false;
        boolean computedIFlag1 = false;
        boolean computedIFlag2 = false;
        for (Operation operation : operations) {
            if (operation.opType == 0) continue;
            // Mode 0 uses the weighted mean of the source set, computed at most once until that
            // set is written.
            if (operation.mode == 0) {
                switch (operation.sourceType) {
                    case 0:
                        if (!computedIMeanFlag0) {
                            n0 = weightedMeanIntensity(channels0, len);
                            computedIMeanFlag0 = true;
                        }
                        n = n0;
                        break;

                    case 1:
                        if (!computedIMeanFlag1) {
                            n1 = weightedMeanIntensity(channels1, len);
                            computedIMeanFlag1 = true;
                        }
                        n = n1;
                        break;

                    case 2:
                        if (!computedIMeanFlag2) {
                            n2 = weightedMeanIntensity(channels2, len);
                            computedIMeanFlag2 = true;
                        }
                        n = n2;
                        break;
                }
            }
            // Mode 1 fills and reuses the intensity buffer that belongs to the source set.
            if (operation.mode == 1) {
                switch (operation.sourceType) {
                    case 0:
                        if (!computedIFlag0) {
                            computeIntensity(intensity0, channels0, len);
                            computedIFlag0 = true;
                        }
                        chOrI = intensity0;
                        break;

                    case 1:
                        if (!computedIFlag1) {
                            computeIntensity(intensity1, channels1, len);
                            computedIFlag1 = true;
                        }
                        chOrI = intensity1;
                        break;

                    case 2:
                        if (!computedIFlag2) {
                            computeIntensity(intensity2, channels2, len);
                            computedIFlag2 = true;
                        }
                        chOrI = intensity2;
                        break;
                }
            }
            // Mode 2 references a source plane directly with no copy, so it always sees the
            // current values.
            if (operation.mode == 2) {
                switch (operation.sourceType) {
                    case 0:
                        chOrI = channels0[operation.sourceIndex];
                        break;

                    case 1:
                        chOrI = channels1[operation.sourceIndex];
                        break;

                    case 2:
                        chOrI = channels2[operation.sourceIndex];
                        break;
                }
            }
            if (operation.mode == 3) {
                n = operation.constant;
            }
            // Only sets 1 and 2 can be written; any other targetType keeps ch from the previous
            // operation.
            switch (operation.targetType) {
                case 1:
                    ch = channels1[operation.targetIndex];
                    break;

                case 2:
                    ch = channels2[operation.targetIndex];
                    break;
            }
            switch (operation.opType) {
                case 1:
                    if (operation.mode == 0 || operation.mode == 3) {
                        // Arrays.fill covers the whole plane array, while the per-pixel branches
                        // touch only the first len entries.
                        Arrays.fill(ch, n);
                    }
                    if (operation.mode == 1 || operation.mode == 2) {
                        System.arraycopy(chOrI, 0, ch, 0, len);
                    }
                    break;

                case 2:
                    if (operation.mode == 0 || operation.mode == 3) {
                        for (int idx = 0; idx < len; idx++) ch[idx] *= n;
                    }
                    if (operation.mode == 1 || operation.mode == 2) {
                        for (int idx = 0; idx < len; idx++) ch[idx] *= chOrI[idx];
                    }
                    break;

                case 3:
                    if (operation.mode == 0 || operation.mode == 3) {
                        // Divides by multiplying by the reciprocal; n = 4 becomes 0.25. Each
                        // operation in mode 0 or 3 reassigns n first, and the cached mean is not
                        // changed.
                        n = 1 / n;
                        for (int idx = 0; idx < len; idx++) ch[idx] *= n;
                    }
                    if (operation.mode == 1 || operation.mode == 2) {
                        for (int idx = 0; idx < len; idx++) ch[idx] /= chOrI[idx];
                    }
                    break;

                case 4:
                    if (operation.mode == 0 || operation.mode == 3) {
                        for (int idx = 0; idx < len; idx++) ch[idx] += n;
                    }
                    if (operation.mode == 1 || operation.mode == 2) {
                        for (int idx = 0; idx < len; idx++) ch[idx] += chOrI[idx];
                    }
                    break;

                case 5:
                    if (operation.mode == 0 || operation.mode == 3) {
                        for (int idx = 0; idx < len; idx++) ch[idx] -= n;
                    }
                    if (operation.mode == 1 || operation.mode == 2) {
                        for (int idx = 0; idx < len; idx++) ch[idx] -= chOrI[idx];
                    }
                    break;
            }
            // Writing a set makes its cached mean and intensity stale, so the next read recomputes
            // them.
            switch (operation.targetType) {
                case 1:
                    computedIMeanFlag1 = false;
                    computedIFlag1 = false;
                    break;

                case 2:
                    computedIMeanFlag2 = false;
                    computedIFlag2 = false;
                    break;
            }
        }

        // Only set 2 becomes the output. The int cast truncates toward zero before clamping: 300.7
        // becomes 300 and then 255, and -3.2 becomes -3 and then 0.
        for (int idx = 0; idx < len; idx++) {
            int A = (int) channels2[0][idx];
            int R = (int) channels2[1][idx];
            int G = (int) channels2[2][idx];
            int B = (int) channels2[3][idx];
            if (A > 255) {
                A = 255;
            } else if (A < 0) {
                A = 0;
            }
            if (R > 255) {
                R = 255;
            } else if (R < 0) {
                R = 0;
            }
            if (G > 255) {
                G = 255;
            } else if (G < 0) {
                G = 0;
            }
            if (B > 255) {
                B = 255;
            } else if (B < 0) {
                B = 0;
            }
            // Packs the channels back as alpha, red, green, blue from the high byte to the low
            // byte, which reverses the unpacking above.
            pixels[idx] =
                    ((((((((A << 8) | R) << 8) | G) << 8) | B)));
        }

        // Builds the result from the shared pixels buffer and keeps the source bitmap's config,
        // falling back to ARGB_8888 when it has none.
        return Bitmap
                .createBitmap(
                        pixels,
                        width,
                        height,
                        bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig());
    }





}
