/*
 * Runs a small programmable per-channel arithmetic pass over an Android bitmap. apply unpacks ARGB
 * pixels into four float channels, then walks the Settings operation list in order. Each step
 * combines a scratch or result channel with a constant, a channel, a per-pixel RGB average or an
 * alpha-weighted mean. Finally it clamps and repacks the result channels into a new bitmap. All
 * working arrays belong to the Settings object, so calls sharing one Settings must not overlap,
 * and averages are cached within a call until a write to their group invalidates them.
 */
package galbetor;

import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.List;

public abstract class BitmapPipeline {
    /**
     * Returns the alpha-weighted mean of each pixel's red, green and blue average, using row 0 as
     * the weight. For two pixels with alpha 255 and 0 and RGB averages 90 and 30, the result is
     * 90. If every weight is zero, the double division gives NaN.
     */
    private static float weightedMean(float[][] channels, int pixelCount) {
        double sum = 0.0;
        double totalWeight = 0.0;
        for (int i = 0; i < pixelCount; i++) {
            final float weight = channels[0][i];
            sum += (channels[1][i] + channels[2][i] + channels[3][i]) * weight / 3.0F;
            totalWeight += weight;
        }
        return (float) (sum / totalWeight);
    }

    /**
     * Writes each pixel's unweighted RGB average into destination and ignores alpha in row 0; for
     * example, RGB 30, 60, 90 gives 60.
     */
    private static void averageChannelsInto(float[] destination, float[][] channels, int pixelCount) {
        for (int i = 0; i < pixelCount; i++) {
            destination[i] = (channels[1][i] + channels[2][i] + channels[3][i]) / 3.0F;
        }
    }

    /**
     * Holds the reusable buffers. The channel groups need four rows, and every array must hold at
     * least as many entries as any accepted bitmap has pixels, because apply indexes up to the
     * pixel count without checking.
     */
    abstract static class Settings {
        float[][] channels;
        int[] pixels;
        float[][] scratchChannels;
        float[][] resultChannels;
        float[] averages;
        float[] scratchAverages;
        float[] resultAverages;
        /**
         * Raw list of Operation objects, applied in order; any other element type makes apply
         * throw ClassCastException.
         */
        List operations;

        public abstract int maxPixels();
    }

    abstract static class Operation {
        float constant;

        /**
         * 0 skip, 1 set, 2 multiply, 3 divide, 4 add, 5 subtract
         */
        int opCode;

        /**
         * 0 weighted mean of srcGroup, 1 per-pixel average of srcGroup, 2 channel of srcGroup, 3 constant
         */
        int operandType;

        /**
         * 0 channels, 1 scratch, 2 result
         */
        int srcGroup;

        /**
         * 1 scratch, 2 result
         */
        int destGroup;

        /**
         * channel index where operandType is 2
         */
        int srcIndex;

        /**
         * channel index
         */
        int destIndex;
    }

    /**
     * Returns null for a null bitmap, and returns the same bitmap untouched when it has more
     * pixels than maxPixels. Otherwise it returns a new bitmap built from the result channels,
     * keeping the source config or falling back to ARGB_8888.
     */
    static Bitmap apply(Bitmap bitmap, Settings settings) {
        final List operations = settings.operations;
        if (bitmap == null) {
            return null;
        }

        final int bWidth = bitmap.getWidth();
        final int bHeight = bitmap.getHeight();
        final int pixelCount = bWidth * bHeight;
        if (pixelCount > settings.maxPixels()) {
            return bitmap;
        }

        final int[] pixels = settings.pixels;
        final float[][] channels = settings.channels;
        final float[][] scratch = settings.scratchChannels;
        final float[][] out = settings.resultChannels;
        final float[] avg = settings.averages;
        final float[] avgScratch = settings.scratchAverages;
        final float[] avgOut = settings.resultAverages;

        bitmap.getPixels(pixels, 0, bWidth, 0, 0, bWidth, bHeight);
        // Row 0 gets alpha, 1 red, 2 green and 3 blue; masking after the shift keeps the sign bit
        // from leaking into the alpha value.
        for (int i = 0; i < pixelCount; i++) {
            int color = pixels[i];
            channels[3][i] = color & 0xff;
            channels[2][i] = color >> 8 & 0xff;
            channels[1][i] = color >> 16 & 0xff;
            channels[0][i] = color >> 24 & 0xff;
        }

        // Map these flags to groups by the switches below, not by their names: srcGroup 0 uses
        // hasAverageChannels1 and hasAverage, 1 uses hasAverageOutChannel and hasAverageChannels,
        // and 2 uses hasAverageChannelsInOut and hasAverageScratchChannel.
        boolean hasAverageChannelsInOut = false;
        boolean hasAverageChannels = false;
        boolean hasAverageScratchChannel = false;
        boolean hasAverageOutChannel = false;
        boolean hasAverageChannels1 = false;
        float averageChannelsInOut = 0;
        float averageScratch = 0;
        float averageOut = 0;
        float averageValue = 0;
        // Both keep their last value across iterations, so a step whose destGroup is neither 1 nor
        // 2 writes to the previous step's destination row.
        float[] multiplyBuffer = null;
        float[] multiplyChannel = null;
        boolean hasAverage = false;
        for (Object element : operations) {
            Operation operation = (Operation) element;
            if (operation.opCode == 0) {
                continue;
            }

            // Mean operand, computed at most once per group until that group is written, so
            // consecutive steps reading the same group's mean share one pass.
            if (operation.operandType == 0) {
                switch (operation.srcGroup) {
                    case 0:
                        if (!hasAverageChannels1) {
                            averageChannelsInOut = weightedMean(channels, pixelCount);
                            hasAverageChannels1 = true;
                        }
                        averageValue = averageChannelsInOut;
                        break;
                    case 1:
                        if (!hasAverageOutChannel) {
                            averageScratch = weightedMean(scratch, pixelCount);
                            hasAverageOutChannel = true;
                        }
                        averageValue = averageScratch;
                        break;
                    case 2:
                        if (!hasAverageChannelsInOut) {
                            averageOut = weightedMean(out, pixelCount);
                            hasAverageChannelsInOut = true;
                        }
                        averageValue = averageOut;
                        break;
                }
            }

            // Per-pixel average operand, cached in the group's averages buffer under the same
            // invalidation rule.
            if (operation.operandType == 1) {
                switch (operation.srcGroup) {
                    case 0:
                        if (!hasAverage) {
                            averageChannelsInto(avg, channels, pixelCount);
                            hasAverage = true;
                        }
                        multiplyBuffer = avg;
                        break;
                    case 1:
                        if (!hasAverageChannels) {
                            averageChannelsInto(avgScratch, scratch, pixelCount);
                            hasAverageChannels = true;
                        }
                        multiplyBuffer = avgScratch;
                        break;
                    case 2:
                        if (!hasAverageScratchChannel) {
                            averageChannelsInto(avgOut, out, pixelCount);
                            hasAverageScratchChannel = true;
                        }
                        multiplyBuffer = avgOut;
                        break;
                }
            }

            // Channel operands alias the group row directly, so a step that reads and writes the
            // same row sees the values being updated; multiplying a row by itself squares it.
            switch (operation.operandType) {
                case 2:
                    switch (operation.srcGroup) {
                        case 0:
                            multiplyBuffer = channels[operation.srcIndex];
                            break;
                        case 1:
                            multiplyBuffer = scratch[operation.srcIndex];
                            break;
                        case 2:
                            multiplyBuffer = out[operation.srcIndex];
                            break;
                    }
                    break;
                case 3:
                    averageValue = operation.constant;
                    break;
            }

            if (operation.destGroup == 1) {
                multiplyChannel = scratch[operation.destIndex];
            }
            if (operation.destGroup == 2) {
                multiplyChannel = out[operation.destIndex];
            }
            // Scalar operands (types 0 and 3) use averageValue, and array operands (types 1 and 2)
            // use multiplyBuffer. The loops touch only the first pixelCount entries, while
            // Arrays.fill sets the whole destination row.
            switch (operation.opCode) {
                case 1:
                    if (operation.operandType == 0 || operation.operandType == 3) {
                        Arrays.fill(multiplyChannel, averageValue);
                    }
                    if (operation.operandType == 1 || operation.operandType == 2) {
                        System.arraycopy(multiplyBuffer, 0, multiplyChannel, 0, pixelCount);
                    }
                    break;
                case 2:
                    if (operation.operandType == 0 || operation.operandType == 3) {
                        for (int i = 0; i < pixelCount; i++) {
                            multiplyChannel[i] *= averageValue;
                        }
                    }
                    if (operation.operandType == 1 || operation.operandType == 2) {
                        for (int i = 0; i < pixelCount; i++) {
                            multiplyChannel[i] *= multiplyBuffer[i];
                        }
                    }
                    break;
                case 3:
                    if (operation.operandType == 0 || operation.operandType == 3) {
                        // Scalar division multiplies by the reciprocal, so a constant of 4 scales
                        // each value by 0.25; a zero operand gives infinities or NaN rather than
                        // an exception.
                        averageValue = 1 / averageValue;
                        for (int i = 0; i < pixelCount; i++) {
                            multiplyChannel[i] *= averageValue;
                        }
                    }
                    if (operation.operandType == 1 || operation.operandType == 2) {
                        for (int i = 0; i < pixelCount; i++) {
                            // Float division by zero gives Infinity or NaN here; the later int
                            // cast turns NaN into 0 and positive infinity into a value clamped to
                            // 255.
                            multiplyChannel[i] /= multiplyBuffer[i];
                        }
                    }
                    break;
                case 4:
                    if (operation.operandType == 0 || operation.operandType == 3) {
                        for (int i = 0; i < pixelCount; i++) {
                            multiplyChannel[i] += averageValue;
                        }
                    }
                    if (operation.operandType == 1 || operation.operandType == 2) {
                        for (int i = 0; i < pixelCount; i++) {
                            multiplyChannel[i] += multiplyBuffer[i];
                        }
                    }
                    break;
                case 5:
                    if (operation.operandType == 0 || operation.operandType == 3) {
                        for (int i = 0; i < pixelCount; i++) {
                            multiplyChannel[i] -= averageValue;
                        }
                    }
                    if (operation.operandType == 1 || operation.operandType == 2) {
                        for (int i = 0; i < pixelCount; i++) {
                            multiplyChannel[i] -= multiplyBuffer[i];
                        }
                    }
                    break;
            }

            // The written group's cached averages are stale now
            switch (operation.destGroup) {
                // Group 0 is never a destination, so its cached averages stay valid for the whole
                // call.
                case 1:
                    hasAverageOutChannel = false;
                    hasAverageChannels = false;
                    break;
                case 2:
                    hasAverageChannelsInOut = false;
                    hasAverageScratchChannel = false;
                    break;
            }
        }

        // Result channels are not cleared here, so rows that no operation wrote keep whatever an
        // earlier call on the same Settings left in them. The int cast truncates toward zero
        // before clamping, so 300.7 becomes 255 and -0.5 becomes 0.
        for (int i = 0; i < pixelCount; i++) {
            int a = (int) out[0][i];
            int r = (int) out[1][i];
            int g = (int) out[2][i];
            int b = (int) out[3][i];
            if (a > 255) {
                a = 255;
            } else if (a < 0) {
                a = 0;
            }
            if (r > 255) {
                r = 255;
            } else if (r < 0) {
                r = 0;
            }
            if (g > 255) {
                g = 255;
            } else if (g < 0) {
                g = 0;
            }
            if (b > 255) {
                b = 255;
            } else if (b < 0) {
                b = 0;
            }
            // Packs back in ARGB order; an alpha of 128 or more lands in the top bit and makes the
            // int negative, which matches Android's packed color layout.
            pixels[i] = ((a << 8 | r) << 8 | g) << 8 | b;
        }

        return Bitmap.createBitmap(pixels, bWidth, bHeight, bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig());
    }
}
