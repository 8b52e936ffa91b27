/*
 * Decorates another lR decoder, passing the first check straight through to it. Each decoded
 * result is handed, together with the stored Resources, to Vo.OooO0OO, whose return value becomes
 * this decoder's result.
 */
package galbetor;

import android.content.res.Resources;

import java.io.IOException;

public class ResourceDecoderWrapper implements lR {

    private final lR decoder;
    private final Resources resources;

    public ResourceDecoderWrapper(Resources resources, lR decoder) {
        // Both arguments pass through Preconditions.checkNotNull before they are stored, so they
        // are checked once at construction.
        this.resources = (Resources) Preconditions.checkNotNull(resources);
        this.decoder = (lR) Preconditions.checkNotNull(decoder);
    }

    @Override
    public boolean OooO00o(Object source, DecodeOptions options) throws IOException {
        return decoder.OooO00o(source, options);
    }

    @Override
    public Recyclable OooO0O0(Object source, int width, int height, DecodeOptions options)
            throws IOException {
        // Decoding uses the caller's source, size and options unchanged; only the result is
        // combined with resources afterwards.
        Recyclable bitmapResource = decoder.OooO0O0(source, width, height, options);
        return Vo.OooO0OO(resources, bitmapResource);
    }
}
