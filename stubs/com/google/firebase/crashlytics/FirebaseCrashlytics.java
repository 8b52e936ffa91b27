// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which is not among the served dependencies.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String id) {}

    public void setCustomKey(String key, String value) {}

    public void recordException(Throwable t) {}
}
