/*
 * Wraps a flow-style native ad whose content is already in hand, so loading reports success at
 * once and the ad data is supplied with setAdData. Rendering, view creation and view binding go
 * through a NativeAdBinder built with the FLOW config. Clicks on the bound views go to bindClick,
 * which tells the interaction listener first and then opens the click URL through AdUtils.
 * Destroying the ad releases resources through the base class.
 */
package galbetor;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.data.FlowAdData;

import java.util.List;

public class FlowNativeAd extends NativeAdViewBase {
    private FlowAdData adData;
    private NativeAdBinder adHelper;

    FlowNativeAd(@NonNull AdController adController) {
        super(adController);
        adHelper = new NativeAdBinder(AdBinderConfig.FLOW, adController);
    }

    /**
     * Opens the link only when there is a click URL and the view has a context; otherwise it just
     * logs and nothing opens.
     */
    private void openLink(@NonNull final View adView) {
        if (!TextUtils.isEmpty(getClickUrl()) && adView.getContext() != null) {
            AdUtils.openAdLink(adView.getContext(), getClickUrl(), getClickExtra());
        } else {
            AdLog.config("点击跳转失败：广告跳转链接为空或者getContext为null");
        }
    }

    private void bindClick(@NonNull final View adView) {
        // The listener reports the click before navigating, so the click is still counted when
        // opening the link fails.
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                interactionListener.onAdClicked(FlowNativeAd.this);
                openLink(adView);
            }
        });
    }

    @Override
    protected void onDestroyAd() {
        releaseResources();
    }

    /**
     * No network request is made: onAdRequest and onAdLoaded fire back to back, always in that
     * order.
     */
    public void loadAd() {
        loadListener.onAdRequest(this);
        loadListener.onAdLoaded(this);
    }

    @Nullable
    public void setAdData(@Nullable FlowAdData adData) {
        this.adData = adData;
    }

    void bindClickViews(@NonNull View adView, @Nullable List<View> clickableViews) {
        // A null list makes the whole ad view clickable; an empty list binds no view at all.
        if (clickableViews == null) {
            bindClick(adView);
        } else {
            for (View view : clickableViews) {
                bindClick(view);
            }
        }
    }

    @Override
    public void registerViews(@Nullable View adView, @Nullable List<View> clickableViews) {
        if (adHelper == null) {
            return;
        }

        // A null list makes the binder bind the whole ad view; otherwise only the given views are
        // registered.
        if (clickableViews == null) {
            adHelper.bindView(adView, this);
        } else {
            adHelper.registerView(adView, clickableViews, this);
        }
    }

    @Override
    public void registerView(@Nullable View adView) {
        registerViews(adView, null);
    }

    @Override
    @Nullable
    public View createAdView(@Nullable ViewGroup parent) {
        if (adHelper == null) {
            return null;
        }

        return adHelper.createView(getHostContext(), parent);
    }

    @Override
    public ViewHolder getAdInfo(@Nullable View adView) {
        if (adHelper == null) {
            return null;
        }

        return adHelper.bindWithHolder(adView, this);
    }
}
