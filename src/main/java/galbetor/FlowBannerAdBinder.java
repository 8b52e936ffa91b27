/*
 * Binds a Facebook native banner ad into an inflated flow-banner layout. The constructor fixes the
 * layout and view ids once; callers inflate a view with createView, then pass it with an ad
 * adapter to bindView, which builds a NativeViewHolder and fills it from the ad. Binding swaps
 * placeholder views for SDK views, registers the root for clicks, and hands the root to an
 * AdViewBinder carrying the interaction listener.
 */
package galbetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.calculator.velrevel.R;

public final class FlowBannerAdBinder {
    private final AdEventListener2<AdRequestInfo> interactionListener;
    private final ItemStyle viewBinder;

    public FlowBannerAdBinder(final AdEventListener2<AdRequestInfo> interactionListener) {
        this.interactionListener = interactionListener;
        // Slot names do not match the views: the icon image id goes in the divider slot and the
        // options-view id in the action slot.
        viewBinder = new ItemStyle.Builder(R.layout._default_flow_banner_ad_layout_50)
                .setTitleId(R.id.mFlowBannerTitleTv)
                .setSubtitleId(R.id.mFlowBannerDescTv)
                .setBadgeId(R.id.mFlowBannerMainIv)
                .setDividerId(R.id.mFlowBannerIconIv)
                .setCaptionId(R.id.mFlowBannerCtaTv)
                .setActionId(R.id._ad_options_view)
                .build();
    }

    private void bindAd(final NativeViewHolder viewHolder, final FacebookNativeBannerAdAdapter nativeBannerAd, final View view) {
        View mAdChoiceView;
        final Context context = viewHolder.rootView.getContext();
        final NativeBannerAd nativeBannerAdAdapter = nativeBannerAd.getNativeBannerAd();
        // With no underlying ad nothing is bound, and the inflated views keep their layout
        // defaults.
        if (nativeBannerAdAdapter != null) {
            // Drops any earlier registration of this ad before it is registered again below.
            nativeBannerAdAdapter.unregisterView();

            MediaView mediaView = new MediaView(context);
            mAdChoiceView = viewHolder.dividerView;
            if (mAdChoiceView != null) {
                ViewUtils.replaceView(mAdChoiceView, mediaView);
                // The holder is repointed so later steps reference the MediaView now in the
                // layout.
                viewHolder.dividerView = mediaView;
            }

            if (viewHolder.titleText != null) {
                viewHolder.titleText.setText(nativeBannerAdAdapter.getAdvertiserName());
            }

            if (viewHolder.messageText != null) {
                viewHolder.messageText.setText(nativeBannerAdAdapter.getAdBodyText());
            }

            if (viewHolder.actionText != null) {
                String s = nativeBannerAdAdapter.getAdCallToAction();
                if (s == null)
                    s = "Learn More";

                viewHolder.actionText.setText(s);
            }

            nativeBannerAdAdapter.registerViewForInteraction(viewHolder.rootView, mediaView, CollectionHelpersKt.listOf(viewHolder.actionText));
            // Only a FrameLayout root with this id gets the AdOptionsView: its first child moves
            // inside a NativeAdLayout, which the AdOptionsView constructor takes as its container,
            // and the footer view is then replaced by it.
            if (view instanceof FrameLayout && view.getId() == ProtocolConstants.CURRENT_VERSION) {
                FrameLayout contentView = (FrameLayout) view;
                View view1 = contentView.getChildAt(0);
                contentView.removeView(view1);

                NativeAdLayout nativeAdContainer = new NativeAdLayout(context);
                nativeAdContainer.addView(view1);
                contentView.addView(nativeAdContainer);

                mAdChoiceView = new AdOptionsView(context, nativeBannerAdAdapter, nativeAdContainer);
                ViewUtils.replaceView(viewHolder.footerView, mAdChoiceView);
            }

            (new AdViewBinder<>(nativeBannerAd, interactionListener)).bindView(viewHolder.rootView);
        }
    }

    public final View createView(final Context context, final ViewGroup parent) {

        if (parent != null) {
            parent.removeAllViews();
        }

        final View view = LayoutInflater.from(context)
                .inflate(viewBinder.layoutId, parent, false);
        return view;
    }
    public final void bindView(final View adView,
                               final FacebookNativeBannerAdAdapter fbNativeBannerAd) {
        final NativeViewHolder viewHolder = NativeViewHolder.bind(adView, viewBinder);
        bindAd(viewHolder, fbNativeBannerAd, adView);
    }
}
