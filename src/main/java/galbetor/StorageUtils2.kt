/*
 * Gathers storage helpers in one object. It resolves and caches the external storage root, creates
 * app folders next to a hidden marker folder, builds timestamped error log files, measures free
 * space and warns when space runs low, and checks or requests storage permissions. checkLowStorage
 * gets its figure from getAvailableStorageBytes, which picks a volume based on permission state.
 * requestStoragePermission builds a request whose callbacks go to runCallback and
 * handlePermissionResult.
 */
package galbetor

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import com.renrafen.velrevel.base.model.R
import app.arch.permissions.PermissionResult
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

object StorageUtils2 {

    /**
     * Holds the cached root path; getExternalRoot fills it on first use and reuses it afterwards.
     */
    private var mExternalStorageAndroidDataPath = ""


    private fun getExternalRoot(): File {
        if (mExternalStorageAndroidDataPath.isEmpty()) {
            mExternalStorageAndroidDataPath = Environment.getExternalStorageDirectory().absolutePath
        }
        return File(mExternalStorageAndroidDataPath)
    }

    fun getDcimDirectoryPath(): String {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
    }

    // Creates the folder under the external root, plus a hidden marker folder holding .nomedia and a warning file.
    private fun ensureFolder(path: String): File {
        val rootDir = getExternalRoot()
        val folder = File(rootDir, path)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        // The marker folder is created on every call, whichever path was requested, and so are its
        // two empty files.
        val ffolder = File(rootDir, ".dont_delete_me_by_velrevel")
        if (!ffolder.exists()) {
            ffolder.mkdirs()
        }
        val nomediaF = File(ffolder, ".nomedia")
        if (!nomediaF.exists()) {
            FileNameUtil.createFile(nomediaF)
        }
        val dontDeleteF = File(ffolder, "dont_delete_anything_in_this_fold")
        if (!dontDeleteF.exists()) {
            FileNameUtil.createFile(dontDeleteF)
        }
        return folder
    }

    fun deleteRecursively(file: File) {
        // Anything that is not an existing directory is ignored, and a single plain file is never
        // deleted here.
        if (!file.exists() || !file.isDirectory) {
            return
        }
        // If the listing fails, nothing inside is removed and the directory itself is kept.
        val files = file.listFiles() ?: return
        for (fin in files) {
            if (fin.isFile) {
                fin.delete()
            } else if (fin.isDirectory) {
                deleteRecursively(fin)
            }
        }
        file.delete()
    }

    fun getErrorLogFile(): File {
        val logDir = ensureFolder("VelreVel/log")
        // If the log folder still does not exist, an empty-path File comes back instead of a log
        // file.
        if (!logDir.exists()) {
            return File("")
        }
        // The name has one-second resolution, so two calls within the same second return the same
        // file.
        val timeStr = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date(System.currentTimeMillis()))
        val file = File(logDir, "error_$timeStr.log")
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    private fun getAvailableBytes(path: String): Long {
        try {
            val stat = StatFs(path)
            val blockSize: Long = stat.blockSizeLong
            val availableBlocks: Long = stat.availableBlocksLong
            // For example, 1000 free blocks of 4096 bytes give 4,096,000 bytes.
            return availableBlocks * blockSize
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure counts as zero free bytes, which checkLowStorage will report as low.
            return 0L
        }
    }

    private fun getAvailableStorageBytes(): Long {
        val app = AppContext.getInstance().getContext()
        // With permission, free space is measured on the external root; without it, on the
        // internal data directory.
        if (hasStoragePermission(app)) {
            return getExternalRoot().let { getAvailableBytes(it.path) }
        }
        return getAvailableBytes(Environment.getDataDirectory().path)
    }

    fun hasStoragePermission(context: Context): Boolean {
        // On API 30 and later only MANAGE_EXTERNAL_STORAGE is checked; older versions need both
        // read and write.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            PermissionUtils.hasAllPermissions(context, 0, "android.permission.MANAGE_EXTERNAL_STORAGE")
        } else {
            PermissionUtils.hasAllPermissions(context, 0, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
        }
    }

    fun checkLowStorage(showToast: Boolean): Boolean {
        // The threshold is 10,240 bytes, so 8,192 available bytes count as low and 20,000 do not.
        val lowSpace = getAvailableStorageBytes() < 1024 * 10
        if (lowSpace && showToast) {
            UiUtilsKt.showToast(R.string.app_warning_not_enough_space)
        }
        // The analytics event is logged whenever space is low, even when no toast is shown.
        if (lowSpace) {
            AdAnalytics.logAlmostFullDisk()
        }
        return lowSpace
    }

    fun requestStoragePermission(context: Context, permissions: Array<String>, arguments: Arguments, granted: Invokable, denied: Invokable) {
        var ctx = context
        if (ctx is Activity) {
            val activity = ctx
            // A finishing or destroyed Activity is swapped for its application context before the
            // request is built.
            if (activity.isFinishing || activity.isDestroyed) {
                ctx = activity.applicationContext
            }
        }
        PermissionHelper.createRequests(ctx, permissions)
            .setArguments(DialogArguments(arguments.title, arguments.positive, arguments.negative, arguments.description, arguments.extras, arguments.theme))
            .configureAndRequest { request ->
                requestPermissions(granted, ctx, permissions, denied, request)
            }
    }

    private fun requestPermissions(granted: Invokable, context: Context, permissions: Array<String>, denied: Invokable, request: PermissionBuilder) {
        request.setGrantedCallback { i, list, z ->
            runCallback(granted, i, list, z)
        }
        // Separate from the granted callback, this one checks the permissions again and fires
        // denied if any is still missing.
        request.setResultCallback { result ->
            handlePermissionResult(context, permissions, denied, result)
        }
    }

    private fun runCallback(granted: Invokable, i: Int, list: List<String?>, z: Boolean) {
        // The request index, permission list and flag are ignored; only the granted callback runs.
        granted.invoke()
    }

    private fun handlePermissionResult(context: Context, permissions: Array<String>, denied: Invokable, result: PermissionResult) {
        // The code checks the current permission state rather than reading the contents of result.
        val allGranted = PermissionUtils.hasAllPermissions(context, 0, *permissions)
        if (!allGranted) {
            denied.invoke()
        }
    }
}
