package galbetor;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanbelor.ads.data.FlowAdData;
import com.lanbelor.ads.interstitial.flow.FlowInterstitialActivity;

/**
 * Flow interstitial of a FlowInterstitialAdHolder: the data comes with the config, so it loads at
 * once, and FlowInterstitialActivity shows it. Show, dismiss and click come back as local
 * broadcasts tagged with this ad's flowId.
 */
public class FlowAdLoader4 extends ActivityAdBase {
    private final FlowAdData adData;
    private final long flowId;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getLongExtra("flow_broadcast_identifier", -1) != flowId) {
                return;
            }
            String action = intent.getAction();
            if ("com.renrafen.action.interstitial.show".equals(action)) {
                secondaryDelegate.onShown(FlowAdLoader4.this);
                tracker.onAdImpression(FlowAdLoader4.this);
            } else if ("com.renrafen.action.interstitial.dismiss".equals(action)) {
                unregister();
                secondaryDelegate.onClosed(FlowAdLoader4.this);
            } else if ("com.renrafen.action.interstitial.click".equals(action)) {
                secondaryDelegate.onClicked(FlowAdLoader4.this);
                tracker.onAdClick(FlowAdLoader4.this);
            }
        }
    };

    public FlowAdLoader4(LoadableAd ownerController, FlowAdData adData) {
        super(ownerController);
        this.adData = adData;
        this.flowId = AdUtils.nextId();
    }

    @Override
    public boolean isReady() {
        return loaded;
    }

    @Override
    public void loadAd() {
        primaryDelegate.onAdRequest(this);
        tracker.onAdRequested(this);
        if (!registered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.renrafen.action.interstitial.show");
            filter.addAction("com.renrafen.action.interstitial.dismiss");
            filter.addAction("com.renrafen.action.interstitial.click");
            LocalBroadcastManager.getInstance(getAppContext2()).registerReceiver(receiver, filter);
            registered = true;
        }
        loaded = true;
        primaryDelegate.onAdLoadSuccess(this);
        tracker.onAdFilled(this);
    }

    @Override
    protected void doShow(Activity activity) {
        FlowInterstitialActivity.start(activity, adData, flowId);
    }

    private void unregister() {
        if (registered) {
            registered = false;
            LocalBroadcastManager.getInstance(getAppContext2()).unregisterReceiver(receiver);
        }
    }

    @Override
    protected void releaseResources() {
        unregister();
        notifyListeners();
    }
}
