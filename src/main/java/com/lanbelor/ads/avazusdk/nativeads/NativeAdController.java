/*
 * Runs one native ad's lifecycle. NativeAd's loadAd and destroy drive advanceState, which sends
 * the request through AdRequestClient. The request listener checks the response, copies its fields
 * into adData and moves the ad to loaded. Every listener callback is posted through
 * CallbackExecutor. renderAdView and click tracking read adData as it stands when they are called,
 * so rendering is meant to follow onAdLoadSuccess. A failure returns the state to uninitialized,
 * and destroyed ends all transitions.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import galbetor.AdClickHandler;
import galbetor.AdRequestClient;
import galbetor.LandavikLog;
import galbetor.CallbackExecutor;
import galbetor.ParamsHolder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanbelor.ads.avazusdk.base.AdError;
import com.lanbelor.ads.avazusdk.base.AdListener;
import com.lanbelor.ads.avazusdk.data.ResponseData;
import com.lanbelor.ads.avazusdk.data.SimpleAdData;

import java.util.List;

class NativeAdController {
    private final NativeAd nativeAd;
    private final Context appContext;
    private final NativeAdViewBinder binder;
    private final NativeAdRenderer renderer;

    /**
     * Current lifecycle state, one of the STATE_ constants; after construction it is changed only
     * through advanceState and markDestroyed.
     */
    private int state;
    private final ParamsHolder adData;
    private AdListener adListener;

    public NativeAdController(Context context, NativeAd nativeAd, NativeAdViewBinder binder) {
        // An Activity is swapped for its application context, so the controller, its requests and
        // its click handling don't hold the Activity; other contexts are kept as given.
        appContext = context instanceof Activity ? context.getApplicationContext() : context;
        this.nativeAd = nativeAd;
        this.binder = binder;
        renderer = new NativeAdRenderer(binder);
        adData = new ParamsHolder();
        state = STATE_UNINTIALIZED;
    }

    public View createAdView(ViewGroup parent) {
        return renderer.createView(appContext, parent);
    }

    public ParamsHolder getAdData() {
        return adData;
    }

    /**
     * When clickableViews has entries, each non-null one gets a click tracker and spiritAdView is
     * ignored; every element must be a View or the cast throws. Only with a null or empty list
     * does the call-to-action view, looked up inside spiritAdView by the binder's id, become the
     * single clickable view. Each call sets new listeners, replacing earlier ones on the same
     * views.
     */
    public void registerViewForInteraction(View spiritAdView, List clickableViews) {
        if (null != clickableViews && clickableViews.size() > 0) {
            for (Object spiritAdViewObj : clickableViews) {
                View v = (View) spiritAdViewObj;
                if (v == null) {
                    continue;
                }

                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackClick();
                    }
                });
            }
        } else if (null != spiritAdView) {
            View directAd = spiritAdView.findViewById(binder.getCallToActionId());
            if (null != directAd) {
                directAd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackClick();
                    }
                });
            }
        }
    }

    void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void renderAdView(View target) {
        renderer.render(target, adData);
    }

    private static final int STATE_UNINTIALIZED = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_LOADED = 2;
    private static final int STATE_DESTROYED = 3;

    /**
     * Opens the click URL stored in adData through AdClickHandler at once, then posts onAdClicked;
     * the listener is read when the runnable runs, so one set in between is the one notified.
     */
    private void trackClick() {
        AdClickHandler.create(appContext).click(adData.getTertiaryValue());
        CallbackExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClicked(nativeAd);
                }
            }
        });
    }

    private void notifyRequest() {
        CallbackExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdRequest(nativeAd);
                }
            }
        });
    }

    private void markDestroyed() {
        state = STATE_DESTROYED;
    }

    /**
     * The main image URL prefers the large picture and falls back to the icon: with an empty large
     * picture and icon "i.png", both main and icon views load "i.png"; with both empty the main
     * URL is the empty string. Each value goes into the ParamsHolder slot that
     * NativeAdRenderer.bindViews reads for the matching view, and the click URL into the slot
     * trackClick opens.
     */
    private void fillAdData(SimpleAdData adData) {
        String picUrl;
        if (!TextUtils.isEmpty(adData.getAdLargePic())) {
            picUrl = adData.getAdLargePic();
        } else if (!TextUtils.isEmpty(adData.getAdIcon())) {
            picUrl = adData.getAdIcon();
        } else {
            picUrl = "";
        }

        this.adData.setSenaryValue(picUrl);
        this.adData.setQuaternaryValue(adData.getAdIcon());
        this.adData.setPrimaryId(adData.getAdTitle());
        this.adData.setOctonaryValue(adData.getAdDesc());
        this.adData.setSecondaryValue(adData.getActionText());
        this.adData.setTertiaryValue(adData.getClickUrl());
    }

    void notifyLoadSuccess() {
        CallbackExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoadSuccess(nativeAd);
                }
            }
        });
    }

    /**
     * The parameter is the requested state and this.state the current one. Allowed moves:
     * uninitialized to loading (posts onAdRequest, then sends the request) or to destroyed;
     * loading to uninitialized, loaded (posts onAdLoadSuccess) or destroyed; loaded only to
     * destroyed. Any other request returns false and changes nothing. It is synchronized because
     * it is reached both from NativeAd's public calls and from runnables posted to
     * CallbackExecutor.
     */
    synchronized boolean advanceState(int state) {
        switch (this.state) {
            case STATE_UNINTIALIZED:
                switch (state) {
                    case STATE_DESTROYED: {
                        markDestroyed();
                        return true;
                    }
                    case STATE_LOADING: {
                        this.state = STATE_LOADING;
                        notifyRequest();
                        AdRequestClient.getInstance().requestAd(appContext, nativeAd.getAppId(), nativeAd.getPlacementId(), listener);
                        return true;
                    }
                }
                break;
            // Requesting loading while already loading matches no case here and continues into the
            // loaded cases, where default returns false, so no second request is sent.
            case STATE_LOADING:
                switch (state) {
                    case STATE_UNINTIALIZED: {
                        this.state = STATE_UNINTIALIZED;
                        return true;
                    }
                    case STATE_LOADED: {
                        this.state = STATE_LOADED;
                        notifyLoadSuccess();
                        return true;
                    }
                    case STATE_DESTROYED: {
                        markDestroyed();
                        return true;
                    }
                }
            case STATE_LOADED:
                switch (state) {
                    case STATE_DESTROYED: {
                        markDestroyed();
                        return true;
                    }
                    default:
                        return false;
                }
            case STATE_DESTROYED:
                LandavikLog.logConfig("FlowInterstitial destroyed. Ignoring all requests.");
                return false;
        }

        return false;
    }

    void notifyLoadFailure(AdError error) {
        // Resetting to uninitialized first lets a later loadAd send a new request; if the ad was
        // already destroyed the reset is refused, yet the failure callback is still posted.
        advanceState(STATE_UNINTIALIZED);
        final AdError f_error = error;
        CallbackExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoadFailure(nativeAd, f_error);
                }
            }
        });
    }

    /**
     * One listener instance serves every request this controller sends; onComplete does nothing.
     */
    private final AdRequestClient.Listener listener = new AdRequestClient.Listener() {
        @Override
        public void onSuccess(Context context, Object responseData) {
            handleResponse(context, (ResponseData) responseData);
        }

        @Override
        public void onError(Context context, String errorMsg) {
            // Transport errors use code -1 with the client's message, the same code every
            // validation failure below uses.
            notifyLoadFailure(new AdError(-1, errorMsg));
        }

        @Override
        public void onComplete(Context context) {

        }

        // Checks run in order: response present, success flag, ad data present, non-empty title.
        // The first failing check reports a failure and returns, leaving adData unchanged and the
        // state back at uninitialized, so a later loadAd sends a new request.
        private void handleResponse(Context context, ResponseData responseData) {
            if (null == responseData) {
                notifyLoadFailure(new AdError(-1, "response data is null"));
                return;
            } else if (!responseData.isSuccess()) {
                notifyLoadFailure(new AdError(-1, responseData.getMessage()));
                return;
            } else if (null == responseData.getAdData()) {
                notifyLoadFailure(new AdError(-1, "ad data is null"));
                return;
            }

            final SimpleAdData adData = responseData.getAdData().toSimpleNativeAdData();
            String title = adData.getAdTitle();
            if (TextUtils.isEmpty(title)) {
                notifyLoadFailure(new AdError(-1, "ad no title"));
                return;
            }

            // fillAdData and the move to loaded run in one runnable, so adData is written before
            // onAdLoadSuccess is posted; if destroy came first, adData is still filled, but
            // advanceState refuses the move and no success callback follows.
            CallbackExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    fillAdData(adData);
                    advanceState(STATE_LOADED);
                }
            });
        }
    };
}
