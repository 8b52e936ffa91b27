/*
 * Glide request options whose chained mutators return AppRequestOptions, so chains built on them
 * keep this type. Each override calls the superclass method and casts its result, except lock,
 * which returns this. AppRequestManager.setRequestOptions creates one with the implicit
 * no-argument constructor and apply when it is given plain options, so the options it stores are
 * of this class.
 */
package com.calculator.velrevel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Declared final, so no subclass can pass the instanceof test in
 * AppRequestManager.setRequestOptions.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions sizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // The annotated range is 0.0 to 1.0; 0.5 on a 400 by 300 target requests 200 by 150.
        return (AppRequestOptions) super.sizeMultiplier(multiplier);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions placeholder(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    public AppRequestOptions lock() {
        // Locks this object in place and returns it unchanged, so the result needs no cast and
        // carries no CheckResult.
        super.lock();
        return this;
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions optionalCenterCrop() {
        // Applies center-crop only to resource types Glide has a crop for; centerCrop above
        // requires it for the resource type.
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions timeout(int timeoutMs) {
        return (AppRequestOptions) super.timeout(timeoutMs);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int overrideWidth, int overrideHeight) {
        // Width and height are in pixels and replace the size measured from the target.
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions placeholder(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions error(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Y ties the value's type to the option's type, so an Option<Boolean> only compiles with a
        // Boolean value.
        return (AppRequestOptions) super.set(option, value);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions signature(@NonNull Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions skipMemoryCache(boolean value) {
        return (AppRequestOptions) super.skipMemoryCache(value);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    /**
     * Java allows SafeVarargs only on methods that cannot be overridden, which is why this
     * overload is final; the annotation silences the generic-array warning for callers passing
     * several Transformation<Bitmap> values.
     */
    @SuppressWarnings({"unchecked", "CheckResult"})
    @SafeVarargs
    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions transform(
            @NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions error(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        // The strategy decides how far the source image is scaled down while it is decoded to fit
        // the requested size.
        return (AppRequestOptions) super.downsample(strategy);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions diskCacheStrategy(
            @NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    public AppRequestOptions clone() {
        // The cast holds when the inherited clone keeps the runtime class, as Object.clone does;
        // the class declares Cloneable for this.
        return (AppRequestOptions) super.clone();
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions decode(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        // Called by AppRequestManager.setRequestOptions on a new instance: settings the argument
        // has set are copied in, and the rest keep the new instance's defaults.
        return (AppRequestOptions) super.apply(options);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @NonNull
    public AppRequestOptions optionalFitCenter() {
        // Optional form of fitCenter: applies only to resource types Glide can transform instead
        // of requiring it.
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }
}
