/*
 * Keeps two file counters and a cached Firebase app instance id in the file_count_record
 * preferences. Int.MIN_VALUE marks a counter that was never set. The add, subtract, increment and
 * decrement calls do nothing until initFileCounts has seeded both counters from a storage scan.
 * When no instance id is stored, a Firebase lookup is started, and its result is saved and set as
 * the Crashlytics user id later.
 */
package galbetor

import com.calculator.velrevel.VelreVelApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

object FileCountRecord : BaseSharedPrefs() {
    override fun getPrefsName() = "file_count_record"

    private fun handleInstanceId(instanceId: String?) {
        // Null or empty ids are dropped here, so this path never overwrites the stored id with
        // one.
        instanceId?.takeIf { it.isNotEmpty() }?.also {
            FirebaseCrashlytics.getInstance().setUserId(it)
            setAppInstanceId(it)
        }
    }

    private fun setAppFileCount(fileCount: Int) {
        putInt2("app_file_count", fileCount)
    }

    /**
     * Subtract the given count from the file count of the app.
     */
    fun subtractAppFileCount(count: Int) {
        val savedCount = appFileCount
        // Adjusting the unset sentinel would turn it into a count that looks normal, so an unset
        // counter stays unset.
        if (savedCount == Int.MIN_VALUE) {
            return
        }
        setAppFileCount(savedCount - count)
    }

    /**
     * Add the given count to the file count of the app.
     */
    fun addAppFileCount(count: Int = 1) {
        val savedCount = appFileCount
        if (savedCount == Int.MIN_VALUE) {
            return
        }
        setAppFileCount(savedCount + count)
    }

    val appFileCount: Int
        /**
         * Get the file count of the app.
         */
        get() = getInt2("app_file_count", Int.MIN_VALUE)

    private fun getStoredInstanceId() = getString3("key_firebase_app_instance_id", "")

    fun getAppInstanceId(): String {
        val existId = getStoredInstanceId()
        if (existId.isNotEmpty()) {
            return existId
        }

        try {
            val instance = FirebaseAnalytics.getInstance(VelreVelApplication.getAppContext())
            // The lookup finishes asynchronously, so this call still returns the empty string.
            // Only later calls see the stored id.
            instance
                .appInstanceId.addOnSuccessListener { instanceId -> handleInstanceId(instanceId) }

        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return existId
    }

    private fun setAppInstanceId(it: String) {
        putString2("key_firebase_app_instance_id", it)
    }

    private fun setRealFileCount(fileCount: Int) {
        putInt2("real_file_count", fileCount)
    }

    /**
     * Subtract one from the real file count.
     */
    fun decrementRealFileCount() {
        val savedCount = realFileCount
        if (savedCount == Int.MIN_VALUE) {
            return
        }
        setRealFileCount(savedCount - 1)
    }

    /**
     * Clear the real file count.
     */
    fun clearRealFileCount() {
        // Removing the key makes realFileCount read Int.MIN_VALUE again. Increments and decrements
        // then stop until initFileCounts seeds it again.
        remove3("real_file_count")
    }

    val realFileCount: Int
        /**
         * Get the real file count.
         */
        get() = getInt2("real_file_count", Int.MIN_VALUE)

    /**
     * Add one to the real file count.
     */
    fun incrementRealFileCount() {
        val savedCount = realFileCount
        if (savedCount == Int.MIN_VALUE) {
            return
        }
        setRealFileCount(savedCount + 1)
    }

    fun initFileCounts() {
        if (StoragePaths.isStorageReady()) {
            // Seeding runs only when storage is ready and either counter is unset. Both counters
            // are then overwritten from the scan, with element 0 as the app count and element 1 as
            // the real count.
            if (appFileCount == Int.MIN_VALUE || realFileCount == Int.MIN_VALUE) {
                /** Count the app and real files */
                val timeMills = Logger3.countVelrevelFiles()
                val appFileCount = timeMills[0]
                val realFileCount = timeMills[1]
                setAppFileCount(appFileCount)
                setRealFileCount(realFileCount)
            }
        }
    }
}
