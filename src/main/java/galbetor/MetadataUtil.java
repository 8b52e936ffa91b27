/*
 * Helpers for ExoPlayer metadata entries. Each ignores its entry: the two lookups return null and
 * the builder is left unchanged.
 */
package galbetor;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

public abstract class MetadataUtil {

  /**
   * Returns null for every entry.
   */
  public static byte[] getRawBytes(Metadata.Entry entry) {
    return null;
  }

  /**
   * Returns null for every entry.
   */
  public static Format toFormat(Metadata.Entry entry) {
    return null;
  }

  public static void populateBuilder(Metadata.Entry entry, MediaMetadata.Builder builder) {}
}
