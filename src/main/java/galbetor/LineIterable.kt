/*
 * Exposes a BufferedReader as a lazy Sequence of lines, reading one line ahead only when hasNext
 * is asked.
 */
package galbetor

import java.io.BufferedReader

class LineIterable(private val reader: BufferedReader) : Sequence<String> {

    /**
     * Every iterator shares the one reader, so iterating again continues where the last one
     * stopped instead of restarting.
     */
    override fun iterator(): Iterator<String> {
        return object : Iterator<String> {
            private var nextLine: String? = null
            private var endReached = false

            /**
             * endReached stops further readLine calls once null has been seen, so repeated hasNext
             * calls after the end stay false.
             */
            override fun hasNext(): Boolean {
                if (nextLine == null && !endReached) {
                    nextLine = reader.readLine()
                    if (nextLine == null) {
                        endReached = true
                    }
                }
                return nextLine != null
            }

            override fun next(): String {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                val line = nextLine
                nextLine = null
                return line!!
            }
        }
    }
}
