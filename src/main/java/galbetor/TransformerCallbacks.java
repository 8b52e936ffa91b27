/*
 * Two static hooks that take a Transformer listener and a media item. Both bodies are empty, so
 * calling them has no effect.
 */
package galbetor;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.transformer.Transformer;

public abstract class TransformerCallbacks {
  public static void notifyTransformStarted(Transformer.Listener listener, MediaItem mediaItem) {}

  public static void notifyTransformError(
      Transformer.Listener listener, MediaItem mediaItem, Exception e) {}
}
