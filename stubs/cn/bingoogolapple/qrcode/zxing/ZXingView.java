// Stand-in for BGAQRCode's ZXingView (cn.bingoogolapple.qrcode:zxing), which no registry serves: the scanner view decodes preview frames and given pictures with zxing.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

import galbetor.BarcodeScannerView;
import galbetor.TextHolder;

public class ZXingView extends BarcodeScannerView {
    private MultiFormatReader reader;

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initCamera() {
        reader = new MultiFormatReader();
        reader.setHints((Map<DecodeHintType, ?>) QrCodeDecoder.allFormatHints);
    }

    @Override
    protected TextHolder decodeBitmap(Bitmap bitmap) {
        return new TextHolder(QrCodeDecoder.decodeBitmap(bitmap));
    }

    @Override
    protected TextHolder decodeFrame(byte[] data, int width, int height, boolean isRetry) {
        Result result = null;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            BinaryBitmap binaryBitmap = isRetry
                    ? new BinaryBitmap(new GlobalHistogramBinarizer(source))
                    : new BinaryBitmap(new HybridBinarizer(source));
            result = reader.decodeWithState(binaryBitmap);
        } catch (Exception e) {
            // No code in this frame.
        } finally {
            reader.reset();
        }
        return result == null ? null : new TextHolder(result.getText());
    }

    /**
     * Decodes a picture instead of a camera frame and hands the text (null when none) to the delegate. A picture that
     * is the code itself (a screenshot) is read as a pure code first: zxing's finder-pattern search misses about one
     * pixel-exact code in a hundred, which a camera's next frame would not.
     */
    public void decodeQRCode(Bitmap bitmap) {
        String text = decodePureCode(bitmap);
        if (text == null) {
            text = QrCodeDecoder.decodeBitmap(bitmap);
        }
        if (delegate != null) {
            delegate.onScanResult(text);
        }
    }

    @SuppressWarnings("unchecked")
    private static String decodePureCode(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>((Map<DecodeHintType, Object>) QrCodeDecoder.qrCodeHints);
        hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
