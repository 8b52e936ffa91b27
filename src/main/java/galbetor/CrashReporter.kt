/*
 * Sends a throwable to Firebase Crashlytics after setting three caller-supplied custom keys and
 * the currently available storage in bytes, so each recorded exception carries those values.
 */
package galbetor

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {
    /** recordException2 without custom keys. */
    @JvmStatic
    fun recordError(e: Throwable) = recordException2(e)

    /**
     * Every call overwrites all three keys, using the empty-string defaults when none are given.
     */
    fun recordException2(
        e: Throwable,
        key1: String = "",
        key2: String = "",
        key3: String = ""
    ) {
        FirebaseCrashlytics.getInstance().setCustomKey("key1", key1)
        FirebaseCrashlytics.getInstance().setCustomKey("key2", key2)
        FirebaseCrashlytics.getInstance().setCustomKey("key3", key3)

        // Read at report time, so the value is the free space at the moment of recording.
        val availableSpace = StoragePaths.getAvailableStorageBytes()

        FirebaseCrashlytics.getInstance().setCustomKey("available_size", availableSpace.toString())


        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
