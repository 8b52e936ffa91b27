/*
 * Fans each ad callback out to three groups in a fixed order: first the analytics listener, which
 * is present only when the SDK's initial config enables ad loading; then an AdEventRelay that
 * forwards to the app's AdEventListener3 and any slot listener resolved for it; then three action
 * listeners built with Action.OUT. Callbacks that carry a request and AdInfo2 skip the relay, and
 * so do the no-argument closed and dismissed callbacks. updateContext must be called before any
 * event that reaches the relay, because the relay reads its AdManager status on every forward and
 * has none until then.
 */
package galbetor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanbelor.ads.AdConfigResolver;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.ad.listener.delegate.core.Action;

import java.util.ArrayList;
import java.util.List;

public class AdEventDispatcher implements AdCallback3 {

    /**
     * Owns the app-facing forwarding. It is built once in the constructor from the listener passed
     * in and is never replaced.
     */
    @NonNull
    private AdEventRelay coreListener;

    private List<AdCallback3> conditionalListeners = new ArrayList<>();
    /**
     * Always holds three listeners, in the order logger, action delegate, outcome recorder, and
     * all three share one Action value. They run after the relay on every callback.
     */
    private List<AdCallback3> actionListeners = new ArrayList<>();

    public AdEventDispatcher(@NonNull AdEventListener3 config) {
        // 初始化结果回调器
        coreListener = new AdEventRelay(config);
        AmberAdSdk.InitialConfig initialConfig = AmberAdSdk.getInstance().getInitialConfig();
        // The analytics listener is added only when the SDK's initial config exists and enables
        // ad loading. Otherwise conditionalListeners stays empty.
        if (initialConfig != null && initialConfig.isAdLoadEnabled()) {
            conditionalListeners.add(new AdAnalyticsListener());
        }
        // A single Action value is handed to all three action listeners below.
        Action action = Action.OUT;
        actionListeners.add(new AdLifecycleLogger(action));
        AdActionDelegate actionDelegate = new AdActionDelegate(action);
        actionListeners.add(actionDelegate);
        AdOutcomeRecorder adResultRecorder = new AdOutcomeRecorder(action);
        actionListeners.add(adResultRecorder);
    }

    /**
     * Every callback follows this order, so the analytics listener sees an event before the app
     * and the action listeners see it after. The loops run on the calling thread, and an exception
     * from any listener stops the rest of the chain, the relay included.
     */
    @Override
    public void onResult(@NonNull ResultEvent result) {
        for (AdCallback3 listener : conditionalListeners) {
            listener.onResult(result);
        }
        coreListener.onResult(result);
        for (AdCallback3 listener : actionListeners) {
            listener.onResult(result);
        }
    }

    @Override
    public void onAdShown(@NonNull AdObject adInfo) {
        for (AdCallback3 listener : conditionalListeners) {
            listener.onAdShown(adInfo);
        }
        coreListener.onAdLoaded(adInfo);
        for (AdCallback3 listener : actionListeners) {
            listener.onAdShown(adInfo);
        }
    }

    @Override
    public void onAdLoaded2(@NonNull AdObject adInfo) {
        for (AdCallback3 listener : conditionalListeners) {
            listener.onAdLoaded2(adInfo);
        }
        coreListener.notifyAdLoaded(adInfo);
        for (AdCallback3 listener : actionListeners) {
            listener.onAdLoaded2(adInfo);
        }
    }

    @Override
    public void onAdImpression(@NonNull AdObject adInfo) {
        // The fill's price is recorded before any listener runs.
        AdPriceRecorder.getInstance().recordEcpm(adInfo);
        for (AdCallback3 listener : conditionalListeners) {
            listener.onAdImpression(adInfo);
        }
        coreListener.notifyAdClicked(adInfo);
        for (AdCallback3 listener : actionListeners) {
            listener.onAdImpression(adInfo);
        }
    }

    @Override
    public void onAdClicked(@NonNull AdObject adInfo) {
        for (AdCallback3 listener : conditionalListeners) {
            listener.onAdClicked(adInfo);
        }
        coreListener.notifyAdClosed(adInfo);
        for (AdCallback3 listener : actionListeners) {
            listener.onAdClicked(adInfo);
        }
    }

    @Override
    public void onUserEarnedReward(@NonNull AdObject adInfo) {
        for (AdCallback3 listener : conditionalListeners) {
            listener.onUserEarnedReward(adInfo);
        }
        // dispatchNativeEvent casts adInfo to AdEvent. A reward whose adInfo is not an AdEvent
        // therefore throws ClassCastException here, after the conditional listeners have run and
        // before the action listeners.
        coreListener.dispatchNativeEvent(adInfo);
        for (AdCallback3 listener : actionListeners) {
            listener.onUserEarnedReward(adInfo);
        }
    }

    @Override
    public void onAdClosed(@NonNull AdObject adInfo) {
        for (AdCallback3 listener : conditionalListeners) {
            listener.onAdClosed(adInfo);
        }
        coreListener.onAdReady(adInfo);
        for (AdCallback3 listener : actionListeners) {
            listener.onAdClosed(adInfo);
        }
    }

    /**
     * Goes only to the two listener lists, because the relay has no counterpart for this callback.
     * request may be null and is passed on as given.
     */
    @Override
    public void onAdLoaded(@Nullable AdRequestBase request, @NonNull AdInfo2 adInfo) {
        for (AdCallback3 listener : conditionalListeners) {
            listener.onAdLoaded(request, adInfo);
        }
        for (AdCallback3 listener : actionListeners) {
            listener.onAdLoaded(request, adInfo);
        }
    }

    /**
     * Like the other no-argument callbacks, this reaches only the two listener lists.
     */
    @Override
    public void onAdClosed() {
        for (AdCallback3 listener : conditionalListeners) {
            listener.onAdClosed();
        }
        for (AdCallback3 listener : actionListeners) {
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdFailed(@Nullable AdObject adInfo, @NonNull Emitter error) {
        for (AdCallback3 listener : conditionalListeners) {
            listener.onAdFailed(adInfo, error);
        }
        // The Emitter is turned into an AdError2 before the relay sees it. Listeners on either
        // side still get the raw Emitter.
        coreListener.notifyAdFailed(toAdError(error));
        for (AdCallback3 listener : actionListeners) {
            listener.onAdFailed(adInfo, error);
        }
    }

    @Override
    public void onAdShowFailed(@NonNull AdObject adInfo, @NonNull AdError2 error) {
        for (AdCallback3 listener : conditionalListeners) {
            listener.onAdShowFailed(adInfo, error);
        }
        // The relay replays adInfo through its own onAdLoaded and then onAdReady, so the primary
        // target's type rules from onAdLoaded apply here too.
        coreListener.onAdLifecycle(adInfo, error);
        for (AdCallback3 listener : actionListeners) {
            listener.onAdShowFailed(adInfo, error);
        }
    }

    @Override
    public void onAdDismissed() {
        for (AdCallback3 listener : conditionalListeners) {
            listener.onAdDismissed();
        }
        for (AdCallback3 listener : actionListeners) {
            listener.onAdDismissed();
        }
    }

    /**
     * The load failure of the chain as the app's listeners hear it: code and message, and the
     * failed ad when it is a LoadedAd.
     */
    @NonNull
    private static AdError2 toAdError(@NonNull Emitter error) {
        Object ad = error.getAd();
        return AdError2.create(ad instanceof LoadedAd ? (LoadedAd) ad : null, error.getErrorCode(), error.getErrorMsg());
    }

    /**
     * Hands the same AdManager to the relay, where it gates the primary target, and to each
     * AdAnalyticsListener among the conditional listeners. Action listeners do not get it. Call
     * this before the first event that reaches the relay.
     */
    public void updateContext(@NonNull AdManager adConfig) {
        coreListener.setStatus(adConfig);
        for (AdCallback3 listener : conditionalListeners) {
            if (listener instanceof AdAnalyticsListener) {
                ((AdAnalyticsListener) listener).setAdConfig(adConfig);
            }
        }
    }


    /**
     * The request-based failure also bypasses the relay. Only the Emitter-based onAdFailed reaches
     * it.
     */
    @Override
    public void onAdFailed(@Nullable AdRequestBase request, @NonNull AdInfo2 adInfo) {
        for (AdCallback3 listener : conditionalListeners) {
            listener.onAdFailed(request, adInfo);
        }
        for (AdCallback3 listener : actionListeners) {
            listener.onAdFailed(request, adInfo);
        }
    }

    /**
     * Forwards each event to one primary target and a list of extra targets, casting each target
     * to the callback interface the method needs. Only the primary target is skipped once status
     * reports destroyed; extra targets are called every time. status is null until setStatus runs,
     * so any forward before that throws NullPointerException.
     */
    public static class AdEventRelay implements ResultListener, AdLoadCallback2<AdObject>, AdLoadCallback<AdObject>, DisplayAdListener {

        /**
         * The listener given to the dispatcher. It receives events only while status is not
         * destroyed.
         */
        @NonNull
        private AdEventListener3 primaryTarget;

        /**
         * Filled only in the constructor, so it holds zero or one entry: the slot listener
         * resolved from the primary target.
         */
        @NonNull
        private List<AdEventListener3> extraTargets = new ArrayList<>();

        /**
         * Set only through setStatus, which the dispatcher's updateContext calls. Every forward
         * reads isDestroyed on it.
         */
        @NonNull
        private AdManager status;

        public AdEventRelay(AdEventListener3 config) {
            primaryTarget = config;
            // resolveSlot may return null, and then there are no extra targets. The list is empty
            // at this point, so the contains check cannot reject the first add.
            AdEventListener3 slotTarget = AdConfigResolver.resolveSlot(config);
            if (null != slotTarget && !extraTargets.contains(slotTarget)) {
                extraTargets.add(slotTarget);
            }
        }

        @Override
        public void onResult(@NonNull ResultEvent result) {
            // The primary target and every extra target must implement ResultListener, or the
            // cast throws ClassCastException.
            if (!status.isDestroyed()) {
                ((ResultListener) primaryTarget).onResult(result);
            }
            for (AdEventListener3 targetListener : extraTargets) {
                ((ResultListener) targetListener).onResult(result);
            }
        }

        @Override
        public void onAdLoaded(@NonNull AdObject adInfo) {
            // Extras are cast only when the primary is an AdLoadCallback2. If the primary is only
            // a DisplayAdListener, adInfo must be an AdEvent and goes through onAdDismissed. If it
            // is neither, nothing is sent.
            if (primaryTarget instanceof AdLoadCallback2) {
                if (!status.isDestroyed()) {
                    ((AdLoadCallback2) primaryTarget).onAdLoaded(adInfo);
                }
                for (AdEventListener3 targetListener : extraTargets) {
                    ((AdLoadCallback2) targetListener).onAdLoaded(adInfo);
                }
            } else {
                if (primaryTarget instanceof DisplayAdListener) {
                    // Routes through this relay's own onAdDismissed. That method casts the primary
                    // and every extra target to DisplayAdListener and applies the destroyed check
                    // to the primary.
                    onAdDismissed((AdEvent) adInfo);
                }
            }
        }

        /**
         * Unlike onAdLoaded, this has no DisplayAdListener fallback. The same call reaches the
         * targets whatever the primary's type.
         */
        public void notifyAdLoaded(@NonNull AdObject adInfo) {
            if (!status.isDestroyed()) {
                ((AdLoadCallback2) primaryTarget).onAdLoaded(adInfo);
            }
            for (AdEventListener3 targetListener : extraTargets) {
                ((AdLoadCallback2) targetListener).onAdLoaded(adInfo);
            }
        }

        public void notifyAdClicked(@NonNull AdObject adInfo) {
            if (!status.isDestroyed()) {
                ((AdEventListener2) primaryTarget).onAdClicked(adInfo);
            }
            for (AdEventListener3 targetListener : extraTargets) {
                ((AdEventListener2) targetListener).onAdClicked(adInfo);
            }
        }

        public void notifyAdClosed(@NonNull AdObject adInfo) {
            if (!status.isDestroyed()) {
                ((AdEventListener2) primaryTarget).onAdClosed(adInfo);
            }
            for (AdEventListener3 targetListener : extraTargets) {
                ((AdEventListener2) targetListener).onAdClosed(adInfo);
            }
        }

        public void notifyAdFailed(@NonNull AdError2 error) {
            if (!status.isDestroyed()) {
                ((AdEventListener2) primaryTarget).onAdFailed(error);
            }
            for (AdEventListener3 targetListener : extraTargets) {
                ((AdEventListener2) targetListener).onAdFailed(error);
            }
        }

        /**
         * Every target must implement AdLoadCallback, and in the three methods below every target
         * must implement DisplayAdListener. In the four notify methods above the targets must be
         * AdLoadCallback2 (loaded) and AdEventListener2 (the others).
         */
        @Override
        public void onAdReady(@NonNull AdObject adInfo) {
            if (!status.isDestroyed()) {
                ((AdLoadCallback) primaryTarget).onAdReady(adInfo);
            }
            for (AdEventListener3 targetListener : extraTargets) {
                ((AdLoadCallback) targetListener).onAdReady(adInfo);
            }
        }

        @Override
        public void onAdShown(@NonNull AdEvent adInfo) {
            if (!status.isDestroyed()) {
                ((DisplayAdListener) primaryTarget).onAdShown(adInfo);
            }
            for (AdEventListener3 targetListener : extraTargets) {
                ((DisplayAdListener) targetListener).onAdShown(adInfo);
            }
        }

        @Override
        public void onAdClicked(@NonNull AdEvent adInfo) {
            if (!status.isDestroyed()) {
                ((DisplayAdListener) primaryTarget).onAdClicked(adInfo);
            }
            for (AdEventListener3 targetListener : extraTargets) {
                ((DisplayAdListener) targetListener).onAdClicked(adInfo);
            }
        }

        @Override
        public void onAdDismissed(@NonNull AdEvent adInfo) {
            if (!status.isDestroyed()) {
                ((DisplayAdListener) primaryTarget).onAdDismissed(adInfo);
            }
            for (AdEventListener3 targetListener : extraTargets) {
                ((DisplayAdListener) targetListener).onAdDismissed(adInfo);
            }
        }

        /**
         * Replaces the status used by every forward, so the latest AdManager passed to
         * updateContext wins.
         */
        public void setStatus(@NonNull AdManager adConfig) {
            status = adConfig;
        }

        /**
         * The ad passes through onAdLoaded first. A primary that is neither AdLoadCallback2 nor
         * DisplayAdListener therefore gets only the onAdReady forward.
         */
        public void onAdLifecycle(@NonNull AdObject adInfo, @NonNull AdError2 error) {
            onAdLoaded(adInfo);
            onAdReady(adInfo);
        }

        public void dispatchNativeEvent(@NonNull AdObject adInfo) {
            // adInfo must be an AdEvent. Clicked is sent before shown.
            AdEvent displayAd = (AdEvent) adInfo;
            onAdClicked(displayAd);
            onAdShown(displayAd);
        }
    }
}
