/*
 * Produces a transformed resource for a given output width and height. It is also a CacheKey.
 */
package galbetor;

import android.content.Context;

import androidx.annotation.NonNull;

public interface Transformation<T> extends CacheKey {
    @NonNull
    ResourceHolder2<T> transform(@NonNull Context context, @NonNull ResourceHolder2<T> resource, int outWidth, int outHeight);
}
