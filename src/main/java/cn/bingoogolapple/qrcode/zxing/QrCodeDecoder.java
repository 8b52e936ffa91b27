/*
 * Decodes a barcode from an Android Bitmap with ZXing and returns its text, or null when nothing
 * can be read. A static initializer builds seven hint maps once, at class load. Each map lists the
 * allowed formats and sets TRY_HARDER and a utf-8 character set. Of these maps, decodeBitmap uses
 * only allFormatHints. It copies the pixels into one RGBLuminanceSource and tries a
 * HybridBinarizer first. If that throws, it retries the same source with a
 * GlobalHistogramBinarizer. The class is abstract and has no instance state, so callers reach it
 * only through its static members.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public abstract class QrCodeDecoder {
    /**
     * This field initializer appears before the static block, so it runs first and the put calls
     * on allFormatHints inside the block find it non-null. The other maps are assigned inside the
     * block. All of them are raw, mutable EnumMaps shared by every caller, so changing one affects
     * every later decode that reads it.
     */
    static final Map allFormatHints = new EnumMap(DecodeHintType.class);
    static final Map oneDFormatHints;
    static final Map twoDFormatHints;
    static final Map qrCodeHints;
    static final Map code128Hints;
    static final Map ean13Hints;
    static final Map productHints;

    static {
        // This list names 17 formats. The 13-entry list and the 4-entry list built below together
        // name exactly these 17, with no format in both.
        List formatList = new ArrayList();
        formatList.add(BarcodeFormat.AZTEC);
        formatList.add(BarcodeFormat.CODABAR);
        formatList.add(BarcodeFormat.CODE_39);
        formatList.add(BarcodeFormat.CODE_93);
        formatList.add(BarcodeFormat.CODE_128);
        formatList.add(BarcodeFormat.DATA_MATRIX);
        formatList.add(BarcodeFormat.EAN_8);
        formatList.add(BarcodeFormat.EAN_13);
        formatList.add(BarcodeFormat.ITF);
        formatList.add(BarcodeFormat.MAXICODE);
        formatList.add(BarcodeFormat.PDF_417);
        formatList.add(BarcodeFormat.QR_CODE);
        formatList.add(BarcodeFormat.RSS_14);
        formatList.add(BarcodeFormat.RSS_EXPANDED);
        formatList.add(BarcodeFormat.UPC_A);
        formatList.add(BarcodeFormat.UPC_E);
        formatList.add(BarcodeFormat.UPC_EAN_EXTENSION);
        allFormatHints.put(DecodeHintType.POSSIBLE_FORMATS, formatList);
        allFormatHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        allFormatHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        oneDFormatHints = new EnumMap(DecodeHintType.class);
        List oneDFormatList = new ArrayList();
        oneDFormatList.add(BarcodeFormat.CODABAR);
        oneDFormatList.add(BarcodeFormat.CODE_39);
        oneDFormatList.add(BarcodeFormat.CODE_93);
        oneDFormatList.add(BarcodeFormat.CODE_128);
        oneDFormatList.add(BarcodeFormat.EAN_8);
        oneDFormatList.add(BarcodeFormat.EAN_13);
        oneDFormatList.add(BarcodeFormat.ITF);
        oneDFormatList.add(BarcodeFormat.PDF_417);
        oneDFormatList.add(BarcodeFormat.RSS_14);
        oneDFormatList.add(BarcodeFormat.RSS_EXPANDED);
        oneDFormatList.add(BarcodeFormat.UPC_A);
        oneDFormatList.add(BarcodeFormat.UPC_E);
        oneDFormatList.add(BarcodeFormat.UPC_EAN_EXTENSION);
        oneDFormatHints.put(DecodeHintType.POSSIBLE_FORMATS, oneDFormatList);
        oneDFormatHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        oneDFormatHints.put(DecodeHintType.CHARACTER_SET, "utf-8");


        twoDFormatHints = new EnumMap(DecodeHintType.class);
        List twoDFormatList = new ArrayList();
        twoDFormatList.add(BarcodeFormat.AZTEC);
        twoDFormatList.add(BarcodeFormat.DATA_MATRIX);
        twoDFormatList.add(BarcodeFormat.MAXICODE);
        twoDFormatList.add(BarcodeFormat.QR_CODE);
        twoDFormatHints.put(DecodeHintType.POSSIBLE_FORMATS, twoDFormatList);
        twoDFormatHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        twoDFormatHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // 只有二维码
        qrCodeHints = new EnumMap(DecodeHintType.class);
        // singletonList gives a fixed one-element list, unlike the ArrayLists used elsewhere, so
        // the format lists in qrCodeHints, code128Hints and ean13Hints cannot be appended to.
        qrCodeHints.put(DecodeHintType.POSSIBLE_FORMATS, Collections
                .singletonList(BarcodeFormat.QR_CODE));
        qrCodeHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        qrCodeHints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // 只有code128
        code128Hints = new EnumMap(DecodeHintType.class);
        code128Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections
                .singletonList(BarcodeFormat.CODE_128));
        code128Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        code128Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // 只有EAN_13
        ean13Hints = new EnumMap(DecodeHintType.class);
        ean13Hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections
                .singletonList(BarcodeFormat.EAN_13));
        ean13Hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        ean13Hints.put(DecodeHintType.CHARACTER_SET, "utf-8");

        // QR_CODE、UPC_A、EAN_13、CODE_128
        productHints = new EnumMap(DecodeHintType.class);
        List productFormatList = new ArrayList();
        productFormatList.add(BarcodeFormat.QR_CODE);
        productFormatList.add(BarcodeFormat.UPC_A);
        productFormatList.add(BarcodeFormat.EAN_13);
        productFormatList.add(BarcodeFormat.CODE_128);
        productHints.put(DecodeHintType.POSSIBLE_FORMATS, productFormatList);
        productHints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        productHints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    /**
     * Expects a non-null bitmap. If it is null, getWidth throws inside the try, the catch finds
     * source still null, and the method returns null without a retry.
     */
    public static String decodeBitmap(Bitmap bitmap) {

        RGBLuminanceSource source = null;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Holds one int per pixel: a 640 by 480 bitmap gives 307200 ints. getPixels fills them
            // row by row, using width as the stride.
            int[] pixelArray = new int[width * height];
            bitmap.getPixels(pixelArray, 0, width, 0, 0, width, height);

            source = new RGBLuminanceSource(width, height, pixelArray);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
            // A new reader is made on each call, so concurrent calls share only the static hint
            // maps.
            MultiFormatReader reader = new MultiFormatReader();
            return reader.decode(binaryBitmap, allFormatHints).getText();
        } catch (Exception e) {
            // Catching Exception covers decode failures but not Errors such as OutOfMemoryError,
            // which propagate out. The retry below catches Throwable instead.
            e.printStackTrace();
            // Retry with the global histogram binarizer
            if (source != null) {
                try {
                    MultiFormatReader reader = new MultiFormatReader();
                    // Reuses the luminance source built above; only the binarizer differs from the
                    // first attempt.
                    return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), allFormatHints).getText();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            // Reached when both attempts fail, or when the failure came before the source was
            // built.
            return null;
        }
    }
}
