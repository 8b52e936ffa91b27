package galbetor

/**
 * The app's debug log under the names its callers use; every method prints through AppLogger
 * (only in debuggable builds); error-level ones given a throwable also write the error log file.
 */
object DebugLogger {
    private const val TAG = "VELREVEL_"

    @JvmStatic
    fun logInfo(msg: String?) = AppLogger.printInfo(TAG, msg.toString())

    @JvmStatic
    fun logInfo(msg: String?, throwable: Throwable?) = AppLogger.printInfo(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logInfo(tag: Any, msg: String?) = AppLogger.printInfo(tag, msg.toString())

    @JvmStatic
    fun logInfo(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printInfo(tag, msg.toString(), throwable)

    @JvmStatic
    fun d(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun d(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun d(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun d(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logVerbose(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun logVerbose(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logVerbose(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun logVerbose(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun log(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun log(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun log(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun log(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logMessage(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun logMessage(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logMessage(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun logMessage(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

}
