// Stand-in for the AppLovin SDK's com.applovin.mediation.MaxReward (applovin-sdk is not served here).
package com.applovin.mediation;

public interface MaxReward {
}
