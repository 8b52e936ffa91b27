package galbetor

/**
 * The app's debug log under the names its callers use; every method prints through AppLogger
 * (only in debuggable builds); error-level ones given a throwable also write the error log file.
 */
object AppLogger2 {
    private const val TAG = "VELREVEL_"

    @JvmStatic
    fun logDebug(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun logDebug(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logDebug(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun logDebug(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logDebug(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logDebug(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logInfo(msg: String?) = AppLogger.printInfo(TAG, msg.toString())

    @JvmStatic
    fun logInfo(msg: String?, throwable: Throwable?) = AppLogger.printInfo(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logInfo(tag: Any, msg: String?) = AppLogger.printInfo(tag, msg.toString())

    @JvmStatic
    fun logInfo(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printInfo(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logInfo(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.printInfo(tag, msg.toString(), throwable)

    @JvmStatic
    fun logInfo(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.printInfo(tag, msg.toString(), throwable)

    /** The default-mask form of logInfo(msg, throwable) for Java callers; bit 2 leaves the throwable out. */
    @JvmStatic
    fun logInfo(msg: String?, throwable: Throwable?, mask: Int, marker: Any?) =
        AppLogger.printInfo(TAG, msg.toString(), if (mask and 2 != 0) null else throwable)

    @JvmStatic
    fun logError(msg: String?) = AppLogger.errorWithFile(TAG, msg.toString())

    @JvmStatic
    fun logError(msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logError(tag: Any, msg: String?) = AppLogger.errorWithFile(tag, msg.toString())

    @JvmStatic
    fun logError(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logError(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

    @JvmStatic
    fun logError(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

    @JvmStatic
    fun d(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun d(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun d(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun d(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun d(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun d(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logDebugWithDefaults(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun logDebugWithDefaults(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logDebugWithDefaults(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun logDebugWithDefaults(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logDebugWithDefaults(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logDebugWithDefaults(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logDebugDefault(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun logDebugDefault(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logDebugDefault(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun logDebugDefault(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logDebugDefault(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logDebugDefault(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun log(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun log(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun log(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun log(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun log(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun log(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logDebugTagged(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun logDebugTagged(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logDebugTagged(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun logDebugTagged(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logDebugTagged(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logDebugTagged(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logErrorWithDefaults(msg: String?) = AppLogger.errorWithFile(TAG, msg.toString())

    @JvmStatic
    fun logErrorWithDefaults(msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logErrorWithDefaults(tag: Any, msg: String?) = AppLogger.errorWithFile(tag, msg.toString())

    @JvmStatic
    fun logErrorWithDefaults(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logErrorWithDefaults(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

    @JvmStatic
    fun logErrorWithDefaults(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

    @JvmStatic
    fun w(msg: String?) = AppLogger.warnWithTrace(TAG, msg.toString())

    @JvmStatic
    fun w(msg: String?, throwable: Throwable?) = AppLogger.warnWithTrace(TAG, msg.toString(), throwable)

    @JvmStatic
    fun w(tag: Any, msg: String?) = AppLogger.warnWithTrace(tag, msg.toString())

    @JvmStatic
    fun w(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.warnWithTrace(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun w(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.warnWithTrace(tag, msg.toString(), throwable)

    @JvmStatic
    fun w(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.warnWithTrace(tag, msg.toString(), throwable)

    @JvmStatic
    fun logException(msg: String?) = AppLogger.errorWithFile(TAG, msg.toString())

    @JvmStatic
    fun logException(msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logException(tag: Any, msg: String?) = AppLogger.errorWithFile(tag, msg.toString())

    @JvmStatic
    fun logException(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logException(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

    @JvmStatic
    fun logException(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

}
