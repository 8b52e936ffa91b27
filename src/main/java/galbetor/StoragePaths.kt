package galbetor

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import androidx.core.content.ContextCompat
import com.calculator.velrevel.R
import com.calculator.velrevel.VelreVelApplication
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The app's storage places and checks, under the names its callers use: the hidden vault
 * directory, database directory, VelreVel folders, permission and free-space checks.
 */
object StoragePaths {
    private const val DB_NAME = "VelreVel.db"
    private const val HIDDEN_BASE = ".dont_delete_me_by_velrevel"

    // Everything lives under the external storage root, in ".dont_delete_me_by_velrevel" (hidden,
    // with .nomedia and a delete-warning marker) and "VelreVel" (visible folders).
    private var rootPath = ""

    private fun context(): Context = VelreVelApplication.appContext

    private fun storageRoot(): File {
        if (rootPath.isEmpty()) {
            rootPath = Environment.getExternalStorageDirectory().absolutePath
        }
        return File(rootPath)
    }

    /** Creates the directory, and the hidden base directory's .nomedia and delete-warning markers. */
    private fun prepareDir(target: String): File {
        val root = storageRoot()
        val innerDir = File(root, target)
        if (!innerDir.exists()) {
            innerDir.mkdirs()
        }
        val baseDir = File(root, HIDDEN_BASE)
        if (!baseDir.exists()) {
            baseDir.mkdirs()
        }
        val nomediaFile = File(baseDir, ".nomedia")
        if (!nomediaFile.exists()) {
            createFileQuietly(nomediaFile)
        }
        val deleteWarningFile = File(baseDir, context().getString(R.string.folder_delete_warning))
        if (!deleteWarningFile.exists()) {
            createFileQuietly(deleteWarningFile)
        }
        return innerDir
    }

    private fun createFileQuietly(file: File): Boolean = try {
        file.createNewFile()
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }

    private fun hiddenFilesDir(): String {
        val dir = prepareDir("$HIDDEN_BASE/files/h/i/d/e/u/0")
        val nomediaFile = File(dir, ".nomedia")
        if (!nomediaFile.exists()) {
            createFileQuietly(nomediaFile)
        }
        return dir.absolutePath
    }

    /** The vault directory the hidden files live in, made on first use (a capture may come before any hide). */
    private fun hiddenFilesPath(): String = prepareDir("$HIDDEN_BASE/files/h/i/d/e/u/0").absolutePath

    private fun deleteWarningFile(): File =
        File(storageRoot(), "$HIDDEN_BASE/${context().getString(R.string.folder_delete_warning)}")

    private fun dbDir(dbName: String): String {
        val dir = prepareDir("$HIDDEN_BASE/db")
        return if (dbName.isEmpty()) dir.absolutePath else "${dir.absolutePath}/$dbName"
    }

    private fun rootDbPath(dbName: String): String =
        if (dbName.isEmpty()) storageRoot().absolutePath + "/$HIDDEN_BASE/db"
        else storageRoot().absolutePath + "/$HIDDEN_BASE/db/" + dbName

    private fun appDir(name: String): File {
        val dir = File(name)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    private fun dcimDir(): String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath

    private fun hasPermission(context: Context): Boolean {
        // On API 30 and above only all-files access counts, not the runtime permissions.
        return if (Build.VERSION.SDK_INT >= 30) {
            Environment.isExternalStorageManager()
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    /** Without permission this measures the data partition instead of the external root. */
    private fun measuredPath(): String =
        if (hasPermission(context())) storageRoot().path else Environment.getDataDirectory().path

    private fun availableBytes(): Long = try {
        val stat = StatFs(measuredPath())
        stat.blockSizeLong * stat.availableBlocksLong
    } catch (e: Exception) {
        e.printStackTrace()
        0
    }

    private fun totalBytes(): Long {
        val stat = StatFs(measuredPath())
        return stat.blockSizeLong * stat.blockCountLong
    }

    /** Less than 10 MB free. */
    private fun lowSpace(withToast: Boolean): Boolean {
        val lowSpace = availableBytes() < 10L * 1024 * 1024
        if (lowSpace && withToast) {
            showToast(R.string.app_warning_not_enough_space)
        }
        if (lowSpace) {
            AnalyticsReporter.trackAlmostFullDisk()
        }
        return lowSpace
    }

    /** Strict: requiring exactly the available amount counts as not enough. */
    private fun spaceFor(requiredBytes: Long, withToast: Boolean): Boolean {
        val available = availableBytes()
        val enough = requiredBytes < available
        if (!enough && withToast) {
            showToast(R.string.app_warning_not_enough_space)
        }
        if (!enough) {
            AnalyticsReporter.trackNotEnoughFreeSpace(requiredBytes, available)
        }
        return enough
    }

    private fun errorLogFile(): File? {
        if (!hasPermission(context())) return null
        val logDir = prepareDir("VelreVel/log")
        val fileName = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Date(System.currentTimeMillis()))
        val errorLogFile = File(logDir, "error_$fileName.log")
        if (!errorLogFile.exists()) {
            createFileQuietly(errorLogFile)
        }
        return errorLogFile
    }

    // Hidden vault (files/h/i/d/e/u/0 under the hidden base directory).
    @JvmStatic
    fun getHiddenFilesDir(): String = hiddenFilesDir()

    @JvmStatic
    fun getVaultDir(): String = hiddenFilesDir()

    @JvmStatic
    @get:JvmName("vaultDirValue")
    val vaultDir: String
        get() = hiddenFilesDir()

    @JvmStatic
    @get:JvmName("hiddenFilesDirValue")
    val hiddenFilesDir: String
        get() = hiddenFilesDir()

    /** The vault path without creating anything. */
    @JvmStatic
    fun getFilesVelrevelPath(): String = hiddenFilesPath()

    @JvmStatic
    fun getVaultPath(): String = hiddenFilesPath()

    @JvmStatic
    @get:JvmName("vaultPathValue")
    val vaultPath: String
        get() = hiddenFilesPath()

    /** The delete-warning marker inside the hidden base directory. */
    @JvmStatic
    fun getDeleteWarningFile(): File = deleteWarningFile()

    @JvmStatic
    fun getHiddenRootDir(): File = deleteWarningFile()

    @JvmStatic
    @get:JvmName("hiddenRootDirValue")
    val hiddenRootDir: File
        get() = deleteWarningFile()

    // Database directory.
    @JvmStatic
    @JvmOverloads
    fun getDbDir(dbName: String = ""): String = dbDir(dbName)

    @JvmStatic
    @JvmOverloads
    fun getDatabaseDirPath(dbName: String = ""): String = dbDir(dbName)

    /** Path of the database directory (or a file in it) without creating anything. */
    @JvmStatic
    @JvmOverloads
    fun getRootDbPath(dbName: String = ""): String = rootDbPath(dbName)

    @JvmStatic
    @JvmOverloads
    fun getDatabaseFilePath(dbName: String = ""): String = rootDbPath(dbName)

    @JvmStatic
    fun getRootDir(): String = rootDbPath("")

    /** The app database file of the current space. */
    @JvmStatic
    fun getDbFilePath(): String = dbDir(DB_NAME)

    @JvmStatic
    fun defaultDbPath(): String = rootDbPath(DB_NAME)

    // Other folders.
    @JvmStatic
    fun getStorageRoot(): File = storageRoot()

    @JvmStatic
    fun getBrowserImagesDir(): String = prepareDir("$HIDDEN_BASE/browser/images").absolutePath

    @JvmStatic
    fun getBrowserImagesPath(): String = prepareDir("$HIDDEN_BASE/browser/images").absolutePath

    @JvmStatic
    @get:JvmName("imagesDirectoryValue")
    val imagesDirectory: String
        get() = prepareDir("$HIDDEN_BASE/browser/images").absolutePath

    @JvmStatic
    fun getVelrevelFilesDir(): String = prepareDir("VelreVel/Files").absolutePath

    @JvmStatic
    fun getFilesDirPath(): String = prepareDir("VelreVel/Files").absolutePath

    @JvmStatic
    fun getRestoreDir(): String = prepareDir("VelreVel/Restore").absolutePath

    @JvmStatic
    fun getRestorePath(): String = prepareDir("VelreVel/Restore").absolutePath

    @JvmStatic
    fun getDcimDir(): String = dcimDir()

    @JvmStatic
    fun getDcimPath(): String = dcimDir()

    @JvmStatic
    fun getCaptureDir(): String = dcimDir()

    @JvmStatic
    fun getTransferCachePath(): String = prepareDir("VelreVel/TransferCache").absolutePath

    @JvmStatic
    @get:JvmName("transferCachePathValue")
    val transferCachePath: String
        get() = prepareDir("VelreVel/TransferCache").absolutePath

    @JvmStatic
    fun getDriveCacheDir(): File = appDir(File(context().cacheDir, "drive").path)

    @JvmStatic
    fun getBackupDir(): File = appDir(File(context().filesDir, "backup").path)

    @JvmStatic
    @get:JvmName("backupDirValue")
    val backupDir: File
        get() = appDir(File(context().filesDir, "backup").path)

    @JvmStatic
    fun createErrorLogFile(): File? = errorLogFile()

    // Permission.
    @JvmStatic
    @JvmOverloads
    fun hasStoragePermission(context: Context = VelreVelApplication.appContext): Boolean =
        hasPermission(context)

    @JvmStatic
    fun hasWritePermission(): Boolean = hasPermission(context())

    @JvmStatic
    fun hasStorageAccess(): Boolean = hasPermission(context())

    @JvmStatic
    fun hasExternalAccess(): Boolean = hasPermission(context())

    @JvmStatic
    fun checkWritable(): Boolean = hasPermission(context())

    @JvmStatic
    fun isStorageReady(): Boolean = hasPermission(context())

    @JvmStatic
    fun isStorageAvailable(): Boolean = hasPermission(context())

    @JvmStatic
    fun isToClean(): Boolean = hasPermission(context())

    @JvmStatic
    fun isStorageUnavailable(): Boolean = !hasPermission(context())


    // Free space.
    @JvmStatic
    fun getAvailableStorageBytes(): Long = availableBytes()

    @JvmStatic
    fun getTotalStorageBytes(): Long = totalBytes()

    /** At least 800 MB free. */
    @JvmStatic
    fun hasMinimumStorage(): Boolean = (availableBytes() >= 800L * 1024 * 1024)

    /** True when less than 10 MB is free; shows the not-enough-space toast when asked. */
    @JvmStatic
    @JvmOverloads
    fun checkLowSpace(showToast: Boolean = false): Boolean = lowSpace(showToast)

    @JvmStatic
    @JvmOverloads
    fun isLowOnSpace(showToast: Boolean = false): Boolean = lowSpace(showToast)

    @JvmStatic
    fun isLowSpace(): Boolean = lowSpace(false)

    @JvmStatic
    fun isDiskFull(): Boolean = lowSpace(false)

    @JvmStatic
    fun isBackupBlocked(showToast: Boolean): Boolean = lowSpace(showToast)

    @JvmStatic
    fun isStorageLimitReached(showToast: Boolean): Boolean = lowSpace(showToast)

    /** True when more than [requiredBytes] is free. */
    @JvmStatic
    @JvmOverloads
    fun checkSpaceFor(requiredBytes: Long, showToast: Boolean = false): Boolean = spaceFor(requiredBytes, showToast)

    @JvmStatic
    fun hasSpaceFor(requiredBytes: Long): Boolean = spaceFor(requiredBytes, false)
}
