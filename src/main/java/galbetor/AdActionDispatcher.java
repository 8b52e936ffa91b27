/*
 * Relays ad load, display, click and session callbacks to one listener object given at
 * construction, and fills the listener roles from that object's runtime type. onLoaded,
 * onAdLoadSuccess, onAdLoadFailure, onShown, onClicked, onFailed and onClosed run on the main
 * thread: inline when already there, otherwise posted. onRewarded, onDismissed, onAction and
 * onAdRequest run on the caller's thread. Three volatile flags, never reset here, pass on only the
 * first load outcome, the first accepted click and, in IN mode, the first ad request. Session
 * start and end reach the listener only in OUT mode.
 */
package galbetor;

import android.os.Handler;
import android.os.Looper;

import com.renrafen.lib.thread.ThreadDispatcher;
import com.lanbelor.ads.AmberAdSdk;
import com.lanbelor.ads.ad.listener.delegate.core.Action;

public class AdActionDispatcher implements SessionEventListener {
    private AdLoadListener3 loadListener;
    private AdListener3 adListener;
    private SessionEventListener sessionListener;
    private ActionListener2 actionListener;
    private AdListener3 defaultAdListener;
    private Action action;

    /**
     * Set by whichever of onAdLoadSuccess or onAdLoadFailure runs first, so a dispatcher reports
     * at most one load outcome; later results of either kind are dropped.
     */
    private volatile boolean loadSucceeded;
    /**
     * Gates onAdRequest in IN mode only; it is set on the caller's thread, not inside a posted
     * task.
     */
    private volatile boolean shown;
    /**
     * Set once a click is forwarded; it is read and written only inside tasks that run on the main
     * thread.
     */
    private volatile boolean clicked;

    /**
     * Static, so every dispatcher posts through the same main-looper handler.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Runs the task inline when already on the UI thread, so the callback stays synchronous with
     * its caller; otherwise the task is queued and runs after this method returns.
     */
    private void runOnUiThread(Runnable task) {
        if (ThreadDispatcher.isUiThread()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }

    /**
     * The action is stored before it is checked, and anything other than IN or OUT fails with
     * IllegalArgumentException before the listener is examined.
     */
    public AdActionDispatcher(Object adListener, Action action) {
        this.action = action;
        if(action != Action.IN && action != Action.OUT){
            throw new IllegalArgumentException("Action must be IN or OUT.");
        }
        // A SessionEventListener is taken as all four roles at once, so it must also implement
        // ActionListener2, AdLoadListener3 and AdListener3, or a cast throws ClassCastException.
        // Any other object fills just one role, with the load role checked before the display
        // role; an object matching neither is rejected.
        if (adListener instanceof SessionEventListener) {
            this.actionListener = (ActionListener2) adListener;
            this.loadListener = (AdLoadListener3) adListener;
            this.adListener = (AdListener3) adListener;
            this.sessionListener = (SessionEventListener) adListener;
        } else if (adListener instanceof AdLoadListener3) {
            this.loadListener = (AdLoadListener3) adListener;
        } else if (adListener instanceof AdListener3) {
            this.adListener = (AdListener3) adListener;
        } else {

            throw new RuntimeException("target is error.");

        }
        this.defaultAdListener = this.adListener;
    }

    @Override
    public void onLoaded(LoadedAd ad) {
        if (adListener != null) runOnUiThread(() -> adListener.onLoaded(ad));
    }

    /**
     * OUT forwards every request; IN forwards only the first, using the shown flag.
     */
    @Override
    public void onAdRequest(LoadedAd ad) {
        if (action == Action.OUT) {
            loadListener.onAdRequest(ad);
        } else if (action == Action.IN) {
            if(!shown){
                shown = true;
                loadListener.onAdRequest(ad);
            }
        }
    }

    /**
     * The flag is tested and set inside the posted task, so the check runs on the main thread in
     * posting order and two results from worker threads cannot both pass it.
     */
    @Override
    public void onAdLoadSuccess(LoadedAd ad) {
        if (AmberAdSdk.getInstance().isTestAd()) {
            AdLogger.config("PriceHike - onAdLoadSuccess hasLoad: " +
                    loadSucceeded + ", ad: " + ad.toString());
        }

        runOnUiThread(() -> {
            if (!loadSucceeded) {
                loadSucceeded = true;
                loadListener.onAdLoadSuccess(ad);
            }
        });
    }

    @Override
    public void onShown(LoadedAd ad) {
        if (adListener != null) runOnUiThread(() -> adListener.onShown(ad));

    }

    /**
     * Inside the task, a non-interstitial position forwards the first click. An interstitial one
     * is forwarded only when AdLoaderWrapper.isBidAllowed approves it, and a refused click leaves
     * the flag clear so a later click is checked again.
     */
    @Override
    public void onClicked(LoadedAd ad) {
        runOnUiThread(() -> {
            if (!clicked && adListener != null) { //同于一次show只回调一次clicked
                if (!AdTypeUtils.isInterstitialType(ad.getAdPosition())) {
                    clicked = true;
                    adListener.onClicked(ad);
                } else if (AdLoaderWrapper.isBidAllowed(ad)) {//插屏广告花进才回调
                    clicked = true;
                    adListener.onClicked(ad);
                }
            }
        });
    }

    @Override
    public void onAction(MarkerInterface3 event) {
        actionListener.onAction(event);
    }

    @Override
    public void onClosed(LoadedAd ad) {
        if (adListener != null) runOnUiThread(() -> adListener.onClosed(ad));
    }

    @Override
    public void onRewarded() {
        if (adListener != null) adListener.onRewarded();
    }

    /**
     * Dropped in IN mode; OUT passes it to the session role.
     */
    @Override
    public void onSessionStarted(AdCacheConfig config, Settings2 adManList) {
        if (action == Action.OUT) {
            sessionListener.onSessionStarted(config, adManList);
        }
    }

    @Override
    public void onFailed(LoadedAd ad, AdError2 adError) {
        if (adListener != null) runOnUiThread(() -> adListener.onFailed(ad, adError));
    }

    /**
     * Shares loadSucceeded with onAdLoadSuccess, so a failure that arrives after a success, or
     * after an earlier failure, is not reported.
     */
    @Override
    public void onAdLoadFailure(LoadedAd ad, AdError2 adError) {
        runOnUiThread(() -> {
            if (!loadSucceeded) {
                loadSucceeded = true;
                loadListener.onAdLoadFailure(ad, adError);
            }
        });
    }

    @Override
    public void onDismissed() {
        if (adListener != null) adListener.onDismissed();
    }

    @Override
    public void onSessionEnded(AdCacheConfig config, Settings2 adManList) {
        if (action == Action.OUT) {
            sessionListener.onSessionEnded(config, adManList);
        }
    }

    /**
     * Only a CompositeAdListener receives the request manager; for any other action listener the
     * call does nothing.
     */
    public void setAdOwner(AdRequestManager adOwner) {
        if (actionListener instanceof CompositeAdListener) {
            ((CompositeAdListener) actionListener).setRequestManager(adOwner);
        }
    }
}
