/*
 * Loads an image model into an ImageView through Glide, picking the request manager that matches
 * the kind of host passed in. loadImage checks its arguments, resolves the manager and builds a
 * plain or GIF request from the option flags. It then applies at most one transformation and
 * starts the load into the view. The class keeps no state between calls.
 */
package galbetor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public final class GlideImageLoader implements ImageEngine {

    /**
     * Branch order matters: FragmentActivity is checked before Activity, and both before Context,
     * because a FragmentActivity is also an Activity and a Context and would otherwise land in a
     * broader branch.
     */
    private final RequestManager requestManagerFor(Object host) {
        RequestManager requestManager;
        if (host instanceof View) {
            requestManager = Glide.with((View) host);
            NullChecks.checkValueNotNull(requestManager, "with(host)");
        } else if (host instanceof Fragment) {
            requestManager = Glide.with((Fragment) host);
            NullChecks.checkValueNotNull(requestManager, "with(host)");
        } else if (host instanceof androidx.fragment.app.Fragment) {
            requestManager = Glide.with((androidx.fragment.app.Fragment) host);
            NullChecks.checkValueNotNull(requestManager, "with(host)");
        } else if (host instanceof FragmentActivity) {
            requestManager = Glide.with((FragmentActivity) host);
            NullChecks.checkValueNotNull(requestManager, "with(host)");
        } else if (host instanceof Activity) {
            requestManager = Glide.with((Activity) host);
            NullChecks.checkValueNotNull(requestManager, "with(host)");
        } else if (host instanceof Context) {
            requestManager = Glide.with((Context) host);
            NullChecks.checkValueNotNull(requestManager, "with(host)");
        } else {
            // Any other host type is rejected, and the message names its class.
            throw new IllegalArgumentException("Do not support type of " + host.getClass());
        }
        return requestManager;
    }

    @Override
    public void loadImage(Object host, ImageView view, Object model, ResizeOptions resizeOptions) {
        NullChecks.checkParameterNotNull(host, "host");
        NullChecks.checkParameterNotNull(view, "view");
        RequestManager requestManager = requestManagerFor(host);
        RequestBuilder requestBuilder;
        // Flag 2 asks Glide to decode the model as an animated GIF; a null options object always
        // gives a plain load.
        if (resizeOptions != null && resizeOptions.hasFlag(2)) {
            requestBuilder = requestManager.asGif().load(model);
            NullChecks.checkValueNotNull(requestBuilder, "{\n            requestMan…f().load(model)\n        }");
        } else {
            requestBuilder = requestManager.load(model);
            NullChecks.checkValueNotNull(requestBuilder, "{\n            requestManager.load(model)\n        }");
        }
        if (resizeOptions != null) {
            // Flag 4 takes precedence: when both 4 and 8 are set, only the circle-border transform
            // is applied and the blur is skipped.
            if (resizeOptions.hasFlag(4)) {
                requestBuilder = requestBuilder.apply(new RequestOptions().transform(new CircleBorderTransformation(resizeOptions.getTargetHeight(), resizeOptions.getTargetWidth())));
                NullChecks.checkValueNotNull(requestBuilder, "requestBuilder.apply(Req…ions.circleBorderColor)))");
            } else if (resizeOptions.hasFlag(8)) {
                requestBuilder = requestBuilder.apply(new RequestOptions().transform(new BlurTransformation(resizeOptions.getFixedWidth(), resizeOptions.getFixedHeight())));
                NullChecks.checkValueNotNull(requestBuilder, "requestBuilder.apply(Req…, options.blurSampling)))");
            }
        }
        // into starts the request and binds it to the view; Glide clears any earlier request on
        // that view first.
        requestBuilder.into(view);
    }

}
