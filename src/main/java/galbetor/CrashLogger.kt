package galbetor

/**
 * Debug and error lines of the download, transfer and ad code. Lines go through AppLogger, so
 * they print only in debuggable builds; errors with a throwable also write the error log file.
 */
object CrashLogger {

    @JvmStatic
    fun debug(msg: String) = AppLogger.printDebug(message = msg)

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String?, msg: String, tr: Throwable? = null) =
        AppLogger.printDebug(tag ?: "VELREVEL_", msg, tr)

    @JvmStatic
    fun d(tag: String?, msg: String) = debug(tag, msg)

    /** The debug line with the caller's stack trace. */
    @JvmStatic
    fun debugWithTrace(tag: String?, msg: String) = debug(tag, msg, Throwable(msg))

    @JvmStatic
    fun errorWithThrowable(tag: String?, msg: String, tr: Throwable?) =
        AppLogger.errorWithFile(tag ?: "VELREVEL_", msg, tr)
}
