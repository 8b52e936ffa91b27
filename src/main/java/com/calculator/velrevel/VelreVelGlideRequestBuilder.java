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
 * Each override only narrows the return type, so chained calls keep this class. The casts hold
 * because the parent returns either this builder or a clone of it, and cloning keeps the runtime
 * class.
 */
public class VelreVelGlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private. Instances are created by VelreVelGlideRequestManager.as.
     */
    VelreVelGlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                             @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> OoooO00() {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.OoooO00();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.decode(clazz);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> OooO0OO() {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.OooO0OO();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> OooO0oO() {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.OooO0oO();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> OooO0oo() {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.OooO0oo();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> OooOO0O(@Nullable Drawable drawable) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.OooOO0O(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> OooOO0(@DrawableRes int resourceId) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.OooOO0(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // The frame time is in microseconds and must not be negative.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> o000000(@Nullable RequestListener<TranscodeType> listener) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.o000000(listener);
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
    public VelreVelGlideRequestBuilder<TranscodeType> o000000o(@Nullable Drawable drawable) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.o000000o(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> o00o0O(@Nullable RequestListener<TranscodeType> listener) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.o00o0O(listener);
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
        // The id may name either a drawable or a raw resource.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> o00000OO(@Nullable Object model) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.o00000OO(model);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> load(@Nullable String link) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.load(link);
    }

    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> Oooo() {
        // Returns this instance directly rather than casting the parent's result, so the same
        // builder is kept.
        super.Oooo();
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> OooooOo(@NonNull com.bumptech.glide.load.OooO0OO key) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.OooooOo(key);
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
    public VelreVelGlideRequestBuilder<TranscodeType> OoooO0() {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.OoooO0();
    }

    @CheckResult
    @NonNull
    @Override
    public <Y> VelreVelGlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> OoooOOo(@DrawableRes int resourceId) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.OoooOOo(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // The multiplier must lie between 0 and 1.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> o000oOoO(int timeout) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.o000oOoO(timeout);
    }

    @Deprecated
    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> o0000O00(float value) {
        // Kept as an override even though deprecated, so chained calls through it keep the
        // narrowed type.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.o0000O00(value);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> Ooooooo(@NonNull Transformation<Bitmap> transformation) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.Ooooooo(transformation);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> o00Oo0(@NonNull Transformation<Bitmap>... transformation) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.o00Oo0(transformation);
    }

    @CheckResult
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> clone() {
        // Object.clone preserves the runtime class, so the copy can be cast back to this type.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> o00Ooo(boolean isDefaultTransformationRequired) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.o00Ooo(isDefaultTransformationRequired);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> Oooooo(boolean isAppliedAtTransformationTime) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.Oooooo(isAppliedAtTransformationTime);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> OoooOo0(@Nullable Drawable placeholderDrawable) {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.OoooOo0(placeholderDrawable);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> OoooO0O() {
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.OoooO0O();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height go straight to the parent unchanged.
        return (VelreVelGlideRequestBuilder<TranscodeType>) super.override(width, height);
    }
}
