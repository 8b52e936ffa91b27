/*
 * Replaces Glide's RequestManager so that the builders it hands out, and the default options it
 * stores, use the VelreVel types. The as override constructs VelreVelGlideRequestBuilder directly.
 * The asBitmap, asDrawable, asGif and load overrides call the base methods and cast the result,
 * which works only as long as the base builds its builders through as. setRequestOptions converts
 * options of any other type before storing them.
 */
package com.calculator.velrevel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Hands out VelreVelGlideRequestBuilder instead of the base builder, so calls chained after load keep
 * the VelreVel types.
 */
public class VelreVelGlideRequestManager extends RequestManager {

    /**
     * Lifecycle ties this manager's requests to the owning component's start, stop and destroy;
     * treeNode lets Glide reach the request managers of nested components.
     */
    public VelreVelGlideRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options of any other type are copied into a {@link VelreVelGlideRequestOptions} before they are
     * passed on.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof VelreVelGlideRequestOptions) {
            // VelreVelGlideRequestOptions is final, so this test matches only that class, and such
            // options are stored as they are, without a copy.
            super.setRequestOptions(requestOptions);
        } else {
            // apply copies the given settings onto a fresh VelreVelGlideRequestOptions, so later
            // option calls return the narrowed type.
            super.setRequestOptions(new VelreVelGlideRequestOptions().apply(requestOptions));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<Drawable> load(@Nullable String string) {
        // The base load picks Drawable as the result type and then sets the string as the model.
        return (VelreVelGlideRequestBuilder<Drawable>) super.load(string);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<GifDrawable> asGif() {
        // Result type GifDrawable, for animated GIF sources.
        return (VelreVelGlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public <ResourceType> VelreVelGlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The only override that constructs a builder instead of casting one, so every cast in
        // this class depends on it.
        return new VelreVelGlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<Bitmap> asBitmap() {
        // Result type Bitmap, for callers that need raw pixels instead of a Drawable.
        return (VelreVelGlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<Drawable> asDrawable() {
        // Drawable is also the result type used by each load overload here.
        return (VelreVelGlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (VelreVelGlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (VelreVelGlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<Drawable> load(@Nullable File file) {
        return (VelreVelGlideRequestBuilder<Drawable>) super.load(file);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (VelreVelGlideRequestBuilder<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (VelreVelGlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public VelreVelGlideRequestBuilder<Drawable> load(@Nullable Object model) {
        // Catch-all model overload; the loader is chosen from the model's runtime class.
        return (VelreVelGlideRequestBuilder<Drawable>) super.load(model);
    }
}
