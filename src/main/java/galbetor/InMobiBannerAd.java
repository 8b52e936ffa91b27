/*
 * Wraps one InMobi banner for the ad presenter base. The constructor builds and configures the
 * banner at once, and loadAd starts a request. The banner's listener forwards clicks, dismissals
 * and impressions to listener, and load results to loadListener. loadHandled makes sure only the
 * first load result is reported. If the placement id is invalid the banner is never created, so
 * loadAd and onDestroyAd skip it.
 */
package galbetor;

import com.inmobi.ads.AdMetaInfo;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.listeners.BannerAdEventListener;

import java.util.Map;

public final class InMobiBannerAd extends AdPresenterBase {
    public static final Companion Companion = new Companion(null);
    private InMobiBanner bannerView;

    public InMobiBannerAd(AdController ownerController) {
        super(ownerController);
        // Set-up runs inside the constructor, so an invalid placement id is reported during
        // construction.
        this.initAd2();
    }

    @Override
    protected void onDestroyAd() {
        if (bannerView != null) {
            bannerView.destroy();
        }
        releaseResources();
    }

    public void loadAd() {
        InMobiBanner bannerView = this.bannerView;
        if (bannerView != null) {
            // The request is announced to loadListener before load is called, so it comes before
            // any result callback.
            loadListener.onAdRequest(this);
            bannerView.load();
        }
    }

    protected void initAd2() {
        AdLogger.debug("InMobi_Banner: initAd()");
        AdLogger.info("InMobi_Banner: placementId = " + getActivePlacementId());
        long PlacementId = InMobiUtils.parsePlacementId(getActivePlacementId());
        // A parsed id of 0 counts as invalid, and bannerView stays null.
        if (PlacementId == 0) {
            this.loadListener.onAdFailed(this, AdError2.create(this, "InMobi invalid sdkPlacementId " + this.sdkPlacementId));
            return;
        }
        InMobiBanner banner =
                new InMobiBanner(getContext(), PlacementId);
        int size = this.bannerSize;
        // Code 1001 maps to 320x50 and 1003 to 300x250; any other code falls back to 320x50.
        switch (size) {
            case 1001:
                banner.setBannerSize(320, 50);
                break;
            case 1003:
                banner.setBannerSize(300, 250);
                break;
            default:
                banner.setBannerSize(320, 50);

        }

        banner.setEnableAutoRefresh(false);
        banner.setListener(new BannerAdEventListener() {
            @Override
            public void onAdClicked(InMobiBanner inMobiBanner, Map<Object, ?> map) {
                listener.onAdClicked(InMobiBannerAd.this);
            }

            @Override
            public void onAdDismissed(InMobiBanner inMobiBanner) {
                listener.onAdClosed(InMobiBannerAd.this);
            }

            @Override
            public void onAdImpression(InMobiBanner banner) {
                listener.onAdImpression(InMobiBannerAd.this);
            }

            @Override
            public void onAdLoadFailed(InMobiBanner inMobiBanner, InMobiAdRequestStatus status) {
                // Whichever of failure or success arrives first sets loadHandled, and any later
                // result is dropped.
                if (InMobiBannerAd.this.loadHandled) {
                    return;
                }
                InMobiBannerAd.this.loadHandled = true;
                loadListener.onAdFailed(InMobiBannerAd.this, AdError2.create(InMobiBannerAd.this, status.getStatusCode().name() + ' ' + status.getMessage()));
            }

            @Override
            public void onAdLoadSucceeded(InMobiBanner inMobiBanner, AdMetaInfo adMetaInfo) {
                if (InMobiBannerAd.this.loadHandled) {
                    return;
                }
                InMobiBannerAd.this.loadHandled = true;
                // The view is bound before onAdLoaded, so the listener sees a ready view.
                bindAdView(inMobiBanner);
                loadListener.onAdLoaded(InMobiBannerAd.this);
            }
        });
        this.bannerView = banner;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * This marker-taking constructor only delegates to the private one.
         */
        public Companion(ReservedSlot80 defaultConstructorMarker) {
            this();
        }
    }
}
