package galbetor

/**
 * The app's debug log under the names its callers use; every method prints through AppLogger
 * (only in debuggable builds); error-level ones given a throwable also write the error log file.
 */
object AppLog {
    private const val TAG = "VELREVEL_"

    @JvmStatic
    fun d(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun d(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun d(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun d(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun debug(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun debug(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun debug(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun debug(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun debugFull(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun debugFull(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun debugFull(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun debugFull(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun printDebug(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun printDebug(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun printDebug(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun printDebug(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logDebug(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun logDebug(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logDebug(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun logDebug(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logDebugTagged(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun logDebugTagged(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logDebugTagged(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun logDebugTagged(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logTrace(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun logTrace(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logTrace(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun logTrace(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun log(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun log(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun log(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun log(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logWithTag(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun logWithTag(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logWithTag(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun logWithTag(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun errorFull(msg: String?) = AppLogger.errorWithFile(TAG, msg.toString())

    @JvmStatic
    fun errorFull(msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(TAG, msg.toString(), throwable)

    @JvmStatic
    fun errorFull(tag: Any, msg: String?) = AppLogger.errorWithFile(tag, msg.toString())

    @JvmStatic
    fun errorFull(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

    @JvmStatic
    fun errorWithFile(msg: String?) = AppLogger.errorWithFile(TAG, msg.toString())

    @JvmStatic
    fun errorWithFile(msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(TAG, msg.toString(), throwable)

    @JvmStatic
    fun errorWithFile(tag: Any, msg: String?) = AppLogger.errorWithFile(tag, msg.toString())

    @JvmStatic
    fun errorWithFile(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

    @JvmStatic
    fun logError(msg: String?) = AppLogger.errorWithFile(TAG, msg.toString())

    @JvmStatic
    fun logError(msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logError(tag: Any, msg: String?) = AppLogger.errorWithFile(tag, msg.toString())

    @JvmStatic
    fun logError(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

    @JvmStatic
    fun warn(msg: String?) = AppLogger.warnWithTrace(TAG, msg.toString())

    @JvmStatic
    fun warn(msg: String?, throwable: Throwable?) = AppLogger.warnWithTrace(TAG, msg.toString(), throwable)

    @JvmStatic
    fun warn(tag: Any, msg: String?) = AppLogger.warnWithTrace(tag, msg.toString())

    @JvmStatic
    fun warn(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.warnWithTrace(tag, msg.toString(), throwable)

    @JvmStatic
    fun warnWithTrace(msg: String?) = AppLogger.warnWithTrace(TAG, msg.toString())

    @JvmStatic
    fun warnWithTrace(msg: String?, throwable: Throwable?) = AppLogger.warnWithTrace(TAG, msg.toString(), throwable)

    @JvmStatic
    fun warnWithTrace(tag: Any, msg: String?) = AppLogger.warnWithTrace(tag, msg.toString())

    @JvmStatic
    fun warnWithTrace(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.warnWithTrace(tag, msg.toString(), throwable)

}
