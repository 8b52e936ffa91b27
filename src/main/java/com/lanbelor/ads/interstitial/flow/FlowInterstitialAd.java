/*
 * Shows a flow interstitial from FlowAdData already in hand by launching FlowInterstitialActivity
 * and listening for its local broadcasts. A synchronized state machine (IDLE, LOADING, READY,
 * SHOWING, DESTROYED) gates every action. loadAd moves to LOADING, which registers the receiver
 * and schedules the load, then moves straight to READY. showAd moves READY to SHOWING, which
 * starts the activity. The receiver reacts only to broadcasts stamped with this ad's broadcastId
 * and forwards show, click and dismiss to the listener.
 */
package com.lanbelor.ads.interstitial.flow;

import galbetor.AdResumeBase;
import galbetor.BaseAd;
import galbetor.ParallelAd;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.utils.AdHelper;
import com.lanbelor.ads.utils.AmberLog;

public class FlowInterstitialAd extends AdResumeBase {

    enum State {
        IDLE,
        LOADING,
        READY,
        SHOWING,
        DESTROYED
    }

    /**
     * Volatile so that isReady can read it without the lock; after construction, every write
     * happens inside transition, directly or through setDestroyed.
     */
    @NonNull
    private volatile State state;
    private FlowAdData adData;
    /**
     * Passed to the activity so that its broadcasts can be matched back to this ad by the
     * receiver.
     */
    private final long broadcastId;
    private ActionReceiver actionReceiver;

    FlowInterstitialAd(@NonNull Context context, @NonNull ParallelAd listener, @NonNull FlowAdData adData) {
        super(context, listener);
        this.adData = adData;
        this.broadcastId = AdHelper.nextRequestId();
        this.state = State.IDLE;
    }

    @Override
    public boolean isReady() {
        return (state == State.READY);
    }

    @Override
    protected void onDestroy() {
        // Moves to DESTROYED first so later show or load requests are ignored, then unregisters
        // the receiver if one was created; only the IDLE to LOADING move creates one.
        transition(State.DESTROYED);
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(BaseAd.getGlobalContext2()).unregisterReceiver(actionReceiver);
        }
        destroy();
    }

    private IntentFilter createFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renrafen.action.interstitial.show");
        intentFilter.addAction("com.renrafen.action.interstitial.dismiss");
        intentFilter.addAction("com.renrafen.action.interstitial.click");
        return intentFilter;
    }

    /**
     * Returns true only when the requested move is accepted. Rejected moves return false and, in
     * most cases, log a reason through AmberLog. Every state except DESTROYED can move to
     * DESTROYED, and DESTROYED accepts nothing.
     */
    private synchronized boolean  transition(@NonNull State targetState) {
        boolean hasRemoved = false;
        switch (state) {
            case IDLE: {
                switch (targetState) {
                    case LOADING: {
                        state = State.LOADING;
                        // The receiver is registered once, on IDLE to LOADING. It is unregistered
                        // when this ad's dismiss broadcast arrives or the ad is destroyed.
                        LocalBroadcastManager instance = LocalBroadcastManager.getInstance(BaseAd.getGlobalContext2());
                        actionReceiver = new ActionReceiver();
                        instance.registerReceiver(actionReceiver, createFilter());
                        // Schedule the loading
                        loadManager.startLoad(this);
                        return true;
                    }
                    case DESTROYED: {
                        setDestroyed();
                        return true;
                    }
                    case SHOWING: {
                        AmberLog.config("No interstitial loading or loaded.");
                        hasRemoved = false;
                        return hasRemoved;
                    }
                    case READY:
                        return false;
                }
            }
            break;
            case LOADING: {
                switch (targetState) {
                    case READY: {
                        //加载完成
                        state = State.READY;
                        loadManager.notifyReady(this);
                        return true;
                    }
                    case DESTROYED: {
                        setDestroyed();
                        return true;
                    }
                    case IDLE: {
                        state = State.IDLE;
                        return true;
                    }
                    default: {}
                }
                // READY, DESTROYED and IDLE have already returned, so LOADING to LOADING returns
                // false quietly and only SHOWING reaches the log below.
                if (targetState != State.SHOWING) {
                    return false;
                }
                AmberLog.config("Interstitial is not ready to be shown yet.");
                hasRemoved = false;
                return hasRemoved;
            }
            case SHOWING: {
                switch (targetState) {
                    case DESTROYED: {
                        setDestroyed();
                        return true;
                    }
                    case IDLE: {
                        state = State.IDLE;
                        return true;
                    }
                    case SHOWING: {
                        AmberLog.config("Already showing an interstitial. Cannot show it again.");
                        return false;
                    }
                    case LOADING: {
                        AmberLog.config("Interstitial already showing. Not loading another.");
                        return false;
                    }
                    // SHOWING to READY is rejected with no log.
                    default: {
                        hasRemoved = false;
                    }
                }
            }
            return hasRemoved;
            case READY: {
                switch (targetState) {
                    case LOADING: {
                        AmberLog.config("Interstitial already loaded. Not loading another.");
                        return false;
                    }
                    case DESTROYED: {
                        setDestroyed();
                        return true;
                    }
                    case SHOWING: {
                        // The activity is started with the global context before the state
                        // changes, which is why showAd does not use the Activity it is given.
                        FlowInterstitialActivity.start(BaseAd.getGlobalContext2(), adData, broadcastId);
                        state = State.SHOWING;
                        return true;

                    }
                    default: {}
                }
                return false;
            }
            // Terminal state: no case leaves DESTROYED.
            case DESTROYED: {
                AmberLog.config("FlowInterstitial destroyed. Ignoring all requests.");
                hasRemoved = false;
            }
        }
        return hasRemoved;
    }

    private void setDestroyed() {
        state = State.DESTROYED;
    }

    @Override
    public void showAd(@NonNull Activity activity) {
        transition(State.SHOWING);
    }

    /**
     * Both moves run back to back because the ad data is already held. On a second call, LOADING
     * is rejected from READY with a log, and READY to READY returns false.
     */
    protected void loadAd() {
        transition(State.LOADING);
        transition(State.READY);
    }

    class ActionReceiver extends BroadcastReceiver {

        public boolean matchesBroadcast(Intent intent) {
            if (intent == null) {
                return false;
            }
            // An intent without the extra reads as -1, so it matches only if broadcastId is -1.
            long broadcastIdentifier = intent.getLongExtra("flow_broadcast_identifier", -1);
            return broadcastId == broadcastIdentifier;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!matchesBroadcast(intent)) {
                return;
            }
            String action = intent.getAction();
            if ("com.renrafen.action.interstitial.show".equals(action)) {
                listener.notifyShown(FlowInterstitialAd.this);
            } else if ("com.renrafen.action.interstitial.dismiss".equals(action)) {
                // After dismiss, the receiver unregisters itself, so later broadcasts with this id
                // are not forwarded; the ad's state is not changed here.
                LocalBroadcastManager instance = LocalBroadcastManager.getInstance(context);
                instance.unregisterReceiver(this);
                listener.notifyDismissed(FlowInterstitialAd.this);
            } else if ("com.renrafen.action.interstitial.click".equals(action)) {
                listener.notifyClicked(FlowInterstitialAd.this);
            }
        }
    }
}
