/*
 * Transcodes a Glide GifDrawable resource into a byte-array resource by taking the drawable's
 * ByteBuffer and converting it with ByteBufferHelper.toBytes.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

public class GifToBytesTranscoder implements Transcoder<GifDrawable, byte[]> {

    @Nullable
    @Override
    public ResourceHolder2<byte[]> transcode(@NonNull ResourceHolder2<GifDrawable> resource,
                                            @NonNull com.bumptech.glide.load.Options options) {
        GifDrawable gifData = resource.get();
        ByteBuffer byteBuffer = gifData.getBuffer();
        // The options argument is ignored, so the output depends only on the drawable's buffer.
        return new ByteArrayResource(ByteBufferHelper.toBytes(byteBuffer));
    }
}
