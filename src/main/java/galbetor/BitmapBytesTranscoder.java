package galbetor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;

/**
 * An {@link ResourceTranscoder} that converts {@link Bitmap}s into byte arrays using
 * {@link Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)}.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  private final Bitmap.CompressFormat format;
  private final int quality;

  /**
   * Constructor for a new BitmapBytesTranscoder that uses JPEG
   * with quality 100.
   */
  public BitmapBytesTranscoder() {
    // JPEG has no alpha channel, so transparent pixels lose their transparency in the output.
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  /**
   * Constructor for a new BitmapBytesTranscoder that uses the
   * given format and quality.
   *
   * @param format The format to use.
   * @param quality A number between 0 and 100.
   */
  public BitmapBytesTranscoder(@NonNull Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Nullable
  @Override
  public ResourceHolder2<byte[]> transcode(
      @NonNull ResourceHolder2<Bitmap> toTranscode, @NonNull com.bumptech.glide.load.Options options) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // Compress before recycling: once the holder is recycled, its bitmap must not be read again.
    toTranscode.get().compress(format, quality, os);
    // The input holder is released here, so callers must not use it after transcoding.
    toTranscode.recycle();
    return new ByteArrayResource(os.toByteArray());
  }
}
