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
 * A {@link com.bumptech.glide.RequestBuilder} whose chained calls return this type.
 */
public class GlideRequestBuilder<TranscodeType>
        extends com.bumptech.glide.RequestBuilder<TranscodeType>
        implements Cloneable {

    /**
     * Package-private. GlideRequestManager creates builders and passes itself as the request
     * manager.
     */
    GlideRequestBuilder(@NonNull Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> override(int width, int height
    ) {
        // Every override here calls the superclass and narrows the return type. Each cast holds
        // only while the superclass returns this builder or a clone of it, both of which keep this
        // runtime class. Use the returned value, as @CheckResult marks.
        return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> apply(
            @NonNull BaseRequestOptions<?> requestOptions
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> o00Oo0(
            @Nullable RequestListener<TranscodeType> requestListener
    ) {
        // o00Oo0 and oo0o0Oo take the same listener type but are separate overrides. Keep both,
        // each delegating to its own superclass method.
        return (GlideRequestBuilder<TranscodeType>) super.o00Oo0(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> downsample(
            @NonNull DownsampleStrategy strategy
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> diskCacheStrategy(
            @NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> OooO0OO() {
        return (GlideRequestBuilder<TranscodeType>) super.OooO0OO();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> OooO0oO() {
        return (GlideRequestBuilder<TranscodeType>) super.OooO0oO();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> OooOO0O(
            @Nullable Drawable drawable
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.OooOO0O(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> OooOO0(
            @DrawableRes int id
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.OooOO0(id);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> frame(
            @IntRange(from = 0) long frameTimeMicros) {
        // frameTimeMicros must be zero or greater.
        return (GlideRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> oo0o0Oo(
            @Nullable RequestListener<TranscodeType> requestListener
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.oo0o0Oo(requestListener);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> o000OOo(
            @Nullable Drawable drawable
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.o000OOo(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(
            @Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(
            @Nullable Uri uri
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(
            @Nullable String string
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(
            @Nullable File file
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(
            @DrawableRes @Nullable @RawRes Integer resourceId
    ) {
        // The id may name either a drawable or a raw resource.
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> load(
            @Nullable Object object
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.load(object);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> decode(
            @NonNull Class<?> resourceClass
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> Oooo() {
        // Unlike the other overrides, this one discards the superclass result and returns this
        // same instance, so no cast is needed.
        super.Oooo();
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> OoooO00() {
        return (GlideRequestBuilder<TranscodeType>) super.OoooO00();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> OoooO0() {
        return (GlideRequestBuilder<TranscodeType>) super.OoooO0();
    }

    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        // Object cloning keeps the runtime class, which is why this cast holds. Settings made on
        // the copy do not change the receiver.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> OoooO0O() {
        return (GlideRequestBuilder<TranscodeType>) super.OoooO0O();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> o000oOoO(
            int value
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.o000oOoO(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Oooooo(
            @NonNull
                    com.bumptech.glide.load.Transformation<Bitmap> transformation
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.Oooooo(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> Oooooo0(
            boolean flag
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.Oooooo0(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> OoooOOo(
            @DrawableRes int drawableRes
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.OoooOOo(drawableRes);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> o0000Ooo(
            float thumbSizeMultiplier
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.o0000Ooo(thumbSizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> signature(
            @NonNull com.bumptech.glide.load.Key signature
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> o00O0O(
            boolean skip
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.o00O0O(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> ooOO(
            @NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.ooOO(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> priority(
            @NonNull Priority priority
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> OooO0oo() {
        return (GlideRequestBuilder<TranscodeType>) super.OooO0oo();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> transition(
            @NonNull
                    com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions
    ) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> OooooOo(
            @FloatRange(from = 0.0, to = 1.0) float value
    ) {
        // value must lie between 0.0 and 1.0 inclusive.
        return (GlideRequestBuilder<TranscodeType>) super.OooooOo(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> OoooOo0(@Nullable Drawable placeholderDrawable) {
        return (GlideRequestBuilder<TranscodeType>) super.OoooOo0(placeholderDrawable);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        // The value's type must match the option's type parameter, and the compiler enforces this.
        return (GlideRequestBuilder<TranscodeType>) super.set(option, value);
    }
}
