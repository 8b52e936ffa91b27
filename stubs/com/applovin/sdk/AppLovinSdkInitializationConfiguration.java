// Stand-in for the AppLovin SDK's com.applovin.sdk.AppLovinSdkInitializationConfiguration (applovin-sdk is not served here).
package com.applovin.sdk;

import java.util.List;

public final class AppLovinSdkInitializationConfiguration {
    private AppLovinSdkInitializationConfiguration() {
    }

    public static Builder builder(String sdkKey) {
        return new Builder();
    }

    public static final class Builder {
        public Builder setTestDeviceAdvertisingIds(List<String> ids) {
            return this;
        }

        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
