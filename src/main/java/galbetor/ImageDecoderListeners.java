/*
 * Casts any object to ImageDecoder.OnHeaderDecodedListener; a non-listener argument throws
 * ClassCastException.
 */
package galbetor;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderListeners {

    public static ImageDecoder.OnHeaderDecodedListener asImageDecoderListener(Object obj) {
        return (ImageDecoder.OnHeaderDecodedListener) obj;
    }

}
