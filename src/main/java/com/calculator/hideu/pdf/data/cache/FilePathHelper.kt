package com.calculator.hideu.pdf.data.cache

import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Remembers the text extracted from a document, keyed by its path, so a list rebinding the same
 * file does not read it again. An entry is dropped when the file changes (length or time).
 */
object FilePathHelper {

    private class Entry(val length: Long, val modified: Long, val content: String)

    private val cache = ConcurrentHashMap<String, Entry>()

    fun getCachedContent(file: File): String? {
        val entry = cache[file.absolutePath] ?: return null
        if (entry.length != file.length() || entry.modified != file.lastModified()) {
            cache.remove(file.absolutePath)
            return null
        }
        return entry.content
    }

    fun saveContent(file: File, content: String?) {
        if (content.isNullOrEmpty()) return
        cache[file.absolutePath] = Entry(file.length(), file.lastModified(), content)
    }
}
