/*
 * A Transformation that changes nothing: transform returns the given resource holder as is,
 * whatever the context and size, and adds nothing to the disk cache key. One shared instance
 * serves every type parameter through getInstance.
 */
package galbetor;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class IdentityTransformation2<T> implements Transformation<T> {
    private static final Transformation<?> IDENTITY =
            new IdentityTransformation2<>();

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> IdentityTransformation2<T> getInstance() {
        // The cast only changes the static type; the class holds no T, so one instance fits any T.
        return (IdentityTransformation2<T>) IDENTITY;
    }

    @NonNull
    @Override
    public ResourceHolder2<T> transform(
        @NonNull Context context,
        @NonNull ResourceHolder2<T> resource,
        int outWidth,
        int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    private IdentityTransformation2() { }
}
