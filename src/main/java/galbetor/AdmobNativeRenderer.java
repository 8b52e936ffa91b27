/*
 * Renders one AdMob native ad into a template-driven layout and reports its impression. A caller
 * inflates the layout with createAdView, fills it with renderAdView and installs impression
 * tracking with registerAdView or bindClickTracking. renderAdView binds a NativeViewHolder, lifts
 * the content out of any earlier ad container, fills the assets through a NativeAdRenderer2, then
 * moves the content into that renderer's container, tagged with id 1002 so the next render can
 * undo it. The holder and renderer stay in fields and are reused once the ad is ready; reportedAd
 * limits impressions to one report per loaded ad.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

/**
 * AdMob原生广告渲染器
 * 负责处理AdMob原生广告的UI绑定和渲染
 */
class AdmobNativeRenderer { /* package */

    /**
     * 原生广告模板配置
     */
    @Nullable private ItemStyle nativeAdTemplate;

    /**
     * 原生广告视图持有者
     * 包含广告各个UI元素的引用
     */
    private NativeViewHolder nativeAdViewHolder = null;

    /**
     * 原生广告渲染器
     * 用于管理广告视图的绑定和渲染
     */
    private NativeAdRenderer2 adViewWrapper = null;

    /**
     * 广告源（用于展示上报）
     */
    private AdController adSource;
    /**
     * The loaded ad whose impression has been reported, shared by every tracker made for it; a
     * refresh loads a new one, which is reported again.
     */
    @Nullable private UnifiedNativeAdWrapper reportedAd = null;

    /**
     * 构造函数
     *
     * @param nativeAdTemplate 原生广告模板
     * @param adSource 广告源
     */
    AdmobNativeRenderer(@NonNull ItemStyle nativeAdTemplate, @NonNull AdController adSource) {
        this.nativeAdTemplate = nativeAdTemplate;
        // adSource supplies the impression reporter that bindClickTracking calls.
        this.adSource = adSource;
    }

    /**
     * 包装原生广告视图
     * 将广告视图包装在特定的容器中
     *
     * @param adViewWrapper 广告渲染器
     * @param nativeAdView 原生广告视图
     */
    private void wrapNativeAdView(NativeAdRenderer2 adViewWrapper, View nativeAdView) {
        // 检查视图是否是预定义的包装视图
        if (nativeAdView instanceof FrameLayout && nativeAdView.getId() == ProtocolConstants.CURRENT_VERSION) {
            // 获取广告容器
            ViewGroup nativeAdContainer = adViewWrapper.getContainer();

            // 设置容器ID，用于后续查找
            nativeAdContainer.setId(1002);

            // 获取包装视图
            ViewGroup adViewWrapperLayout = (FrameLayout) nativeAdView;
            // Only a FrameLayout whose id equals ProtocolConstants.CURRENT_VERSION counts as the
            // wrapper; its first child is taken as the ad content and the container is appended
            // after it moves. The id 1002 is what unwrapNativeAdView searches for, so both must
            // stay equal. An empty wrapper yields null here, which addView rejects with an
            // exception.
            View baseContentView = adViewWrapperLayout.getChildAt(0);

            // 设置容器布局参数
            nativeAdContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // 将基础内容移到广告容器中
            adViewWrapperLayout.removeView(baseContentView);
            // The content is removed first because addView throws for a view that still has a
            // parent.
            nativeAdContainer.addView(baseContentView);

            // 将广告容器添加到包装视图中
            adViewWrapperLayout.addView(nativeAdContainer);
        } else {
            // Any other view is only logged; its assets stay populated but are not placed inside
            // the renderer's container.
            AdLogger.warn("AdmobAdvancedRender：Couldn't add admob native ad view. Wrapping view not found.");
        }
    }

    /**
     * 解包装原生广告视图
     * 将广告视图从容器中解包装
     *
     * @param nativeAdView 原生广告视图
     */
    private void unwrapNativeAdView(@NonNull View nativeAdView) {
        // 检查视图是否是预定义的包装视图
        if (nativeAdView instanceof FrameLayout && nativeAdView.getId() == ProtocolConstants.CURRENT_VERSION) {
            // 查找广告容器
            View adViewWrapper = nativeAdView.findViewById(1002);
            // Reverses wrapNativeAdView: the container is removed and its first child goes back
            // into the wrapper at the index the container held. With no container, or an empty
            // one, the tree is left as it is.
            if (adViewWrapper != null) {
                ViewGroup adViewWrapperLayout = (ViewGroup) nativeAdView;
                int indexOfWrapper = adViewWrapperLayout.indexOfChild(adViewWrapper);
                adViewWrapperLayout.removeView(adViewWrapper);

                ViewGroup adViewWrapperView = (ViewGroup) adViewWrapper;
                View adView = adViewWrapperView.getChildAt(0);
                if (adView != null) {
                    adViewWrapperView.removeView(adView);
                    adViewWrapperLayout.addView(adView, indexOfWrapper);
                }
            }
        }
    }

    /**
     * 填充原生广告到视图
     * 将AdMob原生广告数据绑定到UI元素
     *
     * @param nativeAdViewHolder 原生广告视图持有者
     * @param admobAd AdMob原生广告
     * @param nativeAdRenderer 广告渲染器
     */
    private void populateNativeAd(@NonNull NativeViewHolder nativeAdViewHolder, UnifiedNativeAdWrapper admobAd, @NonNull NativeAdRenderer2 nativeAdRenderer) {
        // A null ad leaves every view untouched. Otherwise each text goes through
        // AdViewHelper.setTextSafely and the same view is registered with the renderer as the
        // matching asset.
        if (admobAd != null) {
            nativeAdRenderer.bindNativeAd(admobAd);

            // 设置广告标题
            AdViewHelper.setTextSafely(nativeAdViewHolder.titleText, admobAd.getHeadline());
            nativeAdRenderer.setHeadlineView(nativeAdViewHolder.titleText);

            // 设置广告正文
            AdViewHelper.setTextSafely(nativeAdViewHolder.messageText, admobAd.getBody());
            nativeAdRenderer.setBodyView(nativeAdViewHolder.messageText);

            // 设置行动按钮
            AdViewHelper.setTextSafely(nativeAdViewHolder.actionText, admobAd.getCallToAction());

            nativeAdRenderer.setCallToActionView(nativeAdViewHolder.actionText);

            // 设置媒体视图
            MediaView imageView = new MediaView(nativeAdViewHolder.rootView.getContext());
            // A fresh MediaView replaces the holder's iconView on every call, and the holder is
            // repointed so the next call replaces this view rather than one already detached.
            ViewReplacer.replaceView(nativeAdViewHolder.iconView, imageView);
            nativeAdViewHolder.iconView = imageView;
            // Keep the media view at a 1.91:1 aspect ratio once it has been laid out.
            AdLogger.debug("AdmobAdvancedRender：updateNativeAdView");
            // After each layout the height becomes width / 1.91, truncated: width 382 px gives 200
            // px. The listener removes itself only once the height exceeds 1, i.e. from width 4 px
            // (3 / 1.91 truncates to 1), so it keeps firing while the width is still 0.
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams layoutParamsImage = imageView.getLayoutParams();
                    int width = imageView.getWidth();
                    AdLogger.debug("AdmobAdvancedRender：change media view size width:" +width);
                    layoutParamsImage.height = (int) (width / (1.91f));
                    // setLayoutParams requests another layout, which fires this listener again
                    // until it is removed.
                    imageView.setLayoutParams(layoutParamsImage);
                    if(layoutParamsImage.height>1) {
                        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            nativeAdRenderer.setMediaView(imageView);

            // 设置广告图标
            if (nativeAdViewHolder.dividerView != null) {
                ((ImageView) nativeAdViewHolder.dividerView).setImageResource(0);  // 清除旧的图标

                // The icon view was just cleared, so an ad without an icon shows no leftover image
                // from an earlier ad; only an ad with an icon registers the view as its icon
                // asset.
                NativeAd.Image nativeAdIcon = admobAd.getIcon();
                if (nativeAdIcon != null) {
                    ((ImageView) nativeAdViewHolder.dividerView).setImageDrawable(nativeAdIcon.getDrawable());
                    nativeAdRenderer.setIconView(nativeAdViewHolder.dividerView);
                }
            }

            // 绑定AdMob原生广告到渲染器
            nativeAdRenderer.bindNativeAd(admobAd);
        }
    }

    /**
     * 创建广告视图
     * 按模板布局加载视图并应用模板
     *
     * @param context 上下文
     * @param viewGroup 父视图组
     * @return 广告视图
     */
    @Nullable
    public View createAdView(@NonNull Context context, @Nullable ViewGroup viewGroup) {
        // A null template yields null. removeAllViewsInLayout clears the parent without requesting
        // a layout, and inflating with attachToRoot false takes the parent's layout params but
        // leaves adding the returned view to the caller.
        if (nativeAdTemplate == null) return null;
        AdLogger.debug("AdmobAdvancedRender：createAdView");
        if (viewGroup != null)
            viewGroup.removeAllViewsInLayout();
        View adView = LayoutInflater.from(context).inflate(nativeAdTemplate.layoutId, viewGroup, false);
        nativeAdTemplate.apply(adView);
        return adView;
    }

    /**
     * 注册广告视图
     * 为视图绑定展示追踪
     *
     * @param adView 广告视图
     * @param clickableViews 可点击的视图列表
     */
    public void registerAdView(@Nullable View adView, @Nullable List<View> clickableViews, @NonNull NativeAdController ecpNativeAd) {
        // A null view is ignored; otherwise each call installs a further impression tracker
        // through bindClickTracking.
        if (adView != null) {
            bindClickTracking(adView, ecpNativeAd);
        }
    }

    /**
     * 渲染广告内容到视图
     * 初始化视图holder并填充广告内容
     *
     * @param nativeAdView 原生广告视图
     * @param ecpNativeAd 原生广告
     * @return 广告视图持有者
     */
    @Nullable
    public NativeViewHolder renderAdView(@Nullable View nativeAdView, @NonNull NativeAdController ecpNativeAd) {
        // 如果广告模板为空，直接返回null
        if (nativeAdTemplate == null) return null;

        AdLogger.debug("AdmobAdvancedRender：renderAdView");

        // The first render always takes the full-bind branch because adViewWrapper is still null;
        // later renders with a ready ad only refill the kept holder and renderer, without
        // unwrapping or rewrapping.
        if (nativeAdView != null) {
            // 检查广告是否已加载
            if (ecpNativeAd.isNativeAdReady() && adViewWrapper != null) {
                // 更新现有广告内容
                populateNativeAd(nativeAdViewHolder, ecpNativeAd.getNativeAd(), adViewWrapper);
            } else {
                // 创建新的广告视图
                nativeAdViewHolder = NativeViewHolder.bind(nativeAdView, nativeAdTemplate);  // 根据模板初始化广告视图内部成员（如广告标题、广告图片等）

                // 解包装视图
                unwrapNativeAdView(nativeAdView);

                // 创建广告渲染器
                adViewWrapper = NativeAdRenderer2.create(ecpNativeAd.getNativeAd(), nativeAdViewHolder.rootView.getContext());

                // 填充广告内容
                populateNativeAd(nativeAdViewHolder, ecpNativeAd.getNativeAd(), adViewWrapper);

                // 重新包装视图
                wrapNativeAdView(adViewWrapper, nativeAdView);
            }
        }

        // Returns the kept holder: null before the first render with a non-null view, otherwise
        // the one from the latest full bind, even when nativeAdView was null.
        return nativeAdViewHolder;
    }

    /**
     * 绑定展示追踪
     *
     * @param adView 广告视图
     */
    public void bindClickTracking(@NonNull View adView, @NonNull NativeAdController ecpNativeAd) {
        // Each call creates a new ImpressionTracker; the callback gives it the thresholds of 50
        // percent visible for 1000 ms and returns false from isRepeatable.
        ImpressionTracker impressionTracker = new ImpressionTracker(adView.getContext());
        // The ad is captured when tracking is bound, so a tracker bound before a refresh still
        // refers to the older ad.
        final UnifiedNativeAdWrapper loaded = ecpNativeAd.getNativeAd();
        impressionTracker.track(adView, new ViewCallback() {
            @Override
            public int getMinVisiblePercent() {
                return 50;
            }

            @Override
            public int getMinVisibleDurationMs() {
                return 1000;
            }

            @Override
            public void onImpression() {
                // Trackers for the same loaded ad share reportedAd, so only the first to fire
                // reports, while a newer ad differs by reference and is reported again. A null
                // captured ad skips this test and reports each time, resetting reportedAd to null.
                if (loaded != null && reportedAd == loaded) {
                    return;
                }
                reportedAd = loaded;
                adSource.getImpressionReporter().reportImpression(ecpNativeAd);
            }

            @Override
            public boolean isRepeatable() {
                return false;
            }

            @Override
            public void onViewDetached(View detachedView) {
            }
        });
    }
}
