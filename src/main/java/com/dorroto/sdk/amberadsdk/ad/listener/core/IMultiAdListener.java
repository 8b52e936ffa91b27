package com.dorroto.sdk.amberadsdk.ad.listener.core;

import com.dorroto.sdk.amberadsdk.ad.core.IMultiAd;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdChainBeginRunListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdShowListener;
import com.dorroto.sdk.amberadsdk.ad.listener.core.extra.IOnAdClosedListener;

public interface IMultiAdListener<Ad extends IMultiAd> extends IAdListener<Ad>, IOnAdChainBeginRunListener, IOnAdShowListener<Ad>, IOnAdClosedListener<Ad> {
}
