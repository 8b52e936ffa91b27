/*
 * Factory contract for building the publisher-facing ad objects (native, interstitial, rewarded
 * interstitial and three banner variants) from an Android context, ad unit id, AdContent, link
 * handler, VAST slot, publisher callback and metrics Recorder. Each method receives its
 * collaborators explicitly rather than looking them up, so callers decide which
 * ForegroundObserver, Recorder and transport each ad uses.
 */
package com.moloco.sdk.internal;

import android.content.Context;

import com.moloco.sdk.acm.recorder.Recorder;
import com.moloco.sdk.internal.publisher.PublisherCallback;
import com.moloco.sdk.internal.services.ForegroundObserver;
import com.moloco.sdk.internal.services.ResourceProvider;
import com.moloco.sdk.internal.services.TimeProvider;
import com.moloco.sdk.internal.services.Timer;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.NativeAd;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdContent;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ExternalLinkHandler;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.VastContentSlot;

public interface AdFactory {
    /**
     * The only factory that also takes a ResourceProvider, TimeProvider and Timer, alongside both
     * a PersistentTransport and a ViewListener.
     */
    NativeAd createNativeAd(Context context, ForegroundObserver foregroundObserver, ResourceProvider resources, String adUnitId, AdContent ad, ExternalLinkHandler externalLinkHandler, PersistentTransport persistentTransport, ViewListener viewListener, VastContentSlot vastContentSlot, PublisherCallback publisherCallback, TimeProvider timeProvider, Timer timer, Recorder recorder);

    /**
     * Takes a PersistentTransport but no ViewListener or AdShowListener, the same parameter list
     * as createInterstitialAd.
     */
    RewardedInterstitialAd createRewardedInterstitialAd(Context context, ForegroundObserver foregroundObserver, String adUnitId, AdContent ad, ExternalLinkHandler externalLinkHandler, PersistentTransport persistentTransport, VastContentSlot vastContentSlot, PublisherCallback publisherCallback, Recorder recorder);

    InterstitialAd createInterstitialAd(Context context, ForegroundObserver foregroundObserver, String adUnitId, AdContent ad, ExternalLinkHandler externalLinkHandler, PersistentTransport persistentTransport, VastContentSlot vastContentSlot, PublisherCallback publisherCallback, Recorder recorder);

    /**
     * The banner factories take a ViewListener and an AdShowListener but no PersistentTransport,
     * unlike the full-screen formats.
     */
    Banner createBanner(Context context, ForegroundObserver foregroundObserver, String adUnitId, AdContent ad, ExternalLinkHandler externalLinkHandler, VastContentSlot vastContentSlot, PublisherCallback publisherCallback, ViewListener viewListener, AdShowListener adShowListener, Recorder recorder);

    /**
     * Same parameters as createBanner, so a caller can switch between the banner variants without
     * changing its arguments.
     */
    Banner createAdaptiveBanner(Context context, ForegroundObserver foregroundObserver, String adUnitId, AdContent ad, ExternalLinkHandler externalLinkHandler, VastContentSlot vastContentSlot, PublisherCallback publisherCallback, ViewListener viewListener, AdShowListener adShowListener, Recorder recorder);

    Banner createBannerWithRefresh(Context context, ForegroundObserver foregroundObserver, String adUnitId, AdContent ad, ExternalLinkHandler externalLinkHandler, VastContentSlot vastContentSlot, PublisherCallback publisherCallback, ViewListener viewListener, AdShowListener adShowListener, Recorder recorder);
}
