/*
 * Wraps a loaded ad as a native template ad whose views are inflated and bound by a NativeAdBinder
 * created in the constructor. Loading reports a request and then a success to the primary delegate
 * at once, with no fetch in this class. Clicks on the views bound here go to the secondary
 * delegate before the jump link is opened.
 */
package galbetor;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanbelor.ads.data.FlowAdData;

import java.util.List;

public class NativeFlowAd extends TemplateViewAd {
    private FlowAdData adData;
    private NativeAdBinder renderer;

    NativeFlowAd(LoadableAd ad) {
        super(ad);
        this.renderer = new NativeAdBinder(viewConfig, ad);
    }

    private void openLandingPage(View clickView) {
        // The link opens only when it is non-empty and the clicked view has a context. Otherwise
        // only a config log line is written.
        if (TextUtils.isEmpty(getJumpLink()) || clickView.getContext() == null) {
            AdLog.config("点击跳转失败：广告跳转链接为空或者getContext为null");
        } else {
            AdUtils.openLink(clickView.getContext(), getJumpLink(), getReferrer());
        }
    }

    public void loadAd() {
        primaryDelegate.onAdRequest(this);
        primaryDelegate.onAdLoadSuccess(this);
    }

    private void bindClickListener(final View clickView) {
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the link is checked, so it counts even when no page
                // opens.
                NativeFlowAd.this.secondaryDelegate.onClicked(NativeFlowAd.this);
                openLandingPage(clickView);
            }
        });
    }

    /**
     * With a null list, the parent view itself becomes the click target. An empty list binds
     * nothing.
     */
    void bindClickViews(View parentView, List<View> clickViews) {
        if (clickViews == null) {
            bindClickListener(parentView);
            return;
        }
        for (View view : clickViews) {
            bindClickListener(view);
        }
    }

    public void setAdData(FlowAdData adData) {
        this.adData = adData;
    }

    @Override
    public AdViewHolder createViewHolder(View parentView) {
        NativeAdBinder nativeAdBinder = this.renderer;
        if (nativeAdBinder == null) {
            return null;
        }
        return nativeAdBinder.bindView(parentView, this);
    }

    @Override
    public View inflateView(ViewGroup parent) {
        NativeAdBinder nativeAdBinder = this.renderer;
        if (nativeAdBinder == null) {
            return null;
        }
        return nativeAdBinder.inflate2(getAppContext2(), parent);
    }

    @Override
    public void bindSingleView(View clickView) {
        // Passing a null list makes the binder bind the view as a whole instead of separate click
        // views.
        bindClickableViews(clickView, null);
    }

    @Override
    public void bindClickableViews(View parentView, List clickViews) {
        NativeAdBinder nativeAdBinder = this.renderer;
        if (nativeAdBinder == null) {
            return;
        }
        if (clickViews == null) {
            nativeAdBinder.bind(parentView, this);
        } else {
            nativeAdBinder.bindWithViews(parentView, clickViews, this);
        }
    }

    @Override
    protected void releaseResources() {
        notifyListeners();
    }
}
