// Stand-in for the AppLovin SDK's com.applovin.mediation.MaxAdViewAdListener (applovin-sdk is not served here).
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
