/*
 * Renders a native ad from the Facebook audience SDK into a layout described by a ViewBinder, then
 * registers it for clicks and impression tracking. createAdView inflates the layout. renderAdView
 * binds the ad's text, swaps placeholder views for SDK MediaView and AdOptionsView instances, and
 * wraps the layout's first child in a NativeAdLayout. registerView or registerClickableViews then
 * hands the views saved on the FacebookNativeAd to the SDK. The holder and NativeAdLayout stay in
 * fields between calls, so a refreshed ad can be rebound into the same views.
 */
package galbetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

import java.util.Collections;
import java.util.List;

class FacebookAdRender {
    private ViewBinder renderConfig;
    private AdEventListener2 clickHandler;
    /**
     * Cached holder of the bound child views; its icon, divider and footer entries are overwritten
     * with the SDK views that replace them, so later binds act on those replacements.
     */
    private NativeViewHolder nativeAdViews = null;
    /**
     * Set only when renderAdView takes its full path, and passed to every AdOptionsView built
     * afterwards.
     */
    private NativeAdLayout adLayout = null;

    FacebookAdRender(@NonNull ViewBinder viewbinder, @NonNull AdEventListener2 listener) {
        this.renderConfig = viewbinder;
        clickHandler = listener;
    }

    /**
     * Requires nativeAdViews and adLayout to be set already; renderAdView only calls this after
     * NativeViewHolder.bind or when both exist.
     */
    private void bindNativeAd(FacebookNativeAd nativeAd, @NonNull View adView) {
        // When the wrapper holds no SDK ad nothing is bound and the views keep their old content;
        // otherwise the previous interaction registration is dropped before any view is swapped.
        NativeAdBase fbNativeAd = nativeAd.getNativeAd();
        if (fbNativeAd != null) {
            //清除AD广告的点击事件
            fbNativeAd.unregisterView();

            //设置元素
            AdViewHelper.setTextSafely(nativeAdViews.titleText, fbNativeAd.getAdvertiserName());
            AdViewHelper.setTextSafely(nativeAdViews.messageText, fbNativeAd.getAdBodyText());
            AdViewHelper.setTextSafely(nativeAdViews.actionText, fbNativeAd.getAdCallToAction());

            //设置Icon MediaView
            final MediaView iconMediaView = new MediaView(adView.getContext());
            // Each bind puts a fresh MediaView in the icon slot and records it in the holder, so a
            // rebind replaces the previous MediaView rather than the original placeholder.
            ViewReplacer.replaceView(nativeAdViews.iconView, iconMediaView);    //Icon
            nativeAdViews.iconView = iconMediaView;
            //设置Click Listener
            nativeAd.setAdView(nativeAdViews.actionText);

            //修改图标尺寸，根据宽度自动缩放其高度
            AdLogger.debug("FacebookAdRender：updateNativeAdView");
            ViewTreeObserver observer = iconMediaView.getViewTreeObserver();
            // Keeps the height at width / 1.91, e.g. width 382 gives height 200; while the height
            // is 0 or 1 (width 0 before layout gives 0) the listener stays registered and retries
            // on the next layout pass.
            observer.addOnGlobalLayoutListener( new ViewTreeObserver.OnGlobalLayoutListener() {
                 @Override
                 public void onGlobalLayout() {
                    android.view.ViewGroup.LayoutParams layoutParams = iconMediaView.getLayoutParams();
                    int width = iconMediaView.getWidth();
                    AdLogger.debug("FacebookAdRender：change media view size width:" + width);
                    layoutParams.height = (int) (width / 1.91f);
                    iconMediaView.setLayoutParams(layoutParams);
                    if( layoutParams.height > 1){
                        iconMediaView.getViewTreeObserver().removeOnGlobalLayoutListener( this );
                    }
                 }
             });
            // Stored on the ad wrapper so registerClickableViews can pass the same icon view to
            // the SDK.
            nativeAd.setMediaViewIcon(iconMediaView);

            //主图
            final MediaView mediaView = new MediaView(adView.getContext());
            // The main image slot is optional; without a divider view the MediaView is still
            // stored on the ad but never attached to the layout.
            if(nativeAdViews.dividerView != null){
                if(nativeAdViews.dividerView instanceof ImageView){
                    ((ImageView)nativeAdViews.dividerView).setImageResource(0);
                }
                ViewReplacer.replaceView(nativeAdViews.dividerView ,mediaView);
                nativeAdViews.dividerView = mediaView;
            }
            nativeAd.setMediaView(mediaView);

            //自定义Option View
            AdOptionsView adChoicesView = new AdOptionsView(adView.getContext(), fbNativeAd, adLayout);
            // The AdOptionsView is built with the cached adLayout, so that field must already be
            // set when this runs.
            ViewReplacer.replaceView(nativeAdViews.footerView, adChoicesView);
            nativeAdViews.footerView = adChoicesView;
        }
    }

    private void wrapInAdLayout(NativeAdLayout adLayout, View customAdView){
        //从每个布局的顶部FrameLayout开始，进行处理
        if(customAdView instanceof FrameLayout && customAdView.getId() == ProtocolConstants.CURRENT_VERSION){
            // The id 1012 marks the wrapper so unwrapAdLayout can find it with findViewById later.
            adLayout.setId(1012);
            FrameLayout frameLayout = (FrameLayout)customAdView;
            View adFrame = frameLayout.getChildAt(0);

            adLayout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // Only the first child moves into the wrapper, and the wrapper is appended after any
            // children still left in the frame.
            frameLayout.removeView(adFrame);
            adLayout.addView(adFrame);
            frameLayout.addView(adLayout);
        }else{
            // Any other root is left unwrapped, but its child views are still bound.
            AdLogger.warn("FacebookAdRender：Couldn't add facebook native ad view. Wrapping view not found.");
        }
    }

    /**
     * Undoes wrapInAdLayout so a reused view is not wrapped twice and NativeViewHolder.bind sees the
     * plain layout.
     */
    private void unwrapAdLayout(@NonNull View customAdView){
        // 若已包裹过ADLayout，则将其移除并把原始布局放回原位
        if(customAdView instanceof FrameLayout  ){
            // Views with another id were never wrapped, so there is nothing to undo.
            if(customAdView.getId() != ProtocolConstants.CURRENT_VERSION) return;   //不是框架，直接返回

            View topLayout = customAdView.findViewById(1012);
            int adFrameViewIndex = -1;
            if(topLayout != null){
                ViewGroup topFrame = (ViewGroup)customAdView;
                // The wrapper's position is kept so the original child goes back into the same
                // slot.
                adFrameViewIndex = topFrame.indexOfChild(topLayout);

                topFrame.removeView(topLayout);
                //广告层
                ViewGroup adFrameLayout = (ViewGroup)topLayout;
                View adChild = adFrameLayout.getChildAt(0);
                if(adChild!=null){
                    //从ADLayout中移除
                    adFrameLayout.removeView(adChild);
                    //将原始Frame放回原位
                    topFrame.addView(adChild,adFrameViewIndex);
                }
            }
        }
    }

    @Nullable
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        if (this.renderConfig == null) {
            return null;
        } else {
            AdLogger.debug("FacebookAdRender：createAdView");
            if (parent != null) {
                // Clears the parent's children without requesting a layout pass.
                parent.removeAllViewsInLayout();
            }

            // attachToRoot is false, so the parent only supplies layout params and the caller must
            // attach the view itself.
            View view = LayoutInflater.from(context).inflate(this.renderConfig.layoutId, parent, false);
            this.renderConfig.apply(view);
            return view;
        }
    }

    public void registerView(@Nullable View view, @NonNull FacebookNativeAd nativeAd) {
        registerClickableViews(view, null, nativeAd);
    }

    public void registerClickableViews(@Nullable View root, @Nullable List<View> clickable, @NonNull FacebookNativeAd nativeAd) {
        if (root != null) {
            final NativeAd nativeAdObj = nativeAd.getNativeAd();
            if (nativeAdObj != null) {
                // With no explicit list, the view saved by setAdView in bindNativeAd (the
                // call-to-action text) becomes the only clickable view when present; otherwise the
                // SDK overload without a list is used.
                if(clickable == null || clickable.size() == 0){
                    if(nativeAd.getAdView() != null){
                        nativeAdObj.registerViewForInteraction(root, nativeAd.getMediaViewIcon(), nativeAd.getMediaView(),Collections.singletonList(nativeAd.getAdView()));
                    }else{
                        nativeAdObj.registerViewForInteraction(root, nativeAd.getMediaViewIcon(), nativeAd.getMediaView());
                    }
                }else{
                    nativeAdObj.registerViewForInteraction(root, nativeAd.getMediaViewIcon(), nativeAd.getMediaView(), clickable);
                }
            }
            // Tracking starts whenever root is non-null, even if the wrapper holds no SDK ad.
            this.trackViewability(root, nativeAd);
        }
    }

    @Nullable
    public NativeViewHolder renderAdView(@Nullable View adView, @NonNull FacebookNativeAd nativeAd) {
        if (renderConfig == null) {
            return null;
        } else {
            if (adView != null) {
                // Fast path: a refreshed ad after an earlier full render is rebound into the
                // cached holder without unwrapping or rewrapping.
                if(nativeAd.isRefreshed() && adLayout!=null && nativeAdViews!=null){
                    bindNativeAd(nativeAd, adView);
                }else{
                    // Order matters: the new layout must exist before bindNativeAd hands it to
                    // AdOptionsView, and wrapping comes last, after every placeholder has been
                    // replaced.
                    adLayout = new NativeAdLayout(adView.getContext());
                    unwrapAdLayout(adView);
                    nativeAdViews = NativeViewHolder.bind(adView, renderConfig);
                    bindNativeAd(nativeAd, adView);
                    wrapInAdLayout(adLayout, adView);
                }
            }
            // May be a holder from an earlier call, or null when adView is null and nothing was
            // rendered before.
            return nativeAdViews;
        }
    }

    public void trackViewability(@NonNull View adView, @NonNull final FacebookNativeAd nativeAd) {
        ImpressionTracker tracker = new ImpressionTracker(adView.getContext());
        // Reports thresholds of 50 percent visible for 1000 ms, not repeatable; onImpression
        // forwards the ad to the listener's onAdLoaded.
        tracker.track(adView, new ViewCallback() {
            @Override
            public int getMinVisibleDurationMillis() {
                return 1000;
            }

            @Override
            public int getMinVisiblePercent() {
                return 50;
            }

            @Override
            public void onImpression() {
                clickHandler.onAdLoaded(nativeAd);
            }

            @Override
            public boolean isRepeatable() {
                return false;
            }

            @Override
            public void onViewTracked(View view) {
            }
        });
    }

}
