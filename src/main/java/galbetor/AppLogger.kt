package galbetor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import android.util.Log

object AppLogger {
    /** Writes error log files off the calling thread; lives as long as the process. */
    private val fileScope = CoroutineScope(SupervisorJob())

    /**
     * Read once when the object is created; every method that prints checks this flag first.
     */
    private val isLoggable = isDebuggable()
    private fun wrapMessage(message: String): String = "[ $message ]"
    /**
     * A tag of exactly "VELREVEL_" is kept as is. Any other string becomes "VELREVEL_-<string>". A
     * non-string uses its class's simple name, so an instance of Foo gives "VELREVEL_-Foo".
     */
    private fun tagName(tag: Any): String {
        return if (tag is String) {
            if (tag == "VELREVEL_") {
                tag
            } else {
                "VELREVEL_-$tag"
            }
        } else {
            "VELREVEL_-" + tag.javaClass.simpleName
        }
    }

    @JvmStatic
    fun debug(tag: Any, message: String) {
        AppLogger.printDebug(tag, message)
    }

    /**
     * The form of Java callers that pass Kotlin's default-argument mask: bit 1 leaves the tag at
     * its default, bit 4 the throwable.
     */
    @JvmStatic
    fun debug(tag: Any?, message: String, tr: Throwable?, mask: Int, marker: Any?) {
        AppLogger.printDebug(if (mask and 1 != 0 || tag == null) "VELREVEL_" else tag, message, if (mask and 4 != 0) null else tr)
    }

    @JvmStatic
    fun debugFull(tag: Any = "VELREVEL_", msg: String?) {
        AppLogger.printDebug(tag, msg.toString())
    }

    @JvmStatic
    fun printDebug(tag: Any = "VELREVEL_", message: String, tr: Throwable? = null) {
        if (isLoggable) {
            Log.println(Log.DEBUG, tagName(tag), "------------------------ [ VELREVEL LOG ] ------------------------")

            // With no throwable this is an empty string, so the line ends with " \n ".
            val stacktrace = Log.getStackTraceString(tr)
            Log.println(Log.DEBUG, tagName(tag), wrapMessage(message) + " \n " + stacktrace)
        }
    }

    @JvmStatic
    fun d(tag: Any, message: String) {
        AppLogger.printDebug(tag, message)
    }

    @JvmStatic
    fun debugMessage(message: String) {
        AppLogger.printDebug(message = message)
    }

    @JvmStatic
    fun errorWithFile(tag: Any = "VELREVEL_", message: String, tr: Throwable? = null) {
        if (isLoggable) {
            Log.e(tagName(tag), "------------------------ [ VELREVEL LOG ] ------------------------")
            Log.e(tagName(tag), wrapMessage(message), tr)
            // A file is written only when a throwable is given. error() never passes one, so it
            // never writes a file.
            tr?.let {
                fileScope.launch(Dispatchers.IO) {
                    val errorLogFile = StoragePaths.createErrorLogFile()
                    // No file is written if createErrorLogFile() returns null.
                    errorLogFile?.let {
                        val stacktrace = Log.getStackTraceString(tr)
                        FileTypeDetector.writeText(it, stacktrace)
                    }
                }
            }
        }
    }

    @JvmStatic
    fun error(tag: Any, message: String) {
        AppLogger.errorWithFile(tag, message)
    }

    /**
     * The error form of Java callers that pass Kotlin's default-argument mask: bit 1 leaves the
     * tag at its default, bit 4 the throwable.
     */
    @JvmStatic
    fun error(tag: Any?, message: String, tr: Throwable?, mask: Int, marker: Any?) {
        AppLogger.errorWithFile(if (mask and 1 != 0 || tag == null) "VELREVEL_" else tag, message, if (mask and 4 != 0) null else tr)
    }


    @JvmStatic
    fun info(tag: Any, message: String) {
        AppLogger.printInfo(tag, message)
    }

    @JvmStatic
    fun printInfo(tag: Any = "VELREVEL_", message: String, tr: Throwable? = null) {
        if (isLoggable) {
            Log.println(Log.INFO, tagName(tag), "------------------------ [ VELREVEL LOG ] ------------------------")
            val stacktrace = Log.getStackTraceString(tr)
            Log.println(Log.INFO, tagName(tag), wrapMessage(message) + " \n " + stacktrace)
        }
    }

    @JvmStatic
    fun warnWithTrace(tag: Any = "VELREVEL_", message: String, tr: Throwable? = null) {
        if (isLoggable) {
            Log.w(tagName(tag), "------------------------ [ VELREVEL LOG ] ------------------------")
            Log.w(tagName(tag), wrapMessage(message), tr)
        }
    }

    @JvmStatic
    fun warn(tag: Any, message: String) {
        AppLogger.warnWithTrace(tag, message)
    }

    @JvmStatic
    fun warnMessage(message: String) {
        AppLogger.warnWithTrace(message = message)
    }
}
