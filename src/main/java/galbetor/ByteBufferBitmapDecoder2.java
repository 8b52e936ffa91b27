/*
 * Decodes a ByteBuffer into a Bitmap on API 28 and later by wrapping it as an ImageDecoder.Source
 * and delegating to a BitmapSourceDecoder, which receives the target width, height and Glide
 * options unchanged.
 */
package galbetor;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 字节数组转为Bitmap.
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public final class ByteBufferBitmapDecoder2 implements ResourceDecoder<ByteBuffer, Bitmap> {

    public ByteBufferBitmapDecoder2() {
    }

    @Override
    public ResourceHolder2<Bitmap> decode(@NonNull ByteBuffer buffer, int width, int height, @NonNull com.bumptech.glide.load.Options options) throws IOException {
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        return this.resourceDecoder.decode(source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull ByteBuffer buffer, @NonNull com.bumptech.glide.load.Options options) throws IOException {
        // Accepts every buffer without inspecting it, so unsupported data is only discovered once
        // decode runs.
        return true;
    }

    private final BitmapSourceDecoder resourceDecoder = new BitmapSourceDecoder();
}
