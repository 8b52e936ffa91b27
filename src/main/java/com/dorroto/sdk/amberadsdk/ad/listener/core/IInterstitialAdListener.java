package com.dorroto.sdk.amberadsdk.ad.listener.core;

import com.dorroto.sdk.amberadsdk.ad.core.IInterstitialAd;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdShowListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdClosedListener;

public interface IInterstitialAdListener<Ad extends IInterstitialAd> extends IAdListener<Ad>, IOnAdShowListener<Ad>, IOnAdClosedListener<Ad> {
}
