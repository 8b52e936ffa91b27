// Stand-in for the AppLovin SDK's com.applovin.mediation.MaxAdRevenueListener (applovin-sdk is not served here).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
