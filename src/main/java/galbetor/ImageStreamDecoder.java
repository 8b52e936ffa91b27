/*
 * Decodes images from an InputStream. canDecode and decode cast the source to InputStream, so any
 * other type throws ClassCastException. decodeStream reads the whole stream into a ByteBuffer,
 * wraps it as an ImageDecoder.Source and passes it, with the target size and options, to this
 * decoder's own BitmapPool.
 */
package galbetor;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class ImageStreamDecoder implements ResourceDecoder {
  private final BitmapPool bitmapPool = new BitmapPool();

  @Override
  public boolean canDecode(Object source, com.bumptech.glide.load.Options options) {
    return canDecodeStream((InputStream) source, options);
  }

  @Override
  public DecodedResource decode(Object source, int width, int height, com.bumptech.glide.load.Options decodeOptions) throws IOException {
    return decodeStream((InputStream) source, width, height, decodeOptions);
  }

  public DecodedResource decodeStream(InputStream stream, int width, int height, com.bumptech.glide.load.Options options) throws IOException {
    ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferUtils.toByteBuffer(stream));
    return bitmapPool.decode(source, width, height, options);
  }

  /**
   * Always true, so every stream is accepted and failures surface only from decode.
   */
  public boolean canDecodeStream(InputStream stream, com.bumptech.glide.load.Options decodeOptions) {
    return true;
  }
}
