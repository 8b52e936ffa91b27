/*
 * Renders text as a square QR code bitmap with ZXing and can stamp a smaller image over its
 * center. generateQrBitmap encodes with the shared hints and paints each matrix cell in the
 * foreground or background color. It then hands the bitmap to overlayCenter, which returns it
 * unchanged when either bitmap is null. An exception in either step yields null.
 */
package galbetor;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public abstract class QrCodeBitmapGenerator {

    /**
     * Text is encoded as UTF-8 at level H, the highest error correction, which tolerates the most
     * covered modules, with a zero quiet-zone margin.
     */
    public static final Map qrHints = new EnumMap<>(EncodeHintType.class);

    static {
        qrHints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        qrHints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        qrHints.put(EncodeHintType.MARGIN, 0);
    }

    private static Bitmap overlayCenter(Bitmap qrBitmap, Bitmap overlayBitmap) {
        if (qrBitmap == null || overlayBitmap == null) return qrBitmap;
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int overlayWidth = overlayBitmap.getWidth();
        int overlayHeight = overlayBitmap.getHeight();
        // This scale makes the overlay one fifth of the code's width. For example, a 500 px code
        // and a 200 px overlay give zoom 0.5, so the overlay is drawn 100 px wide.
        float zoom = 1.0f * (qrWidth / 5f) / overlayWidth;
        Bitmap bitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // The overlay is drawn at centered, unscaled coordinates and scaled about the center,
            // so it stays centered. With the numbers above it is drawn at 150 and lands at 200 to
            // 300.
            canvas.scale(zoom, zoom, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(overlayBitmap, (qrWidth - overlayWidth) / 2, (qrHeight - overlayHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    public static Bitmap generateQrBitmap(String data, int side, int color, int bgColor, Bitmap overlayBitmap) {
        int height = side;
        int width = side;
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(data, BarcodeFormat.QR_CODE, width, height, qrHints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are filled row by row at index y * width + x, matching setPixels with
                    // stride width.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = color;
                    } else {
                        pixels[y * width + x] = bgColor;
                    }
                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return overlayCenter(qrBitmap, overlayBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
