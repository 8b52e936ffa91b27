/*
 * Glide Transformation that returns each resource unchanged, shared as one instance.
 */
package galbetor;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

import java.security.MessageDigest;

public final class IdentityTransformation implements Transformation {

    private static final Transformation INSTANCE = new IdentityTransformation();

    private IdentityTransformation() {

    }

    public static IdentityTransformation getInstance() {
        // The cast always holds, because INSTANCE is built from this class.
        return (IdentityTransformation) INSTANCE;
    }

    @Override
    public Recyclable transform(Context context, Recyclable resource, int outWidth, int outHeight) {
        return resource;
    }

    /**
     * Writes nothing, so this transformation adds no bytes to Glide's disk cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
