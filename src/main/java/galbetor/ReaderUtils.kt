/*
 * Reader helpers that copy all chars to a Writer, read the whole text, or walk the lines once.
 */
package galbetor

import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

public fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    // read returns -1 at end of stream, which ends the loop; a read of 0 chars just loops again.
    var chars = read(buffer)
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

public fun Reader.forEachLine(action: (String) -> Unit): Unit {
    (this as? BufferedReader ?: BufferedReader(this)).use { reader -> reader.lineSequence().forEach(action) }
}

/**
 * constrainOnce makes a second iteration throw IllegalStateException.
 */
public fun BufferedReader.lineSequence(): Sequence<String> = ReaderLineSequence(this).constrainOnce()

public fun Reader.readText(): String {
    val buffer = StringWriter()
    copyTo(buffer)
    return buffer.toString()
}
