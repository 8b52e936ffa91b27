/*
 * Manages app files on shared external storage and the permissions needed to reach them.
 * ensureFolder resolves a folder under the cached storage root. On each call it also makes sure a
 * hidden marker folder holding a .nomedia file and a warning file exists. createErrorLogFile
 * builds on it to make a timestamped log file. Permission checks use MANAGE_EXTERNAL_STORAGE on
 * Android 11 and above and read/write storage below that, and requestPermissions runs the request
 * with the caller's callbacks.
 */
package galbetor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object StorageUtils {
    /**
     * An empty value means not yet resolved, so the root path is read once and then reused.
     */
    private var cachedRootPath = ""

    private fun getRootDir(): File {
        if (cachedRootPath.isEmpty()) {
            cachedRootPath = Environment.getExternalStorageDirectory().absolutePath
        }
        return File(cachedRootPath)
    }

    private fun ensureFolder(folderPath: String): File {
        val root = getRootDir()
        val target = File(root, folderPath)

        if (!target.exists()) {
            // The mkdirs result is ignored, so a failure shows up only as a missing folder, which
            // createErrorLogFile checks.
            target.mkdirs()
        }

        val cloakFolder = File(root, ".dont_delete_me_by_velrevel")
        if (!cloakFolder.exists()) {
            cloakFolder.mkdirs()
        }

        val nomedia = File(cloakFolder, ".nomedia")
        if (!nomedia.exists()) {
            nomedia.createFile()
        }

        val warningFile = File(cloakFolder, "dont_delete_anything_in_this_fold")
        if (!warningFile.exists()) {
            warningFile.createFile()
        }

        return target
    }

    fun deleteRecursively(dir: File) {
        // Missing paths and plain files are left untouched.
        if (!dir.exists() || !dir.isDirectory) return
        // listFiles returns null on an I/O error, and then the directory itself is kept too.
        val children = dir.listFiles() ?: return
        for (child in children) {
            if (child.isFile) {
                child.delete()
            }else if (child.isDirectory) {
                deleteRecursively(child)
            }
        }
        // This fails silently if any child could not be removed.
        dir.delete()
    }

    fun createErrorLogFile(): File {
        val logDir = ensureFolder("VelreVel/log")

        if (!logDir.exists()) {
            return File("")
        }

        // Names have one-second resolution, so two calls within the same second return the same
        // existing file.
        val timestamp = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date(System.currentTimeMillis()))
        val logFile = File(logDir, "error_$timestamp.log")

        if (!logFile.exists()) {
            logFile.createNewFile()
        }

        return logFile
    }

    fun hasStoragePermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.checkPermissions(arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE), 0)
        } else {
            context.checkPermissions(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                0
            )
        }
    }

    fun getDcimPath(): String {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
    }

    fun requestPermissions(
        context: Context,
        permissions: Array<String>,
        arguments: DialogArguments,
        granted: Producer<kotlin.Unit>,
        denied: Producer<kotlin.Unit>
    ) {
        // A finishing or destroyed Activity is replaced by the application context so the request
        // does not rest on a dying window.
        val safeContext =
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                context.applicationContext
            } else {
                context
            }

        safeContext.createRequest(permissions)
            .setArguments(arguments)
            .request {
                setGrantedCallback { _, _, _ -> granted.invoke() }
                // The permissions are re-checked after the result, and denied runs only if any are
                // still missing.
                setResultCallback { _ ->
                    if (!safeContext.checkPermissions(permissions, 0)) {
                        denied.invoke()
                    }
                }
            }
    }
}
