package galbetor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

/**
 * An {@link EncoderProvider} that includes a default encoding strategy.
 *
 * @param <T> The type of the data contained by the resource.
 */
public interface EncoderProvider<T> extends ResourceEncoder<Resource<T>> {
  /** Returns the {@link EncodeStrategy} used to encode data with this encoder. */
  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull EncodeOptions options);
}
