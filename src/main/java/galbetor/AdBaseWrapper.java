package galbetor;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.excetion.AdException;

/**
 * A loader of the AdManager chain. The platform ads it builds (BaseAdController and its bases)
 * take their owner as a LoadableAd, so the loader is one: it shows them its AdInfo2 as the
 * Settings2 of their ad type, its AdManager as their host controller, and passes their load and
 * show events on to its load callback and ad callback.
 */
public abstract class AdBaseWrapper extends ControllerChainNode implements LoadableAd, ConfigSource {

    @Nullable
    private AdRequestInfo listener;
    @Nullable
    private LoadedAd parent;
    @Nullable
    private AdItem2 settingsItem;
    @Nullable
    private ManagerHost host;
    private AdLoadListener3 adViewDelegate = new AdLoadListener3() {
        @Override
        public void onAdRequest(LoadedAd item) {
            loadCallback.onAdLoaded2(AdBaseWrapper.this);
        }

        @Override
        public void onAdLoadSuccess(LoadedAd item) {
            loadCallback.onAdImpression(AdBaseWrapper.this);
        }

        @Override
        public void onAdLoadFailure(LoadedAd item, AdError2 error) {
            loadCallback.onAdFailed(AdBaseWrapper.this,
                    Emitter.create(AdBaseWrapper.this, error.getErrorCode(), error.getErrorMsg()));
        }
    };
    private AdListener3 showDelegate = new AdListener3() {
        @Override
        public void onLoaded(LoadedAd adItemInfo) {
        }

        @Override
        public void onShown(LoadedAd adItemInfo) {
            adCallback.onAdShown(AdBaseWrapper.this);
        }

        @Override
        public void onClicked(LoadedAd adItemInfo) {
            adCallback.onAdClicked(AdBaseWrapper.this);
        }

        @Override
        public void onClosed(LoadedAd adItemInfo) {
            adCallback.onAdClosed(AdBaseWrapper.this);
        }

        @Override
        public void onRewarded() {
            adCallback.onUserEarnedReward(AdBaseWrapper.this);
        }

        @Override
        public void onFailed(LoadedAd adItemInfo, AdError2 adError2) {
            adCallback.onAdShowFailed(AdBaseWrapper.this, adError2);
        }

        @Override
        public void onDismissed() {
            adCallback.onAdDismissed();
        }
    };

    protected AdBaseWrapper(@NonNull PageHost pageHost, @NonNull AdInfo2 adInfo)
            throws AdException {
        super(pageHost, adInfo);
    }

    @Nullable
    @Override
    public AdRequestInfo getListener() {
        return listener;
    }

    @Override
    public void setListener(@NonNull AdRequestInfo listener) {
        this.listener = listener;
    }

    /**
     * The AdInfo2 as the Settings2 the platform ads of its ad type cast to: 1 AdConfig2, 2
     * IntAdConfig (priority kept), 3 GuidePopup; built once.
     */
    private AdItem2 getSettingsItem() {
        if (settingsItem == null) {
            AdBuilder.Builder builder = AdBuilder.newBuilder()
                    .setFormat(adConfig.adType)
                    .setPlatform(adConfig.platformId)
                    .setSessionId(getAdContainer().getTitle())
                    .setAppId(adConfig.appKey)
                    .setPlacementId(adConfig.placementId)
                    .setEcpm(adConfig.ecpm);
            if (adConfig.flowData instanceof FlowAdData) {
                builder.setFlowData((FlowAdData) adConfig.flowData);
            }
            Settings2 base = builder.build();
            Settings2 settings;
            switch (adConfig.adType) {
                case 1:
                    AdConfig2.Builder nativeBuilder = AdConfig2.fromBaseConfig(base);
                    if (adConfig instanceof AdConfig && ((AdConfig) adConfig).adSettings != null) {
                        nativeBuilder.setSettings(toViewStyle(((AdConfig) adConfig).adSettings));
                    }
                    settings = nativeBuilder.build();
                    break;
                case 2:
                    settings = IntAdConfig.builderFrom(base).setPriority(adConfig.priority).build();
                    break;
                case 3:
                    settings = GuidePopup.newBuilder(base).build();
                    break;
                default:
                    settings = base;
                    break;
            }
            settingsItem = new AdItem2(settings) {
                @Override
                public String getAdTitle() {
                    return AdBaseWrapper.this.getAdTitle();
                }
            };
        }
        return settingsItem;
    }

    /**
     * The native view ids of an ItemStyle under their ViewStyle names, as the Landavik native ad
     * twins bind them (main image badge/icon, icon divider/container, text subtitle/label, call to
     * action caption/value, privacy action/divider).
     */
    @NonNull
    private static ViewStyle toViewStyle(@NonNull ItemStyle style) {
        ViewStyle viewStyle = new ViewStyle.Builder(style.layoutId)
                .setTitleViewId(style.titleId)
                .setLabelViewId(style.subtitleId)
                .setValueViewId(style.captionId)
                .setIconViewId(style.badgeId)
                .setContainerViewId(style.dividerId)
                .setDividerViewId(style.actionId)
                .build();
        viewStyle.setItemIds(style.getViewIds());
        return viewStyle;
    }

    @Override
    public Settings2 getAdConfig() {
        return getSettingsItem().getAdConfig();
    }

    @Override
    public String getAdId() {
        return getSettingsItem().getAdId();
    }

    @Override
    public int getAdWidth() {
        return getSettingsItem().getAdWidth();
    }

    @Override
    public String getAdTitle() {
        return getAdContainer().getTitle();
    }

    @Override
    public String getAdUrl() {
        return getSettingsItem().getAdUrl();
    }

    @Override
    public int getAdHeight() {
        return getSettingsItem().getAdHeight();
    }

    @Override
    public String getAdImage() {
        return getSettingsItem().getAdImage();
    }

    @Override
    public int getAdPosition() {
        return getSettingsItem().getAdPosition();
    }

    @Override
    public String getAdCategory() {
        return getSettingsItem().getAdCategory();
    }

    @Override
    public String getAdSource() {
        return getSettingsItem().getAdSource();
    }

    @Override
    public int getAdType() {
        return getSettingsItem().getAdType();
    }

    @Override
    public void setParent(LoadedAd parent) {
        this.parent = parent;
    }

    /**
     * The platform ad that set itself as this loader's parent, null before one did.
     */
    @Override
    public LoadedAd getDelegate() {
        return parent;
    }

    @Override
    public AdController getAdRequestInfo() {
        if (host == null) {
            host = new ManagerHost(this);
        }
        return host;
    }

    @Override
    public LoadableAd getController() {
        return (LoadableAd) getNextController();
    }

    @Override
    public boolean hasNextController() {
        return hasNext();
    }

    @Override
    public AdLoadListener3 getAdViewDelegate() {
        return adViewDelegate;
    }

    @Override
    public void setAdViewDelegate(AdLoadListener3 adViewDelegate) {
        this.adViewDelegate = adViewDelegate;
    }

    @Override
    public AdListener3 getShowDelegate() {
        return showDelegate;
    }

    @Override
    public void setShowDelegate(AdListener3 showDelegate) {
        this.showDelegate = showDelegate;
    }

    @Override
    public AdPlaybackListener getConfigData() {
        return loadPolicy;
    }

    /**
     * The loader's AdManager as the host controller the platform ads read context, activity and
     * title from. Its live data is the manager's destroyed signal, so the ads that observe it go
     * with the request.
     */
    private static final class ManagerHost extends LiveViewModel {
        @NonNull
        private final AdBaseWrapper loader;
        @Nullable
        private AdCacheConfig cacheConfig;

        ManagerHost(@NonNull AdBaseWrapper loader) {
            this.loader = loader;
        }

        @Override
        public Activity getActivity() {
            return loader.getActivity();
        }

        @Override
        public Context getContext() {
            return loader.getContext();
        }

        @Override
        public String getPlacementId() {
            return loader.getPlacement();
        }

        @Override
        public String getTitleSource() {
            return loader.getAdContainer().getTitle();
        }

        @Override
        public void setListener(AdCacheConfig adCacheConfig) {
            this.cacheConfig = adCacheConfig;
        }

        @Override
        public AdCacheConfig getAdConfig() {
            return cacheConfig;
        }

        @Override
        public AdTitleHolder getAdInfo() {
            return new AdTitleHolder(this);
        }

        @Override
        public boolean isLoaded() {
            return loader.getAdContainer().isReady();
        }

        @Override
        public MutableLiveData<Boolean> getLiveData() {
            PageHost manager = loader.getAdContainer();
            if (manager instanceof DestroyableLiveAd) {
                return ((DestroyableLiveAd) manager).getDestroyedSignal();
            }
            return super.getLiveData();
        }
    }
}
