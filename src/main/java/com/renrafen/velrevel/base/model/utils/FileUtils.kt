/*
 * File helpers that split a name at its first dot, create or overwrite files while reporting any
 * failure as false, and pick which storage permissions to request for the running Android version.
 */
package com.renrafen.velrevel.base.model.utils

import android.Manifest
import android.os.Build
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

object FileUtils {

    /**
     * A false result covers two cases: the file already existed, or creation threw an exception.
     */
    fun createFile(file: File): Boolean {
        return try {
            file.createNewFile()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Splits at the first dot, so "archive.tar.gz" gives "tar.gz" and ".hidden" gives "hidden". A
     * name without a dot gives an empty string.
     */
    fun getExtension(fileName: String): String {
        val index = fileName.indexOf(".")
        return if (index == -1) {
            ""
        } else {
            fileName.substring(index + 1, fileName.length)
        }
    }

    /**
     * Uses the same first dot as getExtension, so "archive.tar.gz" gives "archive" and ".hidden"
     * gives an empty name.
     */
    fun getFileNameWithoutExtension(fileName: String): String {
        val index = fileName.indexOf(".")
        return if (index == -1) {
            fileName
        } else {
            fileName.substring(0, index)
        }
    }

    fun getStoragePermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        } else {
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        }
    }

    /**
     * Only writes to a file that already exists. FileWriter truncates it, so the old content is
     * replaced, not appended. A failure while closing is only logged and does not change a true
     * result.
     */
    fun writeText(file: File, content: String): Boolean {
        return if (file.exists()) {
            var writer: BufferedWriter? = null
            try {
                writer = BufferedWriter(FileWriter(file))
                writer.write(content)
                writer.flush()
                true
            } catch (e: IOException) {
                e.printStackTrace()
                false
            } finally {
                try {
                    writer?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else false
    }

}
