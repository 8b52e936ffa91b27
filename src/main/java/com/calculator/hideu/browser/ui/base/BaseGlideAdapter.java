/*
 * Adds a Glide request manager and shared image options to BaseAdapter, for subclasses that load
 * pictures into their rows.
 */
package com.calculator.hideu.browser.ui.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import galbetor.DisplayUtil;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

abstract public class BaseGlideAdapter<T, VB extends ViewBinding> extends BaseAdapter<T, VB> {
    /**
     * Glide request manager
     */
    public final RequestManager glide;
    /**
     * The request options
     */
    public final RequestOptions requestOptions;
    public final float thumbnailMultiplier;


    public BaseGlideAdapter(RequestManager glide) {
        Intrinsics.checkNotNullParameter(glide, "mGlide");
        this.glide = glide;
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the already cropped
        // image; the radius is 16 dp, converted to pixels once at construction.
        final BaseRequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(DisplayUtil.dpToPxInt(16)));
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n            .transform(CenterCrop(), RoundedCorners(16.dp))");
        this.requestOptions = (RequestOptions) options;
        this.thumbnailMultiplier = 0.1f;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Builds the holder the same way as the base class, through createItemViewHolder and so
        // through the subclass's createBinding.
        return createItemViewHolder(parent, viewType);
    }
}
