package com.dorroto.sdk.amberadsdk.ad.listener.core;

import com.dorroto.sdk.amberadsdk.ad.core.INativeAd;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdChainBeginRunListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdShowListener;

public interface INativeAdListener<Ad extends INativeAd> extends IAdListener<Ad>, IOnAdChainBeginRunListener, IOnAdShowListener<Ad> {
}
