/*
 * Drives an AppLovin incentivized interstitial on behalf of a base controller. loadAd first calls
 * loadCallback.onAdLoaded2 and then preloads the ad with loadListener. That listener reports a
 * received ad or a failure to loadCallback, but only while destroyed3 is false, and then sets the
 * flag so later reports are dropped. The playback, display and click listeners, when invoked,
 * forward to interactionListeners: playback start calls onAdLoaded, hiding calls onAdShown then
 * onAdClicked, and a click calls onAdFailed. isAdReady asks the SDK directly.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public final class RewardedAdController2 extends BaseDialogController {
    /**
     * Runs after the super constructor returns and before the constructor body, so getContext()
     * must already work at that point.
     */
    private AppLovinIncentivizedInterstitial incentivizedAd = AppLovinIncentivizedInterstitial.create(getContext());
    private final AppLovinAdLoadListener loadListener = new AppLovinAdLoadListener() {
        @Override
        public void adReceived(AppLovinAd appLovinAd) {
            // isLoading reads destroyed3, and the same flag guards both callbacks, so once either
            // one has reported, neither reports again while the flag stays true.
            if (isLoading(RewardedAdController2.this)) {
                return;
            }
            setLoading(RewardedAdController2.this, true);
            getRequestHandler(RewardedAdController2.this).onAdImpression(RewardedAdController2.this);
        }


        @Override
        public void failedToReceiveAd(int i) {
            if (isLoading(RewardedAdController2.this)) {
                return;
            }
            setLoading(RewardedAdController2.this, true);
            // The error code is passed both as an int and, through String.valueOf, as text: code
            // 204 is passed as 204 and "204".
            getRequestHandler(RewardedAdController2.this).onAdFailed(RewardedAdController2.this, Emitter.create(RewardedAdController2.this, i, String.valueOf(i)));
        }
    };
    private final AppLovinAdVideoPlaybackListener playbackListener = new AppLovinAdVideoPlaybackListener() {
        @Override
        public void videoPlaybackBegan(AppLovinAd appLovinAd) {
            getCallbacks(RewardedAdController2.this).onAdLoaded(RewardedAdController2.this);
        }

        // Playback end is ignored, along with its two extra arguments.
        @Override
        public void videoPlaybackEnded(AppLovinAd appLovinAd, double d, boolean z) {
        }
    };
    private final AppLovinAdDisplayListener displayListener = new AppLovinAdDisplayListener() {
        @Override
        public void adDisplayed(AppLovinAd appLovinAd) {
        }

        @Override
        public void adHidden(AppLovinAd appLovinAd) {
            getCallbacks(RewardedAdController2.this).onAdShown(RewardedAdController2.this);
            getCallbacks(RewardedAdController2.this).onAdClicked(RewardedAdController2.this);
        }
    };
    private final AppLovinAdClickListener clickListener = (appLovinAd -> this.onAdClicked(this, appLovinAd));

    public RewardedAdController2(LoadableAd ownerController) {
        super(ownerController);
        // This check runs only after super and all field initializers, including the SDK create
        // call, have already used the controller.
        Intrinsics.checkNotNullParameter(ownerController, "ownerController");
        this.initListeners();
    }

    public static final boolean isLoading(RewardedAdController2 rewardedAdController2) {
        return rewardedAdController2.destroyed3;
    }

    public static final InteractionListenerHolder getCallbacks(RewardedAdController2 rewardedAdController2) {
        return rewardedAdController2.interactionListeners;
    }

    public static final AdLoadCallback4 getRequestHandler(RewardedAdController2 rewardedAdController2) {
        return rewardedAdController2.loadCallback;
    }

    /**
     * Forwards the click by calling interactionListeners.onAdFailed.
     */
    private static final void onAdClicked(RewardedAdController2 rewardedAdController2, AppLovinAd appLovinAd) {
        Intrinsics.checkNotNullParameter(rewardedAdController2, "this$0");
        rewardedAdController2.interactionListeners.onAdFailed(rewardedAdController2);
    }

    public static final void setLoading(RewardedAdController2 rewardedAdController2, boolean z) {
        rewardedAdController2.destroyed3 = z;
    }

    @Override
    public boolean isAdReady() {
        return this.incentivizedAd.isAdReadyToDisplay();
    }

    @Override
    protected void onDestroyAd() {
        this.releaseResources();
    }

    /**
     * The owner callback fires before preload starts, so it runs even if the preload later fails.
     */
    public void loadAd() {
        this.loadCallback.onAdLoaded2(this);
        this.incentivizedAd.preload(this.loadListener);
    }

    /**
     * Called from the constructor after every listener field exists; here it does nothing.
     */
    protected void initListeners() {
    }
}
