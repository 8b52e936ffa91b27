/*
 * Turns a bitmap resource into a byte-array resource by compressing it with a fixed format and
 * quality, and releases the source bitmap once its bytes are captured.
 */
package galbetor;

import com.bumptech.glide.load.Options;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapEncoder implements ResourceEncoder2 {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapEncoder() {
        // Defaults to JPEG at quality 100, the top of the range that Bitmap.compress accepts.
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapEncoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Recyclable encode(Recyclable recyclable, Options decodeOptions) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) recyclable.get()).compress(this.format, this.quality, byteArrayOutputStream);
        // The source is recycled only after its compressed bytes are in the stream, so callers
        // must not touch it after encode returns.
        recyclable.recycle();
        return new ByteArrayResource(byteArrayOutputStream.toByteArray());
    }
}
