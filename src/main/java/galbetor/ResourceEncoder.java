package galbetor;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Encoder;

/**
 * An encoder for resources.
 */
public interface ResourceEncoder extends Encoder {

    /**
     * Returns the {@link EncodeStrategy} for the given options.
     *
     * @param options Set of options that may adjust how or whether data
     *                is cached or should be written.
     */
    EncodeStrategy getEncodeStrategy(com.bumptech.glide.load.Options options);
}
