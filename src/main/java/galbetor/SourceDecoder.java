package galbetor;

import java.io.IOException;

/**
 * canDecode and decodeResource share DecodeOptions; both may throw IOException.
 */
public interface SourceDecoder {
   boolean canDecode(Object source, DecodeOptions options) throws IOException;

   Recyclable decodeResource(Object source, int first, int second, DecodeOptions options) throws IOException;
}
