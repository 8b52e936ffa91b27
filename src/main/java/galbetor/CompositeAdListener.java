/*
 * Fans each ad SDK callback out to three groups in a fixed order. First comes an analytics
 * tracker, present only when ad loading was enabled at construction. Next, an AdEventForwarder
 * turns the callback into one of its own methods. Last come three listeners built with Action.OUT.
 * The forwarder passes events to the wrapped target and to at most one resolved extra target, and
 * drops the wrapped target's copy once the request manager reports that it is destroyed.
 * setRequestManager must run before any forwarded callback. Reward, dismiss and session callbacks
 * skip the forwarder.
 */
package galbetor;

import com.lanbelor.ads.AdConfigResolver;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.ad.listener.delegate.core.Action;

import java.util.ArrayList;
import java.util.List;

public class CompositeAdListener implements SessionEventListener {

    /**
     * Each callback goes to the primary target unless its request is destroyed, then always to
     * every forward target. The casts require targets to implement the matching callback
     * interface, or a ClassCastException is thrown.
     */
    public static class AdEventForwarder implements CombinedAdListener, AdAdapter, CompositeListener, CombinedListener, AdEventCallback {
        /**
         * Null until setConfig runs; every forwarding method calls isDestroyed on it, so an event
         * that arrives before setConfig throws NullPointerException.
         */
        private AdRequestManager config;
        /**
         * Filled only by the constructor, so it holds zero or one target.
         */
        private List<TaskListener> forwardTargets = new ArrayList();
        private TaskListener primaryTarget;

        public AdEventForwarder(TaskListener target) {
            this.primaryTarget = target;
            // The resolver's result becomes a forward target only when it is non-null; the list is
            // still empty here, so the contains check cannot reject it.
            TaskListener resolved = AdConfigResolver.resolveConfig(target);
            if (resolved != null && !forwardTargets.contains(resolved)) {
                forwardTargets.add(resolved);
            }
        }

        @Override
        public void onAdEvent(AdEventListener event) {
            if (!config.isDestroyed()) {
                ((AdEventCallback) primaryTarget).onAdEvent(event);
            }
            for (TaskListener target : forwardTargets) {
                ((AdEventCallback) target).onAdEvent(event);
            }
        }

        @Override
        public void onLoadStarted(LoadedAd ad) {
            if (!config.isDestroyed()) {
                primaryTarget.onLoadStarted(ad);
            }
            for (TaskListener target : forwardTargets) {
                target.onLoadStarted(ad);
            }
        }

        @Override
        public void onLoadSucceeded(LoadedAd ad) {
            if (!config.isDestroyed()) {
                primaryTarget.onLoadSucceeded(ad);
            }
            for (TaskListener target : forwardTargets) {
                target.onLoadSucceeded(ad);
            }
        }

        @Override
        public void onLoadFailed(LoadedAd ad) {
            if (!config.isDestroyed()) {
                primaryTarget.onLoadFailed(ad);
            }
            for (TaskListener target : forwardTargets) {
                target.onLoadFailed(ad);
            }
        }

        @Override
        public void onReport(LoadedAd ad) {
            // Three cases: a reporter target gets onReport through the usual gating and fan-out,
            // an event-callback target gets the ad rerouted to onAdEventReported, and any other
            // target gets nothing.
            if (primaryTarget instanceof AdReporter) {
                if (!config.isDestroyed()) {
                    ((AdReporter) primaryTarget).onReport(ad);
                }
                for (TaskListener target : forwardTargets) {
                    ((AdReporter) target).onReport(ad);
                }
            } else if (primaryTarget instanceof AdEventCallback) {
                // Casts the ad itself, so an ad that is not an AdEventListener throws
                // ClassCastException here.
                onAdEventReported((AdEventListener) ad);
            }
        }

        @Override
        public void onAction(MarkerInterface3 event) {
            if (!config.isDestroyed()) {
                ((ActionListener2) primaryTarget).onAction(event);
            }
            for (TaskListener target : forwardTargets) {
                ((ActionListener2) target).onAction(event);
            }
        }

        @Override
        public void onDataLoaded(LoadedAd ad) {
            if (!config.isDestroyed()) {
                ((DataLoadCallback) primaryTarget).onDataLoaded(ad);
            }
            for (TaskListener target : forwardTargets) {
                ((DataLoadCallback) target).onDataLoaded(ad);
            }
        }

        @Override
        public void onLoadProgress(AdError2 error) {
            if (!config.isDestroyed()) {
                primaryTarget.onLoadProgress(error);
            }
            for (TaskListener target : forwardTargets) {
                target.onLoadProgress(error);
            }
        }

        @Override
        public void onAdEventPrepared(AdEventListener event) {
            if (!config.isDestroyed()) {
                ((AdEventCallback) primaryTarget).onAdEventPrepared(event);
            }
            for (TaskListener target : forwardTargets) {
                ((AdEventCallback) target).onAdEventPrepared(event);
            }
        }

        @Override
        public void onAdEventReported(AdEventListener event) {
            if (!config.isDestroyed()) {
                ((AdEventCallback) primaryTarget).onAdEventReported(event);
            }
            for (TaskListener target : forwardTargets) {
                ((AdEventCallback) target).onAdEventReported(event);
            }
        }

        /**
         * Shared by every forwarding method and set through the outer class's setRequestManager.
         */
        public void setConfig(AdRequestManager config) {
            this.config = config;
        }

        /**
         * Runs onReport and then onDataLoaded on the same ad, and each of them is gated and fanned
         * out on its own.
         */
        public void forwardCombined(LoadedAd ad, AdError2 error) {
            onReport(ad);
            onDataLoaded(ad);
        }

        /**
         * Requires the ad to be an AdEventListener; targets see onAdEventPrepared before
         * onAdEvent.
         */
        public void forwardCombinedDe(LoadedAd ad) {
            AdEventListener event = (AdEventListener) ad;
            onAdEventPrepared(event);
            onAdEvent(event);
        }
    }

    /**
     * Receives every callback before the forwarder does.
     */
    private List<SessionEventListener> extraListeners = new ArrayList();
    /**
     * Receives every callback after the forwarder does.
     */
    private List<SessionEventListener> actionListeners = new ArrayList();
    private AdEventForwarder dispatcher;

    /**
     * The delegate becomes the forwarder's primary target, and the forwarder also resolves any
     * extra target from it.
     */
    public CompositeAdListener(TaskListener delegate) {
        this.dispatcher = new AdEventForwarder(delegate);

        // The config is read once here, so enabling ad loading later does not add the tracker to
        // this instance.
        AmberAdSdk.InitialConfig initConfig = AmberAdSdk.getInstance().getInitialConfig();
        // A null initial config means no tracker, the same as when loading is disabled.
        if (initConfig != null && initConfig.isAdLoadEnabled()) {
            extraListeners.add(new AdAnalyticsTracker());
        }

        // All three listeners share the OUT direction.
        Action dir = Action.OUT;
        actionListeners.add(new AdLifecycleLogger(dir));
        actionListeners.add(new InOutEventListener(dir));
        actionListeners.add(new DirectionFilter(dir));
    }

    @Override
    public void onLoaded(LoadedAd ad) {
        // The tracker sees the event first, then the targets through the forwarder, then the
        // direction listeners; an exception thrown in an earlier group stops the later ones.
        for (SessionEventListener l : extraListeners) l.onLoaded(ad);
        dispatcher.forwardCombinedDe(ad);
        for (SessionEventListener l : actionListeners) l.onLoaded(ad);
    }

    @Override
    public void onAdRequest(LoadedAd ad) {
        for (SessionEventListener l : extraListeners) l.onAdRequest(ad);
        dispatcher.onLoadStarted(ad);
        for (SessionEventListener l : actionListeners) l.onAdRequest(ad);
    }

    @Override
    public void onAdLoadSuccess(LoadedAd ad) {
        for (SessionEventListener l : extraListeners) l.onAdLoadSuccess(ad);
        dispatcher.onLoadSucceeded(ad);
        for (SessionEventListener l : actionListeners) l.onAdLoadSuccess(ad);
    }

    @Override
    public void onShown(LoadedAd ad) {
        for (SessionEventListener l : extraListeners) l.onShown(ad);
        dispatcher.onLoadFailed(ad);
        for (SessionEventListener l : actionListeners) l.onShown(ad);
    }

    @Override
    public void onClicked(LoadedAd ad) {
        for (SessionEventListener l : extraListeners) l.onClicked(ad);
        dispatcher.onReport(ad);
        for (SessionEventListener l : actionListeners) l.onClicked(ad);
    }

    @Override
    public void onAction(MarkerInterface3 event) {
        for (SessionEventListener l : extraListeners) l.onAction(event);
        dispatcher.onAction(event);
        for (SessionEventListener l : actionListeners) l.onAction(event);
    }

    @Override
    public void onClosed(LoadedAd ad) {
        for (SessionEventListener l : extraListeners) l.onClosed(ad);
        dispatcher.onDataLoaded(ad);
        for (SessionEventListener l : actionListeners) l.onClosed(ad);
    }

    /**
     * No forwarder method matches a reward, so the forwarder's targets never see it.
     */
    @Override
    public void onRewarded() {
        for (SessionEventListener l : extraListeners) l.onRewarded();
        for (SessionEventListener l : actionListeners) l.onRewarded();
    }

    /**
     * Session start and end carry the cache config and the settings, and they reach only the two
     * listener groups.
     */
    @Override
    public void onSessionStarted(AdCacheConfig cacheConfig, Settings2 settings) {
        for (SessionEventListener l : extraListeners) l.onSessionStarted(cacheConfig, settings);
        for (SessionEventListener l : actionListeners) l.onSessionStarted(cacheConfig, settings);
    }

    @Override
    public void onAdLoadFailure(LoadedAd ad, AdError2 error) {
        for (SessionEventListener l : extraListeners) l.onAdLoadFailure(ad, error);
        dispatcher.onLoadProgress(error);
        for (SessionEventListener l : actionListeners) l.onAdLoadFailure(ad, error);
    }

    @Override
    public void onFailed(LoadedAd ad, AdError2 error) {
        for (SessionEventListener l : extraListeners) l.onFailed(ad, error);
        dispatcher.forwardCombined(ad, error);
        for (SessionEventListener l : actionListeners) l.onFailed(ad, error);
    }

    @Override
    public void onDismissed() {
        for (SessionEventListener l : extraListeners) l.onDismissed();
        for (SessionEventListener l : actionListeners) l.onDismissed();
    }

    /**
     * Besides arming the forwarder, passes the same manager to each analytics tracker in
     * extraListeners as its ad unit.
     */
    public void setRequestManager(AdRequestManager config) {
        this.dispatcher.setConfig(config);
        for (SessionEventListener l : extraListeners) {
            // Only tracker instances are updated; the direction listeners are not given the
            // manager.
            if (l instanceof AdAnalyticsTracker) {
                ((AdAnalyticsTracker) l).setAdUnit(config);
            }
        }
    }

    @Override
    public void onSessionEnded(AdCacheConfig cacheConfig, Settings2 settings) {
        for (SessionEventListener l : extraListeners) l.onSessionEnded(cacheConfig, settings);
        for (SessionEventListener l : actionListeners) l.onSessionEnded(cacheConfig, settings);
    }
}
