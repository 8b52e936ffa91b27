/*
 * Narrows the return types of Glide's request builder so that chained calls keep yielding an
 * AppRequestBuilder. Each method override calls the same-named superclass method and casts the
 * result back, with no logic of its own; lock instead returns this directly. The constructor is
 * package-private, and the only call to it shown is in AppRequestManager.as. A cast throws
 * ClassCastException at that line if an inherited method ever returns an object of another runtime
 * class.
 */
package com.calculator.velrevel;

import android.content.Context;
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
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * TranscodeType is the resource type the finished request delivers, such as Drawable, Bitmap or
 * GifDrawable, as chosen through AppRequestManager.
 */
public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only code in this package can create builders; all four arguments go
     * unchanged to Glide's constructor.
     */
    AppRequestBuilder(@NonNull Glide glide,
                      @NonNull com.bumptech.glide.RequestManager requestManager,
                      @NonNull Class<TranscodeType> transcodeClass,
                      @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCenterCrop() {
        // The optional form applies center-crop only to resource types Glide has a crop for and
        // skips the others, whereas centerCrop below requires the transformation for the resource
        // type.
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // Only the class used by the decode step changes; the builder's TranscodeType type
        // parameter stays as it was.
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // Copies in the settings the given options have set; because the parameter is the shared
        // base type, both plain Glide options and AppRequestOptions are accepted.
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> optionalCenterInside() {
        return (AppRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> circleCrop() {
        return (AppRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerInside() {
        return (AppRequestBuilder<TranscodeType>) super.centerInside();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder<TranscodeType>) super.downsample(downsampleStrategy);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // placeholder, error and fallback each have a Drawable overload and an int resource-id
        // overload, and the compile-time type of the argument picks which one runs.
        return (AppRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // The IntRange annotation lets lint flag negative values; the value is a frame position in
        // microseconds.
        return (AppRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        // Overloads are chosen by the argument's static type, so a bare null literal does not
        // compile here because String, Uri, File, Bitmap and Integer are equally specific, while a
        // typed null such as (Uri) null does.
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        // listener replaces any listeners set earlier, while addListener appends to them, so
        // calling listener after addListener drops the added ones.
        return (AppRequestBuilder<TranscodeType>) super.listener(listener);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.addListener(listener);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The id may name either a drawable or a raw resource, as the two annotations allow.
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // Catch-all for models without their own overload; an argument whose static type is Object
        // lands here even if it is a String at runtime.
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> lock() {
        // lock changes this instance in place, so this is returned directly instead of casting the
        // superclass's result, and the method carries no CheckResult.
        super.lock();
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> skipMemoryCache(boolean value) {
        return (AppRequestBuilder<TranscodeType>) super.skipMemoryCache(value);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> signature(@NonNull com.bumptech.glide.load.Key key) {
        // The key becomes part of the cache key, so changing it makes later loads of the same
        // model miss results cached under the old key.
        return (AppRequestBuilder<TranscodeType>) super.signature(key);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> priority(@NonNull Priority priority) {
        return (AppRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        // Strict form of optionalCenterCrop: the crop is required for the resource type.
        return (AppRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @CheckResult
    @Override
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // Starts a second, smaller load alongside the main one, with the target dimensions
        // multiplied by sizeMultiplier; at 0.25 a 400 by 400 target gets a 100 by 100 thumbnail.
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> sizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // Scales the target size before loading, within the annotated range of 0.0 to 1.0; 0.5 on
        // a 400 by 300 target requests 200 by 150.
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(multiplier);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> timeout(int timeoutMs) {
        return (AppRequestBuilder<TranscodeType>) super.timeout(timeoutMs);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(
            @NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> transition(
            @NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The bound ? super TranscodeType accepts transition options written for a supertype, so
        // options typed for Drawable also fit a builder whose TranscodeType is a Drawable
        // subclass.
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // The cast holds when the inherited clone keeps the runtime class, as Object.clone does,
        // so the copy is again an AppRequestBuilder.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> fitCenter() {
        return (AppRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        // Fixes the requested width and height in pixels instead of using the target's measured
        // size.
        return (AppRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }
}
