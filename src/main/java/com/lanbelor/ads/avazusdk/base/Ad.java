package com.lanbelor.ads.avazusdk.base;

/**
 * One ad of the in-house ad SDK: a placement of an app of the ad centre, loaded on request and
 * reporting to its {@link AdListener}.
 */
public interface Ad {
    String getAppId();

    String getPlacementId();

    void loadAd();

    void setAdListener(AdListener adListener);

    void destroy();
}
