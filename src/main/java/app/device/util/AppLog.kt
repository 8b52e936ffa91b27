package app.device.util

import galbetor.AppLogger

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

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun d(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun d(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.printDebug(tag, msg.toString(), throwable)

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
    fun i2(msg: String?) = AppLogger.printInfo(TAG, msg.toString())

    @JvmStatic
    fun i2(msg: String?, throwable: Throwable?) = AppLogger.printInfo(TAG, msg.toString(), throwable)

    @JvmStatic
    fun i2(tag: Any, msg: String?) = AppLogger.printInfo(tag, msg.toString())

    @JvmStatic
    fun i2(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printInfo(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun i2(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.printInfo(tag, msg.toString(), throwable)

    @JvmStatic
    fun i2(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.printInfo(tag, msg.toString(), throwable)

    @JvmStatic
    fun info(msg: String?) = AppLogger.printInfo(TAG, msg.toString())

    @JvmStatic
    fun info(msg: String?, throwable: Throwable?) = AppLogger.printInfo(TAG, msg.toString(), throwable)

    @JvmStatic
    fun info(tag: Any, msg: String?) = AppLogger.printInfo(tag, msg.toString())

    @JvmStatic
    fun info(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printInfo(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun info(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.printInfo(tag, msg.toString(), throwable)

    @JvmStatic
    fun info(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.printInfo(tag, msg.toString(), throwable)

    @JvmStatic
    fun logOptionalTag(msg: String?) = AppLogger.printDebug(TAG, msg.toString())

    @JvmStatic
    fun logOptionalTag(msg: String?, throwable: Throwable?) = AppLogger.printDebug(TAG, msg.toString(), throwable)

    @JvmStatic
    fun logOptionalTag(tag: Any, msg: String?) = AppLogger.printDebug(tag, msg.toString())

    @JvmStatic
    fun logOptionalTag(tag: Any, msg: String?, throwable: Throwable?) = AppLogger.printDebug(tag, msg.toString(), throwable)

    /** The forms of Java callers that pass Kotlin's default-argument mask. */
    @JvmStatic
    fun logOptionalTag(tag: Any, msg: String?, throwable: Throwable?, mask: Int) = AppLogger.printDebug(tag, msg.toString(), throwable)

    @JvmStatic
    fun logOptionalTag(tag: Any, msg: String?, throwable: Throwable?, mask: Int, marker: Any?) = AppLogger.printDebug(tag, msg.toString(), throwable)

}
