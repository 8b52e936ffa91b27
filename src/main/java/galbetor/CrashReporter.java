/*
 * Singleton that sends a throwable to Firebase Crashlytics after setting three caller-supplied
 * custom keys and the current available storage size.
 */
package galbetor;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashReporter {
    public static final CrashReporter INSTANCE = new CrashReporter();

    private CrashReporter() {
    }

    /**
     * Bits 2, 4 and 8 of i replace key1, key2 and key3 with empty strings. For example, i = 6
     * blanks key1 and key2 and keeps key3. obj is ignored.
     */
    public static void recordError$default(CrashReporter crashReporter, Throwable th, String key1, String key2, String key3, int i, Object obj) {
        if ((i & 2) != 0) {
            key1 = "";
        }
        if ((i & 4) != 0) {
            key2 = "";
        }
        if ((i & 8) != 0) {
            key3 = "";
        }
        crashReporter.recordError(th, key1, key2, key3);
    }

    public final void recordError(Throwable th, String key1, String key2, String key3) {
        yl1.OooO0o(th, "e");
        yl1.OooO0o(key1, "key1");
        yl1.OooO0o(key2, "key2");
        yl1.OooO0o(key3, "key3");
        // The keys are set before recordException so that the report carries them.
        FirebaseCrashlytics.getInstance().setCustomKey("key1", key1);
        FirebaseCrashlytics.getInstance().setCustomKey("key2", key2);
        FirebaseCrashlytics.getInstance().setCustomKey("key3", key3);
        FirebaseCrashlytics.getInstance().setCustomKey("available_size", String.valueOf(StoragePaths.INSTANCE.getAvailableStorageBytes()));
        FirebaseCrashlytics.getInstance().recordException(th);
    }
}
