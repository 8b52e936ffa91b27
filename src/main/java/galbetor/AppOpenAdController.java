/*
 * Loads a portrait AdMob app-open ad, gates its display through AdGate and relays SDK load and
 * full-screen events to the inherited adLoadCallback, adCallback and mAdTrackListener. The
 * constructor creates the gate and then the callbacks, and loadAd passes loadCallback to the SDK,
 * so construction must finish first. The shared adLoaded flag lets only the first load outcome,
 * success or failure, reach adLoadCallback. showAd either shows the stored ad or, when the gate
 * refuses, reports a failure with code -1.
 */
package galbetor;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdController extends ResumeGatedAd implements ValueProvider {

    /**
     * Created with this controller; it stores the consent result from loadAd and decides in
     * isReady and showAd whether mAppOpenAd may be used.
     */
    private AdGate<AppOpenAd> adStateHelper;

    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenContentCallback_load;
    /**
     * Stays null until the first successful load; every later load result is ignored by the
     * adLoaded check.
     */
    private AppOpenAd mAppOpenAd = null;

    private static final void showAdPrivate(
            AppOpenAdController thisObj,
            final Activity activity
    ) {
        // With no loaded ad, a show request does nothing and reports nothing.
        if (null != thisObj.mAppOpenAd) {
            thisObj.mAppOpenAd.show(activity);
        }
    }

    /**
     * Description 隐私条件不允许时报告展示失败。
     */
    private static final void showNoMatchPrivacyPrivate(
            AppOpenAdController thisObj
    ) {
        // Gate refusals are reported through onAdReward, the same channel that SDK show failures
        // use.
        thisObj.adCallback.onAdReward(
                thisObj,
                AdError2.create(
                        thisObj, -1, "No Match Privacy Policy"
                )
        );
    }

    /**
     * @param adController 传入对象（AdController子类）
     */
    public AppOpenAdController(AdController adController) {
        super(adController);

        this.adStateHelper = new AdGate<>(this);
        // Must follow the gate setup because it also registers paid-event forwarding for this
        // instance.
        initCallbacks();

    }

    /**
     * 检查mAppOpenAd是否可以展示
     */
    @Override
    public boolean isReady() {

        return adStateHelper.isAdAllowed(mAppOpenAd);
    }


    @Override
    public AdEventTracker3 provide() {
        return mAdTrackListener;
    }

    @Override
    protected void onDestroyAd() {
        notifyListeners();
    }

    @Override
    protected void showAd(final Activity activity) {
        // The gate runs the first lambda when display is allowed and the second otherwise.
        adStateHelper.runIfAdAllowed(
                // Allow Show Ad
                () -> showAdPrivate(AppOpenAdController.this, activity),
                // Not Allow Show Ad
                () -> showNoMatchPrivacyPrivate(
                        AppOpenAdController.this
                )
        );
    }

    public void loadAd() {

        AmberLogger.debug("AdMobOpenAd" + "loadAd");

        /**
         * 获取AdRequest对象
         */
        final boolean personalized = AdConsentChecker.canLoadAd(getContext());
        // The same consent value goes to the gate and to the request builder, so gating and
        // request targeting agree.
        adStateHelper.setPersonalized(personalized);
        final AdRequest mAdRequest2 = AdMobHelper.buildAdRequest(personalized, getConfig());
        // adLoadCallback is notified before the asynchronous SDK load starts, and the tracker's
        // request event follows the load call.
        adLoadCallback.onAdLoaded2(this);
        AppOpenAd.load(
                getContext(), getPlacementId(), mAdRequest2,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                this.loadCallback
        );
        mAdTrackListener.onAdRequested(this);
    }

    protected void initCallbacks() {
        this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(final AppOpenAd ad) {
                // adLoaded is shared with onAdFailedToLoad, so whichever result arrives first
                // wins; for example, a failure followed by a success drops the success.
                if (!adLoaded) {
                    adLoaded = true;
                    // The content callback is attached before the ad is stored, so show events
                    // from it always reach the listeners below.
                    ad.setFullScreenContentCallback(fullScreenContentCallback_load);
                    mAppOpenAd = ad;
                    adLoadCallback.onAdImpression(AppOpenAdController.this);
                    mAdTrackListener.onAdFilled(AppOpenAdController.this);
                }
            }

            /**
             * Called when an app open ad has failed to load.
             *
             * @param loadAdError the error.
             */
            @Override
            public void onAdFailedToLoad(final LoadAdError loadAdError) {
                if (
                        !adLoaded
                ) {
                    adLoaded = true;
                    adLoadCallback.onAdFailed(
                            AppOpenAdController.this,
                            AdError2.create(
                                    AppOpenAdController.this,
                                    loadAdError.getCode(),
                                    loadAdError.getMessage()
                            )
                    );
                }
            }
        };

        this.fullScreenContentCallback_load = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                // A click is forwarded to adCallback.onAdFailed and recorded as a click by the
                // tracker.
                adCallback.onAdFailed(AppOpenAdController.this);
                mAdTrackListener.onAdClicked(AppOpenAdController.this);
            }

            @Override
            public void onAdDismissedFullScreenContent() {

                // Dismissal of the full-screen ad is forwarded as adCallback.onAdClicked.
                adCallback.onAdClicked(AppOpenAdController.this);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(final AdError adError) {
                // SDK show failures keep their own code and message.
                adCallback.onAdReward(AppOpenAdController.this,
                        AdError2.create(
                                AppOpenAdController.this,
                                adError.getCode(), adError.getMessage()
                        )
                );
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }

            // One impression notifies adCallback.onAdLoaded, the tracker and the global AdEvents
            // instance.
            @Override
            public void onAdImpression() {
                adCallback.onAdLoaded(AppOpenAdController.this);
                mAdTrackListener.onAdImpression(AppOpenAdController.this);
                AdEvents.getInstance().reportImpression(AppOpenAdController.this);
            }
        };

        PaidAdNotifier.forwardEventFor(
                controller, this
        );
    }


}
