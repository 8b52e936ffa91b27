/*
 * Shows a banner or MREC ad from the AppLovin SDK inside a FrameLayout it owns, and reports
 * progress to the owner's listeners. The constructor builds the container and the ad view, then
 * setupAdView sizes the view, adds it to the container and wires the callbacks. loadAd reports the
 * request and asks the view for an ad. The first load callback, success or failure, sets the
 * shared resultDelivered flag so that later results are dropped. destroyAd destroys the view and
 * then notifies.
 */
package galbetor;

import android.widget.FrameLayout;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdkUtils;

public final class BannerAdController extends AdPresenterBase {
    private final FrameLayout adContainer;
    private final AppLovinAdView adView;

    public BannerAdController(AdController ownerController) {
        super(ownerController);
        Intrinsics.checkNotNullParameter(ownerController, "ownerController");
        this.adContainer = new FrameLayout(getContext());
        // Format 1003 picks the MREC size, and every other format gets a standard banner.
        this.adView = new AppLovinAdView(this.adFormat == 1003 ? AppLovinAdSize.MREC : AppLovinAdSize.BANNER, getContext());
        setupAdView();
    }

    @Override
    protected void destroyAd() {
        this.adView.destroy();
        notifyDestroyed();
    }

    public void loadAd() {
        this.listener.onAdRequested(this);
        this.adView.loadNextAd();
    }

    protected void setupAdView() {
        // Height in dp is the MREC height for format 1003 and 50 otherwise, and it is converted to
        // pixels below. A width of -2 makes the view wrap its content.
        int h = this.adFormat == 1003 ? AppLovinAdSize.MREC.getHeight() : 50;
        this.adView.setLayoutParams(new FrameLayout.LayoutParams(-2, AppLovinSdkUtils.dpToPx(this.getContext(), h)));
        this.adContainer.addView(this.adView);
        this.adView.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                // Only the first load result is reported
                if (BannerAdController.this.resultDelivered) {
                    return;
                }
                BannerAdController.this.resultDelivered = true;
                // On success the container holding the ad view is attached before the impression
                // is reported.
                BannerAdController.this.attachView(BannerAdController.this.adContainer);
                BannerAdController.this.listener.onAdImpression(BannerAdController.this);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (BannerAdController.this.resultDelivered) {
                    return;
                }
                BannerAdController.this.resultDelivered = true;
                // The error message is just the numeric code as text, so code 5 gives the message
                // "5".
                BannerAdController.this.listener.onAdFailed(BannerAdController.this, AdError2.create(
                        BannerAdController.this,
                        errorCode,
                        String.valueOf(errorCode)
                ));
            }
        });

        // Clicks go to interactionListener, not listener, and resultDelivered does not limit them.
        this.adView.setAdClickListener((ad) -> interactionListener.onAdClicked(this));
    }
}
