/*
 * Exposes a file on disk as a response body. Its source is opened lazily from the stored path and
 * buffered, and closing releases the source and deletes the file. Calls to source2 and close are
 * synchronized, and source2 after close throws IllegalStateException.
 */
package galbetor

import java.io.File

import okio.BufferedSource
import okio.FileSystem
import okio.Path
import okio.buffer

class DiskCache(
    private var source: BufferedSource?,
    private val directory: File,
    private val listener: ResponseBody2.MediaType?
) : ResponseBody2(null) {

    private var path: Path? = null
    private var closed = false

    init {
        // Construction fails with IllegalArgumentException when the directory is missing or is a
        // regular file.
        if (!directory.isDirectory) {
            throw IllegalArgumentException("cacheDirectory must be a directory.")
        }
    }

    private fun checkNotClosed() {
        if (closed) throw IllegalStateException("closed")
    }

    open fun fileSystem(): FileSystem {
        return FileSystem.SYSTEM
    }

    override fun contentType(): ResponseBody2.MediaType? {
        return listener
    }

    @Synchronized
    override fun source2(): BufferedSource {
        checkNotClosed()

        if (source == null) {
            val fs = fileSystem()
            val s = fs.source(path!!)
            source = s.buffer()
        }
        return source!!
    }

    @Synchronized
    override fun close() {
        closed = true
        source?.closeQuietly()
        path?.let { fileSystem().delete(it) }
    }
}
