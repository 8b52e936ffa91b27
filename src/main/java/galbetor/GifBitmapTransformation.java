/*
 * Applies a bitmap transformation to an animated GIF through its first frame. transform wraps the
 * drawable's first frame in a bitmap resource backed by Glide's pool and runs the wrapped bitmap
 * transformation on it. It then stores both the transformation and the transformed bitmap on the
 * same GifDrawable, which it changes in place and returns. Digest, equals and hashCode all
 * delegate to the wrapped transformation, so this wrapper is keyed and compared exactly as that
 * transformation is.
 */
package galbetor;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;

public class GifBitmapTransformation implements Transformation<GifDrawable> {
    private final Transformation<Bitmap> bitmapTransformation;

    public GifBitmapTransformation(Transformation<Bitmap> transformation) {
        this.bitmapTransformation = Wrappers.wrap(transformation);
    }

    @Override
    @NonNull
    public ResourceHolder2<GifDrawable> transform(@NonNull Context context, @NonNull ResourceHolder2<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable drawable = resource.get();
        BitmapPool pool = Glide.get(context).getBitmapPool();
        ResourceHolder2<Bitmap> bitmapResource = new BitmapResource(drawable.getFirstFrame(), pool);
        ResourceHolder2<Bitmap> transformed = this.bitmapTransformation.transform(context, bitmapResource, outWidth, outHeight);
        // If the transformation returned a different resource, the one wrapping the original first
        // frame is no longer referenced and is recycled. If it returned its input unchanged, that
        // resource is the frame now in use, so it must stay alive.
        if (!bitmapResource.equals(transformed)) {
            bitmapResource.recycle();
        }
        drawable.setFrameTransformation(this.bitmapTransformation, transformed.get());
        return resource;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
        this.bitmapTransformation.updateDigest(digest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifBitmapTransformation) {
            GifBitmapTransformation other = (GifBitmapTransformation) o;
            return this.bitmapTransformation.equals(other.bitmapTransformation);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }
}
