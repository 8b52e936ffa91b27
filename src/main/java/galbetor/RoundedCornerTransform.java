/*
 * Glide bitmap transformation that redraws the source into a same-size ARGB_8888 bitmap clipped to
 * a rounded rectangle and outlines it with a border stroke. transform ignores the requested output
 * size and hands the source to roundBitmap. roundBitmap builds the fill and border paints, and
 * drawRoundedBorder fills and strokes one shared path with them. Cache identity comes from the
 * fixed id plus radius, color and border width, in both updateDiskCacheKey and equals.
 */
package galbetor;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import kotlin.jvm.internal.Intrinsics;

/**
 * Glide Bitmap 变换实现：实现圆角和边框绘制。
 */
public final class RoundedCornerTransform extends BitmapTransformation {

    /** 圆角半径（px） */
    private final float radius;
    /** 边框颜色 */
    private final int borderColor;
    /** 边框宽度（px） */
    private final float borderWidth;

    /** 缓存 ID */
    private final String transformId = "com.renrafen.velrevel.browser.utils.GlideRoundTransform";
    /** 缓存二进制形式 */
    private final byte[] transformIdBytes = transformId.getBytes(Key.CHARSET);

    public RoundedCornerTransform(float radius, int borderColor, float borderWidth) {
        this.radius = radius;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
    }

    /**
     * 在 Bitmap 上绘制圆角边框效果。
     */
    private final void drawRoundedBorder(Canvas canvas,
                                         Paint paint,
                                         float width,
                                         float height,
                                         Paint borderPaint) {
        // Insets the rectangle by half the stroke so the centered stroke stays inside the bitmap.
        // Width 100 with border 4 gives a path from 2 to 98, and the stroke covers 0 to 100.
        float halfBorder = borderWidth / 2;
        Path path = new Path();
        float[] radii = new float[8];
        // 每一位对应一个角，四个角都取圆角
        int cornerFlags = 15;
        int corner = 3;
        if (corner >= 0) {
            while (true) {
                int index = corner * 2;
                // Each pass fills one corner's pair of radii, from the last pair to the first, by
                // reading the low bit of cornerFlags. 15 is binary 1111, so all eight x and y
                // radii become radius.
                radii[index + 1] = (cornerFlags & 1) > 0 ? radius : 0.0f;
                radii[index + 0] = (cornerFlags & 1) > 0 ? radius : 0.0f;
                cornerFlags >>= 1;
                if (corner == 0)
                    break;
                corner--;
            }
        }
        path.addRoundRect(new RectF(halfBorder, halfBorder, width - halfBorder, height - halfBorder), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        canvas.drawPath(path, borderPaint);
    }

    /**
     * 在给定 Bitmap 上应用圆角效果。
     */
    private final Bitmap roundBitmap(BitmapPool pool, Bitmap toTransform) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // CLAMP with no matrix draws the source at its own scale from the origin, so the fill
        // paints the source pixels inside the path.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // Anti-aliased, matching the fill paint.
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        drawRoundedBorder(canvas, paint, toTransform.getWidth(), toTransform.getHeight(), borderPaint);
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        messageDigest.update(transformIdBytes);
        // Twelve bytes, four each for radius, color and border width, so transforms differing in
        // any of them get separate disk cache entries.
        messageDigest.update(ByteBuffer.allocate(12).putFloat(radius).putInt(borderColor).putFloat(borderWidth).array());
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Intrinsics.checkNotNullParameter(pool, "pool");
        Intrinsics.checkNotNullParameter(toTransform, "toTransform");
        return roundBitmap(pool, toTransform);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof RoundedCornerTransform)) {
            return false;
        }
        RoundedCornerTransform o = (RoundedCornerTransform) other;
        return Float.compare(radius, o.radius) == 0 && borderColor == o.borderColor
                && Float.compare(borderWidth, o.borderWidth) == 0;
    }

    @Override
    public int hashCode() {
        // Every instance shares this hash, which stays consistent with equals because equal
        // instances always hash alike.
        return transformId.hashCode();
    }
}
