/*
 * Throwable extensions: suppress a different exception, or render a stack trace as text.
 */
package galbetor

import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.suppressIfDifferent(exception: Throwable) {
   // Java's addSuppressed rejects self-suppression with IllegalArgumentException, so the identity
   // check is needed.
   if (this !== exception) {
      addSuppressed(exception)
   }
}

fun Throwable.stackTraceToString(): String {
   val outString = StringWriter()
   val outPrint = PrintWriter(outString)
   printStackTrace(outPrint)
   outPrint.flush()
   return outString.toString()
}
