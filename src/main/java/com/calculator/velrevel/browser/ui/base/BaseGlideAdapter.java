/*
 * Adapter base that adds a Glide request manager and one shared set of image request options for
 * its rows. The options are built once in the constructor and returned by getRequestOptions, which
 * subclasses may override.
 */
package com.calculator.velrevel.browser.ui.base;

import galbetor.CenterCropTransformation;
import galbetor.DimensionUtils;
import kotlin.jvm.internal.Intrinsics;
import galbetor.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.RequestManager;

public abstract class BaseGlideAdapter<T, VB extends ViewBinding>
    extends BaseAdapter<T, VB> {
  private final RequestManager glide;
  private final RequestOptions requestOptions;

  private final float thumbnailScale;

  public final RequestManager getGlide() {
    return glide;
  }

  public RequestOptions getRequestOptions() {
    return requestOptions;
  }

  public BaseGlideAdapter(RequestManager mGlide) {
    super();

    Intrinsics.checkNotNullParameter(mGlide, "mGlide");
    this.glide = mGlide;
    // Both a CenterCropTransformation and a RoundedCorners with radius
    // DimensionUtils.dpToPxInt(16) are passed to o00Oo0, and the result is cast back to
    // RequestOptions.
    RequestOptions requestOptions = (RequestOptions) (new RequestOptions()).o00Oo0(
        new CenterCropTransformation(),
        new RoundedCorners(
            DimensionUtils.dpToPxInt(16)));
    Intrinsics.checkNotNullExpressionValue(requestOptions,
        "RequestOptions()\n       …), RoundedCorners(16.dp))");
    this.requestOptions = requestOptions;
    this.thumbnailScale = 0.1F;
  }
}
