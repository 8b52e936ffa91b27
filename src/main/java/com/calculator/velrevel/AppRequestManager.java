/*
 * Glide request manager that hands out AppRequestBuilder instances and stores AppRequestOptions as
 * its default options. as constructs the builder itself; the other typed entry points call the
 * inherited method and cast its result, which holds only while that method builds its builder
 * through this as. setRequestOptions converts any incoming options to AppRequestOptions before
 * passing them to the superclass.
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

public class AppRequestManager extends com.bumptech.glide.RequestManager {

    /**
     * All four arguments go unchanged to Glide's constructor, which uses the lifecycle to start
     * and stop this manager's requests.
     */
    public AppRequestManager(@NonNull com.bumptech.glide.Glide glide,
                             @NonNull Lifecycle lifecycle,
                             @NonNull RequestManagerTreeNode treeNode,
                             @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    // Options that are not AppRequestOptions yet are copied into a new AppRequestOptions first.
    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions request) {
        // AppRequestOptions is final, so this test matches exactly that class; a plain
        // RequestOptions takes the else branch.
        if (request instanceof AppRequestOptions) {
            super.setRequestOptions(request);
        } else {
            // The caller's object is not passed on; a fresh instance takes on the settings the
            // caller's object has set, via AppRequestOptions.apply.
            super.setRequestOptions(new AppRequestOptions().apply(request));
        }
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable String string) {
        // A load without a prior as call starts a Drawable request, which is why every load
        // overload here returns AppRequestBuilder<Drawable>.
        return ((AppRequestBuilder<Drawable>) super.load(string));
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<GifDrawable> asGif() {
        // asGif, asBitmap and asDrawable differ only in the TranscodeType of the builder they
        // return.
        return (AppRequestBuilder<GifDrawable>) super.asGif();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Passing this makes the new builder's requests belong to this manager, and resourceClass
        // fixes the builder's TranscodeType.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (AppRequestBuilder<Drawable>) super.load(bitmap);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (AppRequestBuilder<Drawable>) super.load(drawable);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable File file) {
        return (AppRequestBuilder<Drawable>) super.load(file);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>) super.load(uri);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resId) {
        return (AppRequestBuilder<Drawable>) super.load(resId);
    }

    @SuppressWarnings("CheckResult")
    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable Object model) {
        return (AppRequestBuilder<Drawable>) super.load(model);
    }
}
