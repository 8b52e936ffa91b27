/*
 * Keeps three process-wide, thread-safe string maps: package names keyed by URI string, and dates
 * and durations keyed by a file's absolute path; getters return null when nothing is stored, and
 * clearCaches empties all three.
 */
package com.calculator.velrevel.soldemex.gallery.adapter

import java.io.File
import java.util.concurrent.ConcurrentHashMap

object FileInfoCache {

  private val packageCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()
  private val dateCache:    ConcurrentHashMap<String, String> = ConcurrentHashMap()
  private val durationCache: ConcurrentHashMap<String, String> = ConcurrentHashMap()

  fun clearCaches() {
    packageCache.clear()
    dateCache.clear()
    durationCache.clear()
  }

  fun getPackageName(uri: String?): String? {
    // A null or empty URI counts as a miss without touching the map.
    if (uri.isNullOrEmpty()) return null
    return packageCache[uri]
  }

  fun setPackageName(uri: String?, packageName: String) {
    // A null URI is ignored and nothing is stored.
    if (uri != null) {
      packageCache[uri] = packageName
    }
  }

  fun getDuration(file: File?): String? {
      if (file == null) {
          return null
      }
      // Keyed by absolute path, so a relative and an absolute File for the same location share one
      // entry.
      return durationCache[file.absolutePath]
  }

  fun getDate(file: File?): String? {
      if (file == null) {
          return null
      }
      return dateCache[file.absolutePath]
  }

  fun setDate(file: File?, date: String) {
      if (file != null) {
          dateCache[file.absolutePath] = date
      }
  }

  fun setDuration(file: File?, duration: String) {
      if (file != null) {
          durationCache[file.absolutePath] = duration
      }
  }
}
