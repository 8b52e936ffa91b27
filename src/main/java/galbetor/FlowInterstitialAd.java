/*
 * Runs a full-screen ad shown in its own activity and drives its life cycle through a five-state
 * machine in transition. Loading registers a local broadcast receiver, then reports the request
 * and the success. Showing starts FlowInterstitialActivity with the ad data and this ad's flow id.
 * The receiver passes show, dismiss and click broadcasts that carry that id on to
 * secondaryDelegate. Every state except DESTROYED can move to DESTROYED, which unregisters the
 * receiver; after that, every request is logged and ignored.
 */
package galbetor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.interstitial.flow.FlowInterstitialActivity;

public class FlowInterstitialAd extends ResumeGatedAd {

    enum State {
        IDLE,
        LOADING,
        READY,
        SHOWING,
        DESTROYED
    }

    private final long flowId;
    private FlowAdData adData;
    @NonNull
    private volatile State state;
    private InterstitialReceiver receiver = new InterstitialReceiver();

    class InterstitialReceiver extends BroadcastReceiver {
        // Only broadcasts tagged with this ad's flow id are handled.
        public boolean isOwnBroadcast(Intent intent) {
            if (intent == null) {
                return false;
            }
            // A broadcast without this extra reads as -1.
            long flowId = intent.getLongExtra("flow_broadcast_identifier", -1);
            return FlowInterstitialAd.this.flowId == flowId;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isOwnBroadcast(intent)) {
                return;
            }
            String action = intent.getAction();
            if ("com.renrafen.action.interstitial.show".equals(action)) {
                FlowInterstitialAd.this.secondaryDelegate.onShown(FlowInterstitialAd.this);
            } else if ("com.renrafen.action.interstitial.dismiss".equals(action)) {
                // Dismiss unregisters the receiver before telling the delegate, so no further
                // broadcasts reach this ad; the state is not changed here.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                FlowInterstitialAd.this.secondaryDelegate.onClosed(FlowInterstitialAd.this);
            } else if ("com.renrafen.action.interstitial.click".equals(action)) {
                FlowInterstitialAd.this.secondaryDelegate.onClicked(FlowInterstitialAd.this);
            }
        }
    }

    FlowInterstitialAd(@NonNull LoadableAd adController, @NonNull FlowAdData data) {
        super(adController);
        adData = data;
        flowId = AdUtils.nextId();
        state = State.IDLE;
    }

    /**
     * Returns true only when the request is carried out. A move the current state does not support
     * returns false, either silently or after logging a reason. Because the method is
     * synchronized, two callers cannot both see IDLE and register the receiver twice.
     */
    private synchronized boolean transition(@NonNull State desiredState) {
        switch (state) {
            case IDLE:
                switch (desiredState) {
                    case IDLE:
                        break;
                    case LOADING:
                        this.state = State.LOADING;
                        // Registration happens when loading starts, so broadcasts for this flow id
                        // are received from then on.
                        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getAppContext2());
                        localBroadcastManager.registerReceiver(receiver, createFilter());
                        primaryDelegate.onAdRequest(this);
                        return true;
                    case READY:
                        break;
                    case SHOWING:
                        AdLogger.config("No interstitial loading or loaded.");
                        break;
                    case DESTROYED:
                        release();
                        return true;
                }
                return false;
            case LOADING:
                switch (desiredState) {
                    case IDLE:
                        this.state = State.IDLE;
                        return true;
                    case LOADING:
                        return false;
                    // Load success is reported only when coming from LOADING, which loadAd ensures
                    // by requesting LOADING first.
                    case READY:
                        this.state = State.READY;
                        primaryDelegate.onAdLoadSuccess(this);
                        return true;
                    case SHOWING:
                        AdLogger.config("Interstitial is not ready to be shown yet.");
                        break;
                    case DESTROYED:
                        release();
                        return true;
                }
                return false;
            case READY:
                switch (desiredState) {
                    case IDLE:
                        break;
                    case LOADING:
                        AdLogger.config("Interstitial already loaded. Not loading another.");
                        break;
                    case READY:
                        return false;
                    case SHOWING:
                        // The activity is started before the state changes and is given flowId,
                        // the value isOwnBroadcast compares against.
                        FlowInterstitialActivity.start(getAppContext2(), this.adData, this.flowId);
                        this.state = State.SHOWING;
                        return true;
                    case DESTROYED:
                        release();
                        return true;
                }
                return false;
            case SHOWING:
                switch (desiredState) {
                    case IDLE:
                        this.state = State.IDLE;
                        return true;
                    case LOADING:
                        AdLogger.config("Interstitial already showing. Not loading another.");
                        break;
                    case READY:
                        break;
                    case SHOWING:
                        AdLogger.config("Already showing an interstitial. Cannot show it again.");
                        break;
                    case DESTROYED:
                        release();
                        return true;
                }
                return false;
            // After destruction the receiver is already unregistered, so no request, not even
            // another DESTROYED, changes anything.
            case DESTROYED:
                AdLogger.config("FlowInterstitial destroyed. Ignoring all requests.");
                return false;
            default:
                return false;
        }
    }

    private IntentFilter createFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renrafen.action.interstitial.show");
        intentFilter.addAction("com.renrafen.action.interstitial.dismiss");
        intentFilter.addAction("com.renrafen.action.interstitial.click");
        return intentFilter;
    }

    private void release() {
        // Called only from transition, so it runs under the same lock.
        this.state = State.DESTROYED;
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getAppContext2());
        localBroadcastManager.unregisterReceiver(this.receiver);
    }

    @Override
    public boolean isReady() {
        return this.state == State.READY;
    }

    @Override
    protected void releaseResources() {
        // notifyListeners runs whether or not the transition succeeds, including on a second
        // release.
        transition(State.DESTROYED);
        notifyListeners();
    }

    @Override
    public void showAd(@NonNull Activity activity) {
        // Only a READY ad is shown; from any other state the request is refused and nothing
        // reaches the caller.
        transition(State.SHOWING);
    }

    protected void loadAd() {
        // The two steps run back to back. From IDLE they register the receiver, report the request
        // and then report success at once. From READY or SHOWING, both calls are refused.
        transition(State.LOADING);
        transition(State.READY);
    }
}
