/*
 * Resolves and creates the app's folders under the external storage root, reports storage size and
 * free space, and requests storage access. The root path is looked up once and cached in rootPath,
 * and most directory getters go through prepareDir. prepareDir creates the requested folder and
 * also puts a .nomedia file and a delete-warning file in the hidden base folder. The size queries
 * measure the external root when storage permission is held, and the internal data partition
 * otherwise. requestStoragePermission passes callbacks through PermissionHelper, and the result
 * handler checks the permission again before it reports denial.
 */
package galbetor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import androidx.core.content.ContextCompat
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import app.arch.permissions.PermissionResult

@Suppress("unused", "RedundantSuspendModifier")
object LogStorage {
    /**
     * An empty string means the root has not been looked up yet. The first getStorageRoot call
     * fills it, and nothing clears it after that.
     */
    private var rootPath = ""

    /**
     * Creates the db folder and the base marker files on every call. An empty dbName returns the
     * folder itself, and any other name is appended as a child path.
     */
    fun getDbDir(dbName: String = ""): String {
        val dbDir = prepareDir(".dont_delete_me_by_velrevel/db")
        return if (dbName.isEmpty()) dbDir.absolutePath else "${dbDir.absolutePath}/$dbName"
    }

    /**
     * Builds the same db path as getDbDir but only as a string, so nothing is created on disk.
     */
    fun getRootDbPath(dbName: String = ""): String {
        return if (dbName.isEmpty()) {
            getStorageRoot().absolutePath + "/.dont_delete_me_by_velrevel/db"
        } else {
            getStorageRoot().absolutePath + "/.dont_delete_me_by_velrevel/db/" + dbName
        }
    }

    /**
     * Same folder as getHiddenFilesDir, but this one neither creates it nor adds its .nomedia
     * file.
     */
    fun getFilesVelrevelPath(): String {
        return getStorageRoot().absolutePath + "/.dont_delete_me_by_velrevel/files/h/i/d/e/u/0"
    }

    /**
     * Returns null when storage permission is missing or the log folder could not be created. The
     * file name has one-second precision, so two calls in the same second return the same existing
     * file.
     */
    fun createErrorLogFile(): File? {
        if (hasStoragePermission(VelreVelApplication.appContext)) {
            val logDir = prepareDir("VelreVel/log")
            if (!logDir.exists()) {
                return null
            }
            val fileName =
                SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(Date(System.currentTimeMillis()))
            val errorLogFile = File(logDir, "error_$fileName" + ".log")
            if (!errorLogFile.exists()) {
                errorLogFile.createNewFile()
            }
            return errorLogFile
        }
        return null

    }

    /**
     * After the first call this keeps returning the cached path.
     */
    fun getStorageRoot(): File {
        if (this.rootPath.isEmpty()) {
            this.rootPath = Environment.getExternalStorageDirectory().absolutePath
        }
        return File(this.rootPath)
    }

    /**
     * Adds a .nomedia file in this leaf folder too, on top of the one prepareDir puts in the base
     * folder.
     */
    fun getHiddenFilesDir(): String {
        val hiddenFileDir = prepareDir(".dont_delete_me_by_velrevel/files/h/i/d/e/u/0")
        val nomediaFile = File(hiddenFileDir, ".nomedia")
        if (!nomediaFile.exists()) {
            AppUtils2.createFile(nomediaFile)
        }
        return hiddenFileDir.absolutePath
    }

    fun getBrowserImagesDir(): String {
        val dir = prepareDir(".dont_delete_me_by_velrevel/browser/images")
        return dir.absolutePath
    }

    fun getVelrevelFilesDir(): String {
        return prepareDir("VelreVel/Files").absolutePath
    }

    fun getRestoreDir(): String {
        return prepareDir("VelreVel/Restore").absolutePath
    }

    /**
     * Unlike the prepareDir getters, this returns the public DCIM path without creating it.
     */
    fun getDcimDir(): String {
        return Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DCIM
        ).absolutePath
    }

    fun getTransferCacheDir(): String {
        return prepareDir("VelreVel/TransferCache").absolutePath
    }

    /**
     * Lives under the app's private cache, so it needs no storage permission. The result of mkdirs
     * is ignored.
     */
    fun getDriveCacheDir(): File {
        val dir = File(VelreVelApplication.appContext.cacheDir, "drive")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * Lives under the app's private files folder, so it does not depend on storage permission.
     */
    fun getBackupDir(): File {
        val dir = File(VelreVelApplication.appContext.filesDir, "backup")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * Only builds the path of the marker file; prepareDir is what creates it.
     */
    fun getDeleteWarningFile(): File {
        return File(getStorageRoot(), ".dont_delete_me_by_velrevel/${AppUtils2.getAppString(R.string.folder_delete_warning)}")
    }

    // Creates the target directory and makes sure the hidden base directory
    // holds its .nomedia and delete-warning marker files.
    private fun prepareDir(target: String): File {
        // mkdirs results are ignored here, so callers such as createErrorLogFile check exists()
        // themselves.
        val root = getStorageRoot()
        val innerDir = File(root, target)
        if (!innerDir.exists()) {
            innerDir.mkdirs()
        }
        // Created even for targets outside it, such as VelreVel/log, so the markers exist whichever
        // directory is prepared first.
        val baseDir = File(root, ".dont_delete_me_by_velrevel")
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }
        val nomediaFile = File(baseDir, ".nomedia")
        if (!nomediaFile.exists()) {
            AppUtils2.createFile(nomediaFile)
        }

        val deleteWarningFile =
            File(baseDir, AppUtils2.getAppString(R.string.folder_delete_warning))
        if (!deleteWarningFile.exists()) {
            AppUtils2.createFile(deleteWarningFile)
        }

        return innerDir
    }

    /**
     * Without permission this measures the internal data partition instead of external storage.
     */
    fun getTotalStorageBytes(): Long {
        return if (hasStoragePermission()) {
            totalBytes(getStorageRoot().path)
        } else {
            totalBytes(Environment.getDataDirectory().path)
        }
    }

    fun getAvailableStorageBytes(): Long {
        return if (hasStoragePermission()) {
            availableBytes(getStorageRoot().path)
        } else {
            availableBytes(Environment.getDataDirectory().path)
        }
    }

    private fun totalBytes(path: String): Long {
        val stat = StatFs(path)
        // Total size is block size times block count, for example 4096 × 1,000,000 = 4,096,000,000
        // bytes.
        return stat.blockSizeLong * stat.blockCountLong
    }

    private fun availableBytes(path: String): Long {
        // Returns 0 if StatFs fails. checkLowSpace then reports low space and checkSpaceFor
        // reports not enough.
        return try {
            val stat = StatFs(path)
            stat.blockSizeLong * stat.availableBlocksLong
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }

    fun hasStoragePermission(context: Context = VelreVelApplication.appContext): Boolean {
        // On Android 11 and later, all-files access is required. On earlier versions, both read
        // and write must be granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager()
        } else {
            val hasWrite = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            val hasRead = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            return hasWrite && hasRead
        }
    }

    // At least 800 MB free.
    fun hasMinimumStorage(): Boolean {
        // 800 × 1024 × 1024 = 838,860,800 bytes; exactly that amount passes.
        return getAvailableStorageBytes() >= 800L * 1024 * 1024
    }

    // Low space means less than 10 MB free.
    fun checkLowSpace(showToast: Boolean = false): Boolean {
        // The analytics event fires whenever space is low, but the toast only shows when the
        // caller asks for it.
        val available = getAvailableStorageBytes();
        val lowSpace = available < 10L * 1024 * 1024
        if (lowSpace && showToast) {
            AppUtils2.showToast(R.string.app_warning_not_enough_space)
        }

        if (lowSpace) {
            AnalyticsReporter.trackAlmostFullDisk()
        }
        return lowSpace
    }

    fun checkSpaceFor(requiredBytes: Long, showToast: Boolean = false): Boolean {
        val available = getAvailableStorageBytes()
        // The comparison is strict. For example, requiredBytes 5,000 with 5,000 available returns
        // false and reports both numbers to analytics.
        val enough = requiredBytes < available

        if (!enough && showToast) {
            AppUtils2.showToast(R.string.app_warning_not_enough_space)
        }

        if (!enough) {
            AnalyticsReporter.trackNotEnoughFreeSpace(requiredBytes, available)
        }
        return enough
    }

    fun requestStoragePermission(
        context: Context,
        granted: Invokable = Invokable { null },
        denied: Invokable = Invokable { null },
    ) {
        var ctx = context
        // An activity that is finishing or destroyed is swapped for the application context before
        // the request is built.
        if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) {
            ctx = VelreVelApplication.appContext
        }

        // Picks the same permission set per Android version that hasStoragePermission checks.
        val perms = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

        PermissionHelper.createRequests(ctx, perms)
            .configureAndRequest { bindPermissionRequest(granted, denied, it) }
    }

    private fun bindPermissionRequest(
        granted: Invokable,
        denied: Invokable,
        request: PermissionBuilder,
    ) {
        // The builder's granted callback goes to onPermissionDenied, which ignores its arguments
        // and runs the granted callback.
        request.setGrantedCallback { requestCode, permissions, allGranted ->
            onPermissionDenied(granted, requestCode, permissions, allGranted)
        }
        // The result callback ignores the result object and checks the real permission state
        // again, so denied runs only while access is still missing.
        request.setResultCallback { result ->
            onPermissionResult(denied, result)
        }
    }

    private fun onPermissionResult(callback: Invokable, result: PermissionResult) {
        if (!hasStoragePermission()) {
            callback.invoke()
        }
    }

    private fun onPermissionDenied(
        callback: Invokable,
        requestCode: Int,
        permissions: List<String>,
        allGranted: Boolean,
    ) {
        callback.invoke()
    }
}
