package galbetor;

import com.bumptech.glide.load.Options;

import java.io.IOException;

/**
 * canDecode and decodeResource share Options; both may throw IOException.
 */
public interface SourceDecoder {
   boolean canDecode(Object source, Options options) throws IOException;

   Recyclable decodeResource(Object source, int first, int second, Options options) throws IOException;
}
