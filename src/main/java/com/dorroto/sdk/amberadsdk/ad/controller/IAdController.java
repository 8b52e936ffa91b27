package com.dorroto.sdk.amberadsdk.ad.controller;

import com.dorroto.sdk.amberadsdk.ad.core.IAd;

/**
 * One configured platform ad of a waterfall: it loads its ad and reports to the load listener with
 * itself as the failed ad when nothing comes.
 */
public interface IAdController extends IAd {

    void loadAd();
}
