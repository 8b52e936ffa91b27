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

public class AppRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * This constructor is package-private; builders are created by AppRequestManager.as.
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
    public AppRequestBuilder<TranscodeType> OoooOO0() {
        return (AppRequestBuilder<TranscodeType>) super.OoooOO0();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        return (AppRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> OooO0oO() {
        return (AppRequestBuilder<TranscodeType>) super.OooO0oO();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> OooOO0O() {
        return (AppRequestBuilder<TranscodeType>) super.OooOO0O();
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
    public AppRequestBuilder<TranscodeType> OooOO0o() {
        return (AppRequestBuilder<TranscodeType>) super.OooOO0o();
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
    public AppRequestBuilder<TranscodeType> OooOOOO(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.OooOOOO(drawable);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> OooOOO(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.OooOOO(resourceId);
    }

    /**
     * The frame time is in microseconds and must be zero or more, so one second is 1000000.
     */
    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        return (AppRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    /**
     * The signature accepts null as well as a Uri.
     */
    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> o000000O(@Nullable RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.o000000O(listener);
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
    public AppRequestBuilder<TranscodeType> o00000(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.o00000(drawable);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> oo000o(@Nullable RequestListener<TranscodeType> listener) {
        return (AppRequestBuilder<TranscodeType>) super.oo000o(listener);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable File file) {
        return (AppRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * The id may name either a drawable or a raw resource.
     */
    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> o00000Oo(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.o00000Oo(model);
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
    public AppRequestBuilder<TranscodeType> OoooO() {
        super.OoooO();
        return this;
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> o00ooo(boolean value) {
        return (AppRequestBuilder<TranscodeType>) super.o00ooo(value);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> OoooooO(@NonNull com.bumptech.glide.load.OooO0OO key) {
        return (AppRequestBuilder<TranscodeType>) super.OoooooO(key);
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
    public AppRequestBuilder<TranscodeType> o000oOoO() {
        return (AppRequestBuilder<TranscodeType>) super.o000oOoO();
    }

    /**
     * The value's type must match the option's type parameter, so an Option<Boolean> takes a
     * Boolean.
     */
    @CheckResult
    @Override
    @NonNull
    public <Y> AppRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> Ooooo00(@DrawableRes int resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.Ooooo00(resourceId);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> o0000O00(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.o0000O00(sizeMultiplier);
    }

    /**
     * The multiplier must lie between 0.0 and 1.0. For example, 0.5 on a 400 by 200 view asks for
     * a 200 by 100 image.
     */
    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> sizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return (AppRequestBuilder<TranscodeType>) super.sizeMultiplier(multiplier);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> OoooOoO(int timeoutMs) {
        return (AppRequestBuilder<TranscodeType>) super.OoooOoO(timeoutMs);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> ooOO(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (AppRequestBuilder<TranscodeType>) super.ooOO(transformation);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> o00o0O(
            @NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (AppRequestBuilder<TranscodeType>) super.o00o0O(transformations);
    }

    /**
     * The transition options must accept TranscodeType or a supertype of it.
     */
    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> transition(
            @NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (AppRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> o0OoOo0(boolean flag) {
        return (AppRequestBuilder<TranscodeType>) super.o0OoOo0(flag);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> Ooooo0o(@Nullable Drawable drawable) {
        return (AppRequestBuilder<TranscodeType>) super.Ooooo0o(drawable);
    }

    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> OoooOOO() {
        return (AppRequestBuilder<TranscodeType>) super.OoooOOO();
    }

    /**
     * Width and height are in pixels. For example, override(200, 100) loads at 200 by 100 whatever
     * the target's size.
     */
    @CheckResult
    @Override
    @NonNull
    public AppRequestBuilder<TranscodeType> override(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder<TranscodeType>) super.override(overrideWidth, overrideHeight);
    }
}
