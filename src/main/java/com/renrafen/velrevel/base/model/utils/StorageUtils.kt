/*
 * Resolves the external storage root once and caches its path, then creates requested folders
 * under it. Each folder request also ensures a dot-named marker folder holding two marker files.
 * Those folders feed a timestamped error log file. Storage permission is checked per SDK level and
 * requested through a dialog-driven helper that reports granted or denied outcomes.
 */
package com.renrafen.velrevel.base.model.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import arch.talent.permissions.PermissionHelper
import galbetor.Arguments
import galbetor.DialogArguments
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object StorageUtils {

    /**
     * Cached absolute root path; an empty value means it has not been resolved yet, so the first
     * getStorageRoot call fills it.
     */
    private var storageRootPath = ""

    private fun getStorageRoot(): File {
        if (storageRootPath.isEmpty()) {
            val path = Environment.getExternalStorageDirectory().absolutePath
            storageRootPath = path
        }
        return File(storageRootPath)
    }

    /**
     * Runs the marker-folder setup on every call, and returns the requested folder even if mkdirs
     * did not create it, so callers must check exists().
     */
    private fun ensureFolder(folder: String): File {
        val root = getStorageRoot()

        val result = File(root, folder)
        if (!result.exists()) {
            result.mkdirs()
        }

        val velrevel = File(root, ".dont_delete_me_by_velrevel")
        if (!velrevel.exists()) {
            velrevel.mkdirs()
        }

        // Marker files inside the hidden folder: one keeps it out of media scans, the other warns against deleting it
        val noMedia = File(velrevel, ".nomedia")
        if (!noMedia.exists()) {
            FileUtils.createFile(noMedia)
        }

        val placeholder = File(velrevel, "dont_delete_anything_in_this_fold")
        if (!placeholder.exists()) {
            FileUtils.createFile(placeholder)
        }
        return result
    }

    /**
     * Only directories are handled: files and non-existent paths return at once. Children go
     * first, then the directory itself, and nothing is removed if listFiles returns null.
     */
    fun File.deleteRecursively() {
        if (!exists() || !isDirectory) {
            return
        }
        listFiles()?.let {
            for (file in it) {
                if (file.isFile) {
                    file.delete()
                    continue
                }
                if (file.isDirectory) {
                    file.deleteRecursively()
                }
            }
            delete()
        }
    }

    fun getErrorLogFile(): File {
        val path = "VelreVel/log"
        val folder = ensureFolder(path)
        if (!folder.exists()) {
            // An empty path signals that the log folder could not be made.
            return File("")
        }
        // The name has second resolution, so two calls within the same second resolve to the same
        // file, and the exists check keeps it from being recreated.
        val dt = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date(System.currentTimeMillis()))
        val f = File(folder, "error_$dt.log")
        if (!f.exists()) {
            f.createNewFile()
        }
        return f
    }

    fun hasStoragePermission(context: Context): Boolean {
        // On Android 11 and later only the all-files access permission is checked; below that,
        // both write and read must pass.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return PermissionHelper.checkPermissions(
                context,
                0,
                Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        } else {
            return PermissionHelper.checkPermissions(
                context,
                0,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
    }

    fun getDcimPath(): String {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
    }

    fun requestStoragePermission(
        context: Context,
        permissions: Array<String>,
        arguments: Arguments,
        granted: () -> Unit,
        denied: () -> Unit
    ) {
        // A finishing or destroyed activity cannot host the request, so fall back to the application context
        val ctx =
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) {
                    context.applicationContext
                } else {
                    context
                }
            } else {
                context
            }
        // This is the galbetor helper, not the arch.talent one used for checks.
        val request = galbetor.PermissionHelper.createRequests(ctx, permissions)
        request.setArguments(DialogArguments(arguments.title, arguments.positive, arguments.negative, arguments.description, arguments.extras, arguments.theme))
        request.request {
            setGrantedCallback { _, _, _ -> granted.invoke() }
            setResultCallback {
                // The denied callback fires only when a fresh check of the same permissions
                // reports them missing.
                if (!PermissionHelper.checkPermissions(ctx, 0, *permissions)) {
                    denied.invoke()
                }
            }
        }
    }
}
