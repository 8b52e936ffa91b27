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
import com.bumptech.glide.load.OooO0OO;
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
        return (VelreVelGlideRequestOptions) super.theme(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions o000oOoO(int timeout) {
        return (VelreVelGlideRequestOptions) super.o000oOoO(timeout);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions OoooO00() {
        return (VelreVelGlideRequestOptions) super.OoooO00();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions OoooO0() {
        return (VelreVelGlideRequestOptions) super.OoooO0();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions OoooO0O() {
        return (VelreVelGlideRequestOptions) super.OoooO0O();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions OoooOOo(@DrawableRes int resourceId) {
        return (VelreVelGlideRequestOptions) super.OoooOOo(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions override(int width, int height) {
        return (VelreVelGlideRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions OoooOo0(@Nullable Drawable placeholderDrawable) {
        return (VelreVelGlideRequestOptions) super.OoooOo0(placeholderDrawable);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions priority(@NonNull Priority priority) {
        return (VelreVelGlideRequestOptions) super.priority(priority);
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> VelreVelGlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (VelreVelGlideRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The multiplier must lie between 0 and 1.
        return (VelreVelGlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions Oooooo(boolean isAppliedAtTransformationTime) {
        return (VelreVelGlideRequestOptions) super.Oooooo(isAppliedAtTransformationTime);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions Ooooooo(@NonNull Transformation<Bitmap> transformation) {
        return (VelreVelGlideRequestOptions) super.Ooooooo(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions OooooOo(@NonNull OooO0OO key) {
        return (VelreVelGlideRequestOptions) super.OooooOo(key);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions o00Ooo(boolean isMemoryCacheable) {
        return (VelreVelGlideRequestOptions) super.o00Ooo(isMemoryCacheable);
    }

    @CheckResult
    @SafeVarargs
    @NonNull
    @Override
    public final VelreVelGlideRequestOptions o00Oo0(@NonNull Transformation<Bitmap>... transformations) {
        // The method must be final because Java allows @SafeVarargs only on static, final or
        // private methods.
        return (VelreVelGlideRequestOptions) super.o00Oo0(transformations);
    }

    @NonNull
    @Override
    public VelreVelGlideRequestOptions Oooo() {
        // Returns this instance itself, so the declared type is kept without a cast.
        super.Oooo();
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (VelreVelGlideRequestOptions) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions OooOO0O(@Nullable Drawable drawable) {
        return (VelreVelGlideRequestOptions) super.OooOO0O(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (VelreVelGlideRequestOptions) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (VelreVelGlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions OooO0oo() {
        return (VelreVelGlideRequestOptions) super.OooO0oo();
    }

    @NonNull
    @Override
    public VelreVelGlideRequestOptions OooO0O0() {
        return (VelreVelGlideRequestOptions) super.OooO0O0();
    }

    @CheckResult
    @Override
    public VelreVelGlideRequestOptions clone() {
        // The copy keeps this runtime class, so the cast holds.
        return (VelreVelGlideRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions decode(@NonNull Class<?> clazz) {
        return (VelreVelGlideRequestOptions) super.decode(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestOptions OooOO0(@DrawableRes int resourceId) {
        return (VelreVelGlideRequestOptions) super.OooOO0(resourceId);
    }

}
