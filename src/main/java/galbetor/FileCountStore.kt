/*
 * Keeps two persisted file counters, one for app files and one for real files, plus a cached
 * Firebase app instance id, using the key-value helpers inherited from BasePrefs2. Int.MIN_VALUE
 * marks a counter as never seeded. initFileCounts seeds both counters from countVelrevelFiles once
 * storage is ready. Until then, every add, subtract, increment and decrement call does nothing.
 */
package galbetor

import com.calculator.velrevel.VelreVelApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

object FileCountStore : BasePrefs2() {

    /**
     * Get application instance id, for Firebase.
     */
    fun getAppInstanceId2(): String {
        // On a cache hit the stored id is returned at once. On a miss, an asynchronous Firebase
        // lookup starts and the still-empty value is returned. Only a later call sees the id,
        // after the listener has saved it.
        val id = getString1(key = "key_firebase_app_instance_id", defaultValue = "")
        if (id.isNotEmpty()) return id
        kotlin.runCatching {
            FirebaseAnalytics.getInstance(VelreVelApplication.getInstance()).appInstanceId
                .addOnSuccessListener { t: String? ->
                    if (t.isNullOrEmpty()) return@addOnSuccessListener
                    FirebaseCrashlytics.getInstance().setUserId(t)
                    saveInstanceId(t)
                }
        }.onFailure { it.printStackTrace() }
        return id
    }

    private fun saveInstanceId(id: String) {
        putString1(key = "key_firebase_app_instance_id", value = id)
    }

    /**
     * Init count records.
     */
    fun initFileCounts() {
        if (!StoragePaths.isStorageReady()) return

        val recordApp = getAppFileCount()
        val recordReal = getRealFileCount()
        // Reseeding happens when either counter is missing, and it overwrites both. Index 0 of the
        // counted result becomes the app count and index 1 the real count.
        if (recordApp == Int.MIN_VALUE || recordReal == Int.MIN_VALUE) {
            val records = countVelrevelFiles()
            saveAppFileCount(records[0])
            saveRealFileCount(records[1])
        }
    }

    override fun applyWindowLayout(): String = "file_count_record"

    /**
     * Get or save app file count.
     */
    fun getAppFileCount(): Int  = getInt1(key = "app_file_count", defValue = Int.MIN_VALUE)

    private fun saveAppFileCount(count: Int) {
        putInt1(key = "app_file_count", value = count)
    }

    /**
     * Increase the app file count by [number].
     */
    fun addAppFileCount(number: Int = 1) {
        val old = getAppFileCount()
        // This guard keeps the sentinel from turning into an ordinary number. For example,
        // MIN_VALUE + 1 would otherwise be read as a real count.
        if (old == Int.MIN_VALUE) return
        saveAppFileCount(count = old + number)
    }

    /**
     * Reduce the app file count by [number].
     */
    fun subtractAppFileCount(number: Int) {
        val old = getAppFileCount()
        if (old == Int.MIN_VALUE) return
        saveAppFileCount(count = old - number)
    }

    /**
     * Get or save real file count.
     */
    fun getRealFileCount(): Int = getInt1(key = "real_file_count", defValue = Int.MIN_VALUE)

    private fun saveRealFileCount(count: Int) {
        putInt1(key = "real_file_count", value = count)
    }

    /**
     * Show the real file count increase +1.
     */
    fun incrementRealFileCount() {
        val old = getRealFileCount()
        if (old == Int.MIN_VALUE) return
        saveRealFileCount(count = old + 1)
    }

    /**
     * Show the real file count reduce -1.
     */
    fun decrementRealFileCount() {
        val old = getRealFileCount()
        if (old == Int.MIN_VALUE) return
        saveRealFileCount(count = old - 1)
    }
}
