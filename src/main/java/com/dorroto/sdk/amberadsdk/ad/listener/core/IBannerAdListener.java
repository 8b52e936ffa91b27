package com.dorroto.sdk.amberadsdk.ad.listener.core;

import com.dorroto.sdk.amberadsdk.ad.core.IBannerAd;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdChainBeginRunListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdShowListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdClosedListener;

public interface IBannerAdListener<Ad extends IBannerAd> extends IAdListener<Ad>, IOnAdChainBeginRunListener, IOnAdShowListener<Ad>, IOnAdClosedListener<Ad> {
}
