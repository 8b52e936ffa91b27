package galbetor

/**
 * The app's debug log under the names its callers use; every method prints through AppLogger
 * (only in debuggable builds); error-level ones given a throwable also write the error log file.
 */
object VelrevelLog {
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
    fun debugMessage(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun debugMessage(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun debugMessage(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun debugMessage(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun e(msg: String?) = AppLogger.errorWithFile(TAG, msg.toString())

    @JvmStatic
    fun e(msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(TAG, msg.toString(), throwable)

    @JvmStatic
    fun e(tag: Any, msg: String?) = AppLogger.errorWithFile(tag, msg.toString())

    @JvmStatic
    fun e(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.errorWithFile(tag, msg.toString(), throwable)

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
    fun warnMessage(msg: String?) = AppLogger.warnWithTrace(TAG, msg.toString())

    @JvmStatic
    fun warnMessage(msg: String?, throwable: Throwable?) = AppLogger.warnWithTrace(TAG, msg.toString(), throwable)

    @JvmStatic
    fun warnMessage(tag: Any, msg: String?) = AppLogger.warnWithTrace(tag, msg.toString())

    @JvmStatic
    fun warnMessage(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.warnWithTrace(tag, msg.toString(), throwable)

    @JvmStatic
    fun warnWithTrace(msg: String?) = AppLogger.warnWithTrace(TAG, msg.toString())

    @JvmStatic
    fun warnWithTrace(msg: String?, throwable: Throwable?) = AppLogger.warnWithTrace(TAG, msg.toString(), throwable)

    @JvmStatic
    fun warnWithTrace(tag: Any, msg: String?) = AppLogger.warnWithTrace(tag, msg.toString())

    @JvmStatic
    fun warnWithTrace(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.warnWithTrace(tag, msg.toString(), throwable)

    @JvmStatic
    fun printInfo(msg: String?) = AppLogger.printInfo(TAG, msg.toString())

    @JvmStatic
    fun printInfo(msg: String?, throwable: Throwable?) = AppLogger.printInfo(TAG, msg.toString(), throwable)

    @JvmStatic
    fun printInfo(tag: Any, msg: String?) = AppLogger.printInfo(tag, msg.toString())

    @JvmStatic
    fun printInfo(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printInfo(tag, msg.toString(), throwable)

}
