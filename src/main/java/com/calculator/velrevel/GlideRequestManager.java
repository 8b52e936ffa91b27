/*
 * Request manager that hands out GlideRequestBuilder instead of Glide's base builder and stores
 * its default options as GlideRequestOptions. The as override is the only place here where
 * builders are constructed. The other as and load methods cast what the superclass returns, so
 * each cast holds only while the superclass builds its requests through as. Instances are reached
 * through GlideWith.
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

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

public class GlideRequestManager extends com.bumptech.glide.RequestManager {

    /**
     * All four arguments go to the superclass; this class keeps no fields of its own.
     */
    public GlideRequestManager(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Whichever branch runs, the stored defaults end up as a GlideRequestOptions. An instance
     * already of that type is stored as it is, without a copy.
     */
    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions defaultOptions) {
        if (defaultOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(defaultOptions);
        } else {
            // Copy other options into the app's own options type.
            super.setRequestOptions(new GlideRequestOptions().apply(defaultOptions));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable String string
    ) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * Depends on the superclass building through the as override below; any other builder type
     * would make this cast throw ClassCastException.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * Reads glide and context from the superclass and passes this manager as the owner of the new
     * builder.
     */
    @Override
    @CheckResult
    @NonNull
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap
    ) {
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable
    ) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable File file
    ) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri
    ) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId
    ) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    /**
     * Used for any model without a more specific overload; as with the builder, the overload is
     * chosen by the argument's static type.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<Drawable> load(@Nullable Object model
    ) {
        return (GlideRequestBuilder<Drawable>) super.load(model);
    }

}
