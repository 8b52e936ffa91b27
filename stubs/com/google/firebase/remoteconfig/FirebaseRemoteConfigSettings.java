// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not among the served dependencies.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {}

    public static final class Builder {
        public Builder setFetchTimeoutInSeconds(long seconds) { return this; }

        public Builder setMinimumFetchIntervalInSeconds(long seconds) { return this; }

        public FirebaseRemoteConfigSettings build() { return new FirebaseRemoteConfigSettings(); }
    }
}
