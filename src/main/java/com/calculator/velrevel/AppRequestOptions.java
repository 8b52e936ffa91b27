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
import com.bumptech.glide.load.OooO0OO;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Each override only narrows the return type, so chained option calls stay AppRequestOptions. Each
 * cast holds because the superclass returns these options or a clone of them with the same runtime
 * class.
 */
public final class AppRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    /**
     * The multiplier must lie between 0.0 and 1.0. For example, 0.25 on a 400 by 400 target gives
     * 100 by 100.
     */
    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions sizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float multiplier) {
        return (AppRequestOptions) super.sizeMultiplier(multiplier);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions o000oOoO() {
        return (AppRequestOptions) super.o000oOoO();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OooOOOO(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.OooOOOO(drawable);
    }

    @Override
    @NonNull
    public AppRequestOptions OoooO() {
        super.OoooO();
        return this;
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OoooOO0() {
        return (AppRequestOptions) super.OoooOO0();
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OoooOoO(int timeoutMs) {
        return (AppRequestOptions) super.OoooOoO(timeoutMs);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OoooOOO() {
        return (AppRequestOptions) super.OoooOOO();
    }

    /**
     * Width and height are in pixels, for example override(120, 80).
     */
    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions override(int overrideWidth, int overrideHeight) {
        return (AppRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions Ooooo00(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.Ooooo00(resourceId);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions Ooooo0o(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.Ooooo0o(drawable);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OoooooO(@NonNull OooO0OO key) {
        return (AppRequestOptions) super.OoooooO(key);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions o00ooo(boolean value) {
        return (AppRequestOptions) super.o00ooo(value);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions o0OoOo0(boolean flag) {
        return (AppRequestOptions) super.o0OoOo0(flag);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @SafeVarargs
    @Override
    @CheckResult
    @NonNull
    public final AppRequestOptions o00o0O(
            @NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.o00o0O(transformations);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions ooOO(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.ooOO(transformation);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OooOOO(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.OooOOO(resourceId);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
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
        return (AppRequestOptions) super.clone();
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions decode(@NonNull Class<?> clazz) {
        return (AppRequestOptions) super.decode(clazz);
    }

    /**
     * Settings present in the given options replace those held here, and everything else is kept.
     * AppRequestManager relies on this to turn a plain RequestOptions into an AppRequestOptions.
     */
    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @NonNull
    public AppRequestOptions OooO0o() {
        return (AppRequestOptions) super.OooO0o();
    }

    @SuppressWarnings({"unchecked", "CheckResult"})
    @Override
    @CheckResult
    @NonNull
    public AppRequestOptions OooOO0o() {
        return (AppRequestOptions) super.OooOO0o();
    }
}
