/*
 * Decodes a Glide InputStream into a Bitmap on Android P or later. The whole stream is read into a
 * ByteBuffer, wrapped as an ImageDecoder source and passed to SourceBitmapDecoder along with the
 * requested width, height and options.
 */
package galbetor;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

@RequiresApi(api = Build.VERSION_CODES.P)
public final class InputStreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    private final SourceBitmapDecoder bitmapDecoder = new SourceBitmapDecoder();

    @Override
    public Resource<Bitmap> decode(@NonNull InputStream input, int width, int height, @NonNull com.bumptech.glide.load.Options options) throws IOException {
        ByteBuffer buffer = ByteBufferUtils.toByteBuffer(input);
        ImageDecoder.Source source = ImageDecoder.createSource(buffer);
        return bitmapDecoder.decode(source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream input, @NonNull com.bumptech.glide.load.Options options) throws IOException {
        // Accepts every stream, so decoding errors only surface in decode.
        return true;
    }
}
