/*
 * Each static helper creates a fresh RequestOptions and applies one setting to it through an
 * inherited method, returning the result. Two options are equal only when the other object is also
 * a RequestOptions and the inherited comparison agrees.
 */
package galbetor;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public class RequestOptions extends bi<RequestOptions> {
    @CheckResult
    @NonNull
    public static RequestOptions o00o0O(@NonNull Transformation<Bitmap> transformation) {
        return (new RequestOptions()).Ooooooo(transformation);
    }

    @CheckResult
    @NonNull
    public static RequestOptions o00oO0o(@NonNull CacheKey signature) {
        return (new RequestOptions()).OooooOo(signature);
    }

    @CheckResult
    @NonNull
    public static RequestOptions o00ooo(@NonNull Class<?> resourceClass) {
        return (new RequestOptions()).OooO0o0(resourceClass);
    }

    @CheckResult
    @NonNull
    public static RequestOptions oo000o(@NonNull CacheStrategy2 strategy) {
        return (new RequestOptions()).OooO0o(strategy);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RequestOptions && super.equals(o);
    }

    /**
     * Keeps the inherited hash, which stays consistent because equals only narrows the inherited
     * equality.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
