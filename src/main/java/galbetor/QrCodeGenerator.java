/*
 * Renders text as a QR code bitmap with ZXing and can draw a logo at its centre. createQrCode
 * encodes the content into a BitMatrix using the shared hints, fills an ARGB pixel array with the
 * foreground colour for dark modules and the background colour for light ones, then hands the
 * bitmap to overlayLogo. Any exception during encoding or drawing yields null.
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

/**
 * 二维码生成器
 */
public class QrCodeGenerator {
    /**
     * Shared by every createQrCode call: UTF-8 text, error correction level H (the highest ZXing
     * offers, leaving room for a covering logo) and no quiet-zone margin. Entries put here by
     * other code apply to later encodes.
     */
    public final static Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);

    static {
        /** 设置字符编码 */
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        /** 设置二维码容错性 */
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        /** 设置边框的大小 */
        hints.put(EncodeHintType.MARGIN, 0);
    }

    /**
     * 对二维码QrCode图片添加logo图标
     *
     * @param qrCodeBitmap 生成的 二维码 Bitmap 图片
     * @param logo         logo 图标 Bitmap 图片
     * @return 合并后的 Bitmap 图片
     */
    private static Bitmap overlayLogo(Bitmap qrCodeBitmap, Bitmap logo) {
        if (qrCodeBitmap == null) {
            return null;
        }
        if (logo == null) {
            return qrCodeBitmap;
        }
        int qrCodeWidth = qrCodeBitmap.getWidth();
        int qrCodeHeight = qrCodeBitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();
         /* 缩放比例 */
        float scaleWidth = qrCodeWidth * 1.0f / 5 / logoWidth;
        // The logo is scaled to a fifth of the QR width, with the same factor for height to keep
        // its aspect ratio; a 500 px code with a 250 px logo gives 500/5/250 = 0.4, so the logo is
        // drawn 100 px wide.
        float scaleHeight = scaleWidth;
        Bitmap newBitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            // Drawn before scale is applied, so the QR code keeps full size.
            canvas.drawBitmap(qrCodeBitmap, 0, 0, null);
            // Scaling about the bitmap centre keeps the logo centred: it is drawn with its centre
            // at (width/2, height/2) in unscaled coordinates, and that point is fixed by the
            // scale.
            canvas.scale(scaleWidth, scaleHeight, qrCodeWidth / 2, qrCodeHeight / 2);
            canvas.drawBitmap(logo, (qrCodeWidth - logoWidth) / 2, (qrCodeHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            // On a drawing failure the caller gets null, not the plain QR bitmap.
            newBitmap = null;
            e.printStackTrace();
        }
        return newBitmap;
    }

    /**
     * 生成二维码QrCode图片
     *
     * @param content     要生成的二维码QrCode图片内容
     * @param size        要生成的二维码QrCode图片大小
     * @param logoBitmap  中间的logo图标, 不需要logo图标传null
     * @param blackPixels 二维码前景像素点的颜色填充
     * @param whitePixels 二维码背景像素点的颜色填充
     */
    public static Bitmap createQrCode(String content, int size, int blackPixels, int whitePixels, Bitmap logoBitmap) {
        Bitmap qrCodeBitmap = null;
        try {
            /** 1.生成二维矩阵,编码时指定大小 */
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            /** 2.二维矩阵转为二维码图片 */
            int width = size;
            int height = size;
            // Row-major buffer: for size 3, module (x=2, y=1) goes to index 1*3+2 = 5.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // A set bit is a dark module and gets blackPixels; every other pixel gets
                    // whitePixels.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = blackPixels;
                    } else {
                        pixels[y * width + x] = whitePixels;
                    }
                }
            }
            qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            /** 3.QrCode中中间添加 logo */
            qrCodeBitmap = overlayLogo(qrCodeBitmap, logoBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            qrCodeBitmap = null;
        }
        return qrCodeBitmap;
    }
}
