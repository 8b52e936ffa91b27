/*
 * Keeps process-wide, thread-safe string lookups for file dates and durations keyed by absolute
 * path, and for strings keyed by package name, so callers can reuse stored values; every getter
 * returns null when nothing is stored.
 */
package com.calculator.velrevel.soldemex.gallery.adapter

import java.io.File
import java.util.concurrent.ConcurrentHashMap

object FileMetaCache {

    private val dateCache = ConcurrentHashMap<String, String>()

    private val durationCache = ConcurrentHashMap<String, String>()

    private val packageCache = ConcurrentHashMap<String, String>()

    fun getPackage(packageName: String?): String? {
        packageName ?: return null
        // An empty name returns null without a map lookup.
        if (packageName.isNullOrEmpty()) return null
        return packageCache[packageName]
    }

    fun getDate(file: File?): String? {
        file ?: return null
        // Keying by absolute path lets relative and absolute File objects for one location share
        // an entry.
        return dateCache[file.absolutePath]
    }

    fun getDuration(file: File?): String? {
        file ?: return null
        return durationCache[file.absolutePath]
    }

    fun putDate(file: File?, date: String) {
        file ?: return
        dateCache[file.absolutePath] = date
    }

    fun putPackage(packageName: String?, pkg: String) {
        packageName ?: return
        packageCache[packageName] = pkg
    }

    fun putDuration(file: File?, duration: String) {
        file ?: return
        durationCache[file.absolutePath] = duration
    }

    /**
     * Empties all three maps together.
     */
    fun clear() {
        dateCache.clear()
        durationCache.clear()
        packageCache.clear()
    }
}
