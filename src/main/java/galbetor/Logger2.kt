/*
 * Wraps android.util.Log for the app, with every output gated by one debuggable flag read when the
 * object is first initialised. tagName gives tags a common prefix, and wrapMessage puts each
 * message in brackets. errorWithFile logs at error level and, on Dispatchers.IO, writes any
 * throwable's stack trace to an error log file; its SupervisorJob scope keeps one failed write
 * from cancelling the others. warnWithTrace and printPlain write output directly, while debug,
 * debugFull and trace only delegate.
 */
package galbetor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import android.util.Log

object Logger2 {
    /** Writes error log files off the calling thread; lives as long as the process. */
    private val fileScope = CoroutineScope(SupervisorJob())

    /**
     * Read once, so a later change in debuggability has no effect on this object.
     */
    private val loggable: Boolean = isDebuggable()

    private fun tagName(tag: Any): String {
        return if (tag is String) {
            // A tag of exactly "APP_VELREVEL_LOG_BASE" is kept as is. Other strings and class simple
            // names get the "APP_VELREVEL_LOG_BASE-" prefix.
            if (tag == "APP_VELREVEL_LOG_BASE") {
                tag
            } else {
                "APP_VELREVEL_LOG_BASE-$tag"
            }
        } else {
            "APP_VELREVEL_LOG_BASE-" + tag.javaClass.simpleName
        }
    }

    private fun wrapMessage(message: String): String {
        return "[ $message ]"
    }

    @JvmStatic
    fun logTrace(tag: Any = "APP_VELREVEL_LOG_BASE", message: String, thr: Throwable? = null) {
        if (loggable) {
            // Only the tag and message are built here; nothing is printed.
            tagName(tag)
            tagName(tag)
            wrapMessage(message)
        }
    }

    @JvmStatic
    fun debug(tag: Any, message: String) {
        Logger2.printDebug(tag, message)
    }

    @JvmStatic
    fun debugFull(tag: Any, message: String?) {
        // A null message becomes the text "null" through Kotlin's nullable toString.
        printDebug(tag, message.toString())
    }

    @JvmStatic
    fun printDebug(tag: Any = "APP_VELREVEL_LOG_BASE", message: String, tr: Throwable? = null) {
        if (loggable) {
            // Only the tag and message are built here; nothing is printed.
            tagName(tag)
            tagName(tag)
            wrapMessage(message)
        }
    }

    @JvmStatic
    fun errorWithFile(tag: Any = "APP_VELREVEL_LOG_BASE", message: String, tr: Throwable? = null) {
        if (loggable) {
            // Two entries are written: the separator line first, then the bracketed message with
            // the throwable's trace attached.
            Log.e(tagName(tag), "------------------------ [ VELREVEL LOG ] ------------------------")
            Log.e(tagName(tag), wrapMessage(message), tr)
            // The coroutine starts whenever logging is on, but the file is touched only when tr is
            // non-null. The write runs after this call returns, so it can land after later log
            // lines.
            fileScope.launch(Dispatchers.IO) {
                if (tr != null) {
                    val errorLogFile = StorageUtils2.getErrorLogFile()
                    val stacktrace = Log.getStackTraceString(tr)
                    FileNameUtil.append(errorLogFile, stacktrace)
                }
            }
        }
    }

    @JvmStatic
    fun trace(tag: Any, message: String) {
        logTrace(tag, message)
    }

    @JvmStatic
    fun printPlain(message: String, tag: Any = "APP_VELREVEL_LOG_BASE") {
        if (loggable) {
            // The tag goes in through toString without tagName's prefix, and the output goes to
            // standard out rather than Log. Tag "X" and message "hi" print "X hi".
            val msg = tag.toString() + " " + message
            println(msg)
        }
    }

    @JvmStatic
    fun warnWithTrace(tag: Any = "APP_VELREVEL_LOG_BASE", message: String, tr: Throwable? = null) {
        if (loggable) {
            Log.w(tagName(tag), "------------------------ [ VELREVEL LOG ] ------------------------")
            // With a null tr, only the bracketed message is written at warn level.
            Log.w(tagName(tag), wrapMessage(message), tr)
        }
    }

    @JvmStatic
    fun warn(tag: Any, message: String) {
        Logger2.warnWithTrace(tag, message)
    }
}
