/*
 * Pulls the backing ByteBuffer out of a GifDrawable resource, passes it to GifBufferFactory.create
 * and wraps the result in a ByteArrayResource; the Options argument is never read.
 */
package galbetor;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;

/**
 * Converts a GifDrawable resource into a resource over its raw GIF bytes.
 */
public class GifDrawableTranscoder implements ResourceEncoder2
{
    @Override
    public Recyclable transcode(Recyclable drawableReference, com.bumptech.glide.load.Options dummyOptions)
    {
        // The wrapped value must be a GifDrawable, or this cast throws.
        GifDrawable gifAsBytes = (GifDrawable) drawableReference.get();
        ByteBuffer rawBytes = gifAsBytes.getBuffer();

        Recyclable retval = new ByteArrayResource(GifBufferFactory.create(rawBytes));
        return retval;
    }
}
