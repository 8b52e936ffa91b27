package com.calculator.velrevel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * A {@link com.bumptech.glide.request.RequestOptions} whose chained calls return this type.
 */
public final class GlideRequestOptions
        extends com.bumptech.glide.request.RequestOptions
        implements Cloneable {

    /**
     * Every override delegates and narrows the return type. Each cast holds only while the
     * superclass returns this instance or a clone of it, which keeps this runtime class.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions o00O0O(boolean skip) {
        return (GlideRequestOptions) super.o00O0O(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions OoooOOo(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.OoooOOo(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions OoooO0O() {
        return (GlideRequestOptions) super.OoooO0O();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions o000oOoO(int resourceId) {
        return (GlideRequestOptions) super.o000oOoO(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions OoooOo0(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.OoooOo0(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // The value's type must match the option's type parameter.
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull Key signature) {
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions OooooOo(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // sizeMultiplier must lie between 0.0 and 1.0 inclusive.
        return (GlideRequestOptions) super.OooooOo(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions Oooooo(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.Oooooo(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions ooOO(@NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.ooOO(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions Oooooo0(boolean flag) {
        return (GlideRequestOptions) super.Oooooo0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions OoooO0() {
        return (GlideRequestOptions) super.OoooO0();
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        // Object cloning keeps the runtime class, so the copy can be cast back. Changes to the
        // copy leave the receiver untouched.
        return (GlideRequestOptions) super.clone();
    }


    @Override
    @NonNull
    public GlideRequestOptions OooO0O0() {
        // This one has no @CheckResult, but it still casts the superclass result instead of
        // returning this.
        return (GlideRequestOptions) super.OooO0O0();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions OoooO00() {
        return (GlideRequestOptions) super.OoooO00();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions OooOO0O(@Nullable Drawable errorDrawable) {
        return (GlideRequestOptions) super.OooOO0O(errorDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions OooOO0(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.OooOO0(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions OooO0oo() {
        return (GlideRequestOptions) super.OooO0oo();

    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> o) {
        return (GlideRequestOptions) super.apply(o);
    }

    @Override
    @NonNull
    public GlideRequestOptions Oooo() {
        // Discards the superclass result and returns this same instance, so callers may ignore the
        // return value.
        super.Oooo();
        return this;
    }
}
