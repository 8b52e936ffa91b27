/*
 * Adapter base that adds image-loading setup to BaseAdapter: it keeps the OooOO0O handle passed to
 * the constructor, a RequestOptions applying a CenterCropTransformation and then Glide's
 * RoundedCorners, and a thumbnail size multiplier of 0.1.
 */
package com.renrafen.velrevel.base.model.adapter;

import galbetor.BaseRequestOptions;
import galbetor.CenterCropTransformation;
import galbetor.DensityUtils;
import kotlin.jvm.internal.Intrinsics;
import galbetor.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.OooOO0O;

public abstract class BaseGlideAdapter<T, VB extends ViewBinding> extends BaseAdapter<T, VB> {

    private final OooOO0O glide;
    private final RequestOptions requestOptions;
    private final float thumbnailSizeMultiplier;

    public BaseGlideAdapter(OooOO0O mGlide) {
        Intrinsics.checkNotNullParameter(mGlide, "mGlide");
        this.glide = mGlide;
        // Transformations apply in the order given, so cropping runs before the corners are
        // rounded; the radius is 16 passed through DensityUtils.dpToPxInt.
        BaseRequestOptions options = new RequestOptions()
                .transform(new CenterCropTransformation(), new RoundedCorners(DensityUtils.dpToPxInt(16)));
        Intrinsics.checkNotNullExpressionValue(options, "RequestOptions()\n       \u2026), RoundedCorners(16.dp))");
        // The cast is needed because the chained transform call is typed as BaseRequestOptions.
        this.requestOptions = (RequestOptions) options;
        this.thumbnailSizeMultiplier = 0.1f;
    }

}
