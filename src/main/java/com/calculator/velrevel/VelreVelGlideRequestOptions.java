/*
 * Extends Glide's RequestOptions so that option setters return VelreVelGlideRequestOptions instead
 * of the base type. Each setter calls the base method and casts the result. That cast works only
 * while the base returns this object, or an object of the same runtime class. lock returns this
 * without a cast. VelreVelGlideRequestManager creates an instance with the no-argument constructor
 * and uses apply to copy other options into it.
 */
package com.calculator.velrevel;

import android.content.res.Resources;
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
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override narrows the return type so option chains stay typed as this class.
 * VelreVelGlideRequestManager tests for this exact type before it wraps options.
 */
public final class VelreVelGlideRequestOptions extends RequestOptions implements Cloneable{

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions theme(@Nullable Resources.Theme theme) {
        // Theme used when resolving the drawable resource ids given to placeholder and error.
        return (VelreVelGlideRequestOptions) super.theme(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions timeout(int timeout) {
        // timeout is passed unchanged to the base class, which uses it for loads that support a
        // time limit.
        return (VelreVelGlideRequestOptions) super.timeout(timeout);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions optionalFitCenter() {
        // Optional variants leave resource types that cannot be transformed untouched; the
        // non-optional centerCrop, centerInside and fitCenter are strict.
        return (VelreVelGlideRequestOptions) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions optionalCenterCrop() {
        return (VelreVelGlideRequestOptions) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions centerCrop() {
        return (VelreVelGlideRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions placeholder(@DrawableRes int resourceId) {
        // Shown while the load is running; the Drawable overload below takes a drawable instead of
        // a resource id.
        return (VelreVelGlideRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions override(int width, int height) {
        // Fixes the decode size in pixels instead of using the target's measured size.
        return (VelreVelGlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions placeholder(@Nullable Drawable placeholderDrawable) {
        return (VelreVelGlideRequestOptions) super.placeholder(placeholderDrawable);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions priority(@NonNull Priority priority) {
        // Ranks this load against others that are waiting; it does not cancel anything.
        return (VelreVelGlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> VelreVelGlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores a typed option value under option; setting the same option again replaces the
        // earlier value.
        return (VelreVelGlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Scales the target size, for example 0.25 on a 400 by 400 target loads 100 by 100; values
        // must lie between 0 and 1.
        return (VelreVelGlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions useAnimationPool(boolean isAppliedAtTransformationTime) {
        // The flag goes straight to the base useAnimationPool.
        return (VelreVelGlideRequestOptions) super.useAnimationPool(isAppliedAtTransformationTime);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (VelreVelGlideRequestOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions signature(@NonNull Key key) {
        // The key is folded into the cache key, so changing it makes entries cached under the old
        // key miss.
        return (VelreVelGlideRequestOptions) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions skipMemoryCache(boolean isMemoryCacheable) {
        // The flag goes straight to the base skipMemoryCache.
        return (VelreVelGlideRequestOptions) super.skipMemoryCache(isMemoryCacheable);
    }

    @CheckResult
    @SafeVarargs
    @NonNull
    @Override
    public final VelreVelGlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Java allows SafeVarargs on an instance method only if it is final or private, which is
        // why this method is final; the transformations are applied in the order given.
        return (VelreVelGlideRequestOptions) super.transforms(transformations);
    }

    @NonNull
    @Override
    public VelreVelGlideRequestOptions lock() {
        super.lock();
        // Returns this instead of casting, since lock acts on this object in place.
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Copies only the fields that options has set onto this object, so values already here
        // survive unless options overrides them; the manager depends on this to convert foreign
        // options.
        return (VelreVelGlideRequestOptions) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions error(@Nullable Drawable drawable) {
        // Shown if the load fails; the int overload further down takes a drawable resource id
        // instead.
        return (VelreVelGlideRequestOptions) super.error(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        // Decides how a source larger than the target is scaled down during decoding.
        return (VelreVelGlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses which forms of the resource are written to and read from the disk cache.
        return (VelreVelGlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions centerInside() {
        return (VelreVelGlideRequestOptions) super.centerInside();
    }

    @NonNull
    @Override
    public VelreVelGlideRequestOptions fitCenter() {
        // Scales the image to fit inside the target while keeping its aspect ratio.
        return (VelreVelGlideRequestOptions) super.fitCenter();
    }

    @CheckResult
    @Override
    public VelreVelGlideRequestOptions clone() {
        // The cast relies on the base clone keeping the runtime class, which Object.clone does for
        // a Cloneable class.
        return (VelreVelGlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions decode(@NonNull Class<?> clazz) {
        // Sets the resource class that Glide decodes into.
        return (VelreVelGlideRequestOptions) super.decode(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions error(@DrawableRes int resourceId) {
        return (VelreVelGlideRequestOptions) super.error(resourceId);
    }

}
