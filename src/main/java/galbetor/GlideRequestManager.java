/*
 * Specializes Glide's RequestManager so that every request builder it hands out is a
 * GlideRequestBuilder and every options object it stores is an AppRequestOptions. In Glide,
 * asDrawable, asBitmap, asGif and the load overloads all create their builder through as(Class).
 * Overriding as(Class) here is therefore what makes the casts in the other overrides hold at
 * runtime. Those other overrides only call the superclass and narrow the return type, so callers
 * get the app builder type without casting.
 */
package galbetor;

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

import java.io.File;

public class GlideRequestManager extends RequestManager {
    public GlideRequestManager(@NonNull Glide glide, @NonNull ResultCallback lifecycle, @NonNull Listenable treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        // Options that already have the app type are stored as they are. Any other options are
        // passed to OooO00o on a new AppRequestOptions, so the stored options always have the app
        // type.
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new AppRequestOptions().OooO00o(requestOptions));
        }
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable String str) {
        return (GlideRequestBuilder<Drawable>) super.load(str);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<GifDrawable> asGif() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> cls) {
        // This is the only place a builder is created. Without this override, the superclass would
        // create a builder of its own type, and each cast below would fail with a
        // ClassCastException.
        return new GlideRequestBuilder<>(this.glide, this, cls, this.context);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Bitmap> asBitmap() {
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequestBuilder<Drawable>) super.load(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable File file) {
        return (GlideRequestBuilder<Drawable>) super.load(file);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@DrawableRes @RawRes @Nullable Integer num) {
        // The Integer is a drawable or raw resource id, as the annotations require.
        return (GlideRequestBuilder<Drawable>) super.load(num);
    }

    @Override
    @NonNull
    @CheckResult
    public GlideRequestBuilder<Drawable> load(@Nullable Object obj) {
        // Catch-all overload for model types that have no typed overload of their own; it goes
        // through the same cast.
        return (GlideRequestBuilder<Drawable>) super.load(obj);
    }

}
