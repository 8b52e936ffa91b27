/*
 * Public interstitial handle that drives load and show through a five-state machine in
 * attemptStateTransition and reports lifecycle events to an AdListener. loadAd registers a local
 * broadcast receiver and asks InterstitialAdLoader for an ad. The loader then either moves the
 * state to 2 and stores the data through dispatchOnAdLoadSuccess, or reports a failure and
 * destroys the ad. show starts InterstitialActivity with the stored data and this instance's
 * identifier; the activity's show, click and close broadcasts return to the receiver, which
 * forwards them to the listener, and a close resets the state to 0. Listener callbacks are posted
 * to the executor from AdExecutors.
 */
package com.lanbelor.ads.avazusdk.interstitial;

import galbetor.BaseAd2;
import galbetor.LandavikLog;
import galbetor.DisplayUtils;
import galbetor.AdExecutors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;

@Keep
public final class InterstitialAd extends BaseAd2 {
    private static final String PREFIX = "LANDAVIK_INTERSTITIAL_";
    /**
     * All three actions share PREFIX. InterstitialActivity sends exactly these three, and
     * getIntentFilter subscribes to exactly these three.
     */
    static final String ACTION_INTERSTITIAL_SHOW = PREFIX + "COM.AMBER.ACTION.SHOW";
    static final String ACTION_INTERSTITIAL_CLOSE = PREFIX + "COM.AMBER.ACTION.CLOSE";
    static final String ACTION_INTERSTITIAL_CLICK = PREFIX + "COM.AMBER.ACTION.CLICK";
    static final String BROADCAST_IDENTIFIER_KEY =
            PREFIX + "BROADCAST_IDENTIFIER";


    /**
     * Declared volatile because executor tasks read it, while setAdListener may write it from
     * another thread.
     */
    private volatile AdListener mAdListener;

    /**
     * Registered on the 0→1 transition. It is unregistered when a close event arrives or when the
     * ad is destroyed.
     */
    private InterstitialEventReceiver mEventForwardingBroadcastReceiver = new InterstitialEventReceiver();
    /**
     * 0 - The interstitial is in its initial state.
     * 1 - An interstitial is loading.
     * 2 - An interstitial has finished loading.
     * 3 - An interstitial is showing.
     * 4 - The interstitial has been destroyed.
     */
    private volatile int mCurrentInterstitialState = 0;
    /**
     * Set in dispatchOnAdLoadSuccess and handed to InterstitialActivity by show. It is not cleared
     * on close, but state 0 refuses show until another load succeeds.
     */
    private volatile SimpleAdData mSimpleAdData;

    /**
     * Each instance gets its own suffix from DisplayUtils.nextId, and that is what lets several
     * interstitials share the same broadcast actions without mixing up events.
     */
    private final String mBroadcastIdentifier = PREFIX + DisplayUtils.nextId();
    private InterstitialAdLoader mInterstitialAdLoader;

    public InterstitialAd(final Context context, final String appId, final String placementId) {
        super(context, appId, placementId);
        // The loader keeps a reference back to this ad and calls its package-private dispatch and
        // transition methods.
        mInterstitialAdLoader = new InterstitialAdLoader(context, this);
    }

    private void dispatchOnAdClicked() {
        // Like every dispatch method here, this reads mAdListener when the task runs, not when it
        // is posted, so a listener changed in between is the one called, and a null listener drops
        // the event.
        AdExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdClicked(InterstitialAd.this);
                }
            }
        });
    }

    private void dispatchOnAdClose() {
        AdExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdClose(InterstitialAd.this);
                }
            }
        });
    }

    private void dispatchOnAdRequest() {
        AdExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdRequest(InterstitialAd.this);
                }
            }
        });
    }

    private void dispatchOnAdShow() {
        AdExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdShow(InterstitialAd.this);
                }
            }
        });
    }

    /**
     * Package-private so that InterstitialAdLoader can report failures.
     */
    void dispatchOnAdLoadFailure(final AdError errorCode) {
        AdExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdLoadFailure(InterstitialAd.this, errorCode);
                }
            }
        });
    }
    
    void dispatchOnAdLoadSuccess(SimpleAdData simpleAdData) {
        // The data is stored before the callback is posted, so a show call made inside
        // onAdLoadSuccess finds it.
        mSimpleAdData = simpleAdData;
        AdExecutors.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdLoadSuccess(InterstitialAd.this);
                }
            }
        });
    }

    private IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_INTERSTITIAL_SHOW);
        intentFilter.addAction(ACTION_INTERSTITIAL_CLOSE);
        intentFilter.addAction(ACTION_INTERSTITIAL_CLICK);

        return intentFilter;
    }

    class InterstitialEventReceiver extends BroadcastReceiver {
        /**
         * mBroadcastIdentifier is never null, because it starts with PREFIX. A missing extra
         * therefore compares unequal and the intent is treated as foreign.
         */
        public boolean isOwnBroadcast(final Intent intent) {
            if (intent == null) {
                return false;
            }

            String broadcastIdentifier = intent.getStringExtra(BROADCAST_IDENTIFIER_KEY);
            return TextUtils.equals(mBroadcastIdentifier, broadcastIdentifier);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (isOwnBroadcast(intent)) {
                String action = intent.getAction();
                if (ACTION_INTERSTITIAL_SHOW.equals(action)) {
                    dispatchOnAdShow();
                } else if (ACTION_INTERSTITIAL_CLOSE.equals(action)) {
                    // Unregistering first stops any later event from reaching this instance; the
                    // next loadAd registers the receiver again.
                    LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                    // From state 3 this goes back to 0, which allows another loadAd.
                    attemptStateTransition(0);
                    dispatchOnAdClose();
                } else if (ACTION_INTERSTITIAL_CLICK.equals(action)) {
                    dispatchOnAdClicked();
                }
            }
        }
    }

    private void setInterstitialStateDestroy() {
        // The receiver is unregistered here as well; LocalBroadcastManager ignores a receiver that
        // is not registered.
        mCurrentInterstitialState = 4;
        LocalBroadcastManager.getInstance(getContext().getApplicationContext())
                .unregisterReceiver(mEventForwardingBroadcastReceiver);
    }

    /**
     * Moves the interstitial to the requested state if that transition is allowed.
     *
     * @return true if the transition took place.
     */
    synchronized boolean attemptStateTransition(int newInterstitialState) {
        // Allowed moves: 0→1 starts a load, 1→2 marks the ad loaded, 1→0 and 3→0 reset it, 2→3
        // shows it, and any state except 4 may go to 4. Every other pair returns false, some of
        // them after a log line. The method is synchronized so that loadAd, show, destroy and the
        // loader callbacks see one consistent state.
        switch (mCurrentInterstitialState) {
            case 0:
                switch (newInterstitialState) {
                    case 0:
                        return false;
                    case 1:
                        mCurrentInterstitialState = 1;
                        // Registering at load time rather than at show time keeps the receiver
                        // active for the whole load, show and close cycle.
                        LocalBroadcastManager.getInstance(getContext())
                                .registerReceiver(mEventForwardingBroadcastReceiver,
                                        getIntentFilter());
                        dispatchOnAdRequest();
                        // The loader answers later by calling attemptStateTransition(2) on success
                        // or attemptStateTransition(4) on failure.
                        mInterstitialAdLoader.requestAd();
                        return true;
                    case 2:
                        return false;
                    case 3:
                        LandavikLog.logConfig("No interstitial loading or loaded.");
                        return false;
                    case 4:
                        // Destroy is permitted from every live state; it sets state 4 and
                        // unregisters the receiver.
                        setInterstitialStateDestroy();
                        return true;
                }
                break;
            case 1:
                switch (newInterstitialState) {
                    case 0:
                        mCurrentInterstitialState = 0;
                        return true;
                    case 1:
                        return false;
                    case 2:
                        mCurrentInterstitialState = 2;
                        return true;
                    case 3:
                        LandavikLog.logConfig("Interstitial is not ready to be shown yet.");
                        return false;
                    case 4:
                        setInterstitialStateDestroy();
                        return true;
                }
                break;
            case 2:
                switch (newInterstitialState) {
                    case 0:
                        return false;
                    case 1:
                        LandavikLog.logConfig("Interstitial already loaded. Not loading another.");
                        return false;
                    case 2:
                        return false;
                    case 3:
                        // The activity is launched, and then the state becomes 3, both while
                        // holding the lock, so a second show cannot launch it twice.
                        InterstitialActivity.start(getContext(), mSimpleAdData, mBroadcastIdentifier);
                        mCurrentInterstitialState = 3;
                        return true;
                    case 4:
                        setInterstitialStateDestroy();
                        return true;
                }
                break;
            case 3:
                switch (newInterstitialState) {
                    case 0:
                        mCurrentInterstitialState = 0;
                        return true;
                    case 1:
                        LandavikLog.logConfig("Interstitial already showing. " +
                                "Not loading another.");
                        return false;
                    case 2:
                        return false;
                    case 3:
                        LandavikLog.logConfig("Already showing an interstitial. " +
                                "Cannot show it again.");
                        return false;
                    case 4:
                        setInterstitialStateDestroy();
                        return true;
                }
                break;
            case 4:
                // State 4 is terminal: every request, including another destroy, is logged and
                // refused.
                LandavikLog.logConfig(
                        "FlowInterstitial destroyed. Ignoring all requests.");
                return false;
        }

        // This is reached only when newInterstitialState is outside 0 to 4.
        return false;
    }

    /**
     * Destroys this interstitial.
     */
    @Override
    public final void destroy() {
        attemptStateTransition(4);
    }

    /**
     * Checks to see if the interstitial is ready to show.
     *
     * @return true if the interstitial is ready -- ie a call to {@link #show()} will
     * succeed -- or false otherwise.
     */
    public final boolean isLoaded() {
        // Reads the state without the lock; the volatile field still gives the latest value.
        return mCurrentInterstitialState == 2;
    }

    /**
     * Begins loading the interstitial.
     */
    @Override
    public final void loadAd() {
        // This only has an effect from state 0. In a loading, loaded, showing or destroyed state
        // it returns without requesting an ad.
        attemptStateTransition(1);
    }

    @Override
    public final void setAdListener(final AdListener adListener) {
        mAdListener = adListener;
    }

    /**
     * Shows an interstitial that has already been loaded.
     * @return true if the interstitial is shown successfully.
     */
    public final boolean show() {
        // Returns false unless the state is 2. A true result means the activity launch was
        // requested, not that the ad is already on screen.
        return attemptStateTransition(3);
    }
}
