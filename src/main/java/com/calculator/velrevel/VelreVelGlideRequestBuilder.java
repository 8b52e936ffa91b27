/*
 * Wraps Glide's RequestBuilder so that every chained option and load call returns
 * VelreVelGlideRequestBuilder instead of the base type. Each override calls the base method
 * unchanged and casts the result. That cast works only while the base returns this builder, or an
 * object of the same runtime class, and fails with ClassCastException otherwise. No fields are
 * added, so settings, caching and request behavior all stay in the base class.
 */
package com.calculator.velrevel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * TranscodeType is the type of result delivered to the target, such as Drawable, Bitmap or
 * GifDrawable.
 */
public class VelreVelGlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private. Instances are created by VelreVelGlideRequestManager.as.
     */
    VelreVelGlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                             @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // transcodeClass carries TranscodeType at run time, because generics are erased; the base
        // class keeps all four arguments.
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> optionalFitCenter() {
        // Optional variants skip the transformation for resource types it cannot be applied to
        // instead of failing; centerCrop and centerInside below are the strict forms.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
        // Sets the resource class Glide decodes into before it transcodes to TranscodeType.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Merges the settings that options has set onto this builder, so anything set earlier here
        // for the same field is replaced and call order decides which value wins.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> optionalCenterInside() {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> circleCrop() {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // Chooses which forms of the resource, if any, are written to and read from the disk
        // cache.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> centerInside() {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.centerInside();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        // Decides how a source larger than the target is scaled down during decoding.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        // Shown if the load fails; the int overload below takes a drawable resource id instead.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // frameTimeMicros must be zero or more and selects a video frame by its time, for example
        // 2000000 for the frame at two seconds.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        // Each load overload sets the model, replacing any model set by an earlier load on this
        // builder.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // Replaces any listeners set before, whereas addListener below keeps them and appends.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        // Shown when the model is null, as opposed to error, which covers failed loads.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Catch-all for models without a typed overload; Glide picks a loader from the model's
        // runtime class.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> load(@Nullable String link) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.load(link);
    }

    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> lock() {
        super.lock();
        // Returns this instead of casting, since lock acts on this builder in place.
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Sets how the loaded resource is animated onto the target; TranscodeType must fit what
        // transitionOptions accepts.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        // The key becomes part of the cache key, so a new key makes entries cached under the old
        // one miss.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.signature(key);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> VelreVelGlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // Stores a typed option value under option; a second call with the same option replaces
        // the first value.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        // Theme used when resolving drawable resource ids given to placeholder, error and load.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // Scales the target size before loading, for example 0.5 on a 200 by 100 target requests
        // 100 by 50; the value must lie between 0 and 1.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> timeout(int timeout) {
        // timeout is passed unchanged to the base class, which uses it for loads that support a
        // time limit.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.timeout(timeout);
    }

    @Deprecated
    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> thumbnail(float value) {
        // Loads a thumbnail at the given fraction of the target size alongside the full request.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.thumbnail(value);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformation) {
        // Applies the given bitmap transformations in order, each one working on the previous
        // one's output.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.transforms(transformation);
    }

    @CheckResult
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> clone() {
        // Not marked NonNull like the others; the cast relies on the base clone keeping the
        // runtime class.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> skipMemoryCache(boolean isDefaultTransformationRequired) {
        // The flag goes straight to the base skipMemoryCache.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.skipMemoryCache(isDefaultTransformationRequired);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> useAnimationPool(boolean isAppliedAtTransformationTime) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.useAnimationPool(isAppliedAtTransformationTime);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> placeholder(@Nullable Drawable placeholderDrawable) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.placeholder(placeholderDrawable);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> centerCrop() {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the decode size in pixels instead of using the target's measured size.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.override(width, height);
    }
}
