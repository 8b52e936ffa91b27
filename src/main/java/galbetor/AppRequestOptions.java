/*
 * Narrows the return type of the inherited option builders so that chained calls stay typed as
 * AppRequestOptions. Every override only forwards its arguments unchanged to the same superclass
 * method and casts the result. No state is kept here, and no call order is imposed beyond the
 * superclass's own. Each cast succeeds only when the superclass returns an instance of this class,
 * such as the receiver itself or a copy of it. Any other result throws ClassCastException at the
 * call site.
 */
package galbetor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Declared final, so no further subclass can widen these return types again. Callers holding a
 * plain RequestOptions reference still see the superclass signatures unless they cast.
 */
public final class AppRequestOptions extends RequestOptions {
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OooO(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions) super.OooO(strategy);
    }

    @Override
    @NonNull
    public AppRequestOptions OooO0O0() {
        return (AppRequestOptions) super.OooO0O0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OooO0o(@NonNull CacheStrategy2 cacheStrategy) {
        return (AppRequestOptions) super.OooO0o(cacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OooO0oo() {
        return (AppRequestOptions) super.OooO0oo();
    }

    /**
     * The covariant return lets callers copy options without casting. The copy keeps this class
     * only if the superclass clone preserves the runtime type, as Object.clone does.
     */
    @Override
    @CheckResult
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OooO0o0(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.OooO0o0(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OooOO0(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.OooOO0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OooOO0O(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.OooOO0O(drawable);
    }

    @Override
    @NonNull
    public AppRequestOptions Oooo() {
        return (AppRequestOptions) super.Oooo();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OooO00o(@NonNull bi<?> other) {
        return (AppRequestOptions) super.OooO00o(other);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OoooO00() {
        return (AppRequestOptions) super.OoooO00();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OoooO0() {
        return (AppRequestOptions) super.OoooO0();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OoooO0O() {
        return (AppRequestOptions) super.OoooO0O();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OoooOOo(@DrawableRes int errorId) {
        return (AppRequestOptions) super.OoooOOo(errorId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OoooOOO(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.OoooOOO(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OoooOo0(@Nullable Drawable errorDrawable) {
        return (AppRequestOptions) super.OoooOo0(errorDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OoooOoO(@NonNull Priority priority) {
        return (AppRequestOptions) super.OoooOoO(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions Oooooo(boolean skipMemoryCache) {
        return (AppRequestOptions) super.Oooooo(skipMemoryCache);
    }

    /**
     * Y ties the value's type to the option's type argument, so a mismatched pair fails at compile
     * time rather than at run time.
     */
    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions OooooOO(@NonNull qj2<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.OooooOO(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions Oooooo0(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (AppRequestOptions) super.Oooooo0(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions Ooooooo(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.Ooooooo(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions o000oOoO(int timeoutMs) {
        return (AppRequestOptions) super.o000oOoO(timeoutMs);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OooooOo(@NonNull CacheKey cacheKey) {
        return (AppRequestOptions) super.OooooOo(cacheKey);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions o00Ooo(boolean skipMemoryCache) {
        return (AppRequestOptions) super.o00Ooo(skipMemoryCache);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final AppRequestOptions o00Oo0(@NonNull Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.o00Oo0(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OoooooO(@Nullable Resources.Theme theme) {
        return (AppRequestOptions) super.OoooooO(theme);
    }
}
