package galbetor

import android.content.Context
import com.calculator.velrevel.VelreVelApplication
import java.io.File

/**
 * The app's storage places and checks (LogStorage), under the names its callers use: the hidden
 * vault directory, database directory, VelreVel folders, permission and free-space checks.
 */
object StoragePaths {
    private const val DB_NAME = "VelreVel.db"

    // Hidden vault (files/h/i/d/e/u/0 under the hidden base directory).
    @JvmStatic
    fun getHiddenFilesDir(): String = LogStorage.getHiddenFilesDir()

    @JvmStatic
    fun getVaultDir(): String = LogStorage.getHiddenFilesDir()

    @JvmStatic
    @get:JvmName("vaultDirValue")
    val vaultDir: String
        get() = LogStorage.getHiddenFilesDir()

    @JvmStatic
    @get:JvmName("hiddenFilesDirValue")
    val hiddenFilesDir: String
        get() = LogStorage.getHiddenFilesDir()

    /** The vault path without creating anything. */
    @JvmStatic
    fun getFilesVelrevelPath(): String = LogStorage.getFilesVelrevelPath()

    @JvmStatic
    fun getVaultPath(): String = LogStorage.getFilesVelrevelPath()

    @JvmStatic
    @get:JvmName("vaultPathValue")
    val vaultPath: String
        get() = LogStorage.getFilesVelrevelPath()

    /** The delete-warning marker inside the hidden base directory. */
    @JvmStatic
    fun getDeleteWarningFile(): File = LogStorage.getDeleteWarningFile()

    @JvmStatic
    fun getHiddenRootDir(): File = LogStorage.getDeleteWarningFile()

    @JvmStatic
    @get:JvmName("hiddenRootDirValue")
    val hiddenRootDir: File
        get() = LogStorage.getDeleteWarningFile()

    // Database directory.
    @JvmStatic
    @JvmOverloads
    fun getDbDir(dbName: String = ""): String = LogStorage.getDbDir(dbName)

    @JvmStatic
    @JvmOverloads
    fun getDatabaseDirPath(dbName: String = ""): String = LogStorage.getDbDir(dbName)

    /** Path of the database directory (or a file in it) without creating anything. */
    @JvmStatic
    @JvmOverloads
    fun getRootDbPath(dbName: String = ""): String = LogStorage.getRootDbPath(dbName)

    @JvmStatic
    @JvmOverloads
    fun getDatabaseFilePath(dbName: String = ""): String = LogStorage.getRootDbPath(dbName)

    @JvmStatic
    fun getRootDir(): String = LogStorage.getRootDbPath()

    /** The app database file of the current space. */
    @JvmStatic
    fun getDbFilePath(): String = LogStorage.getDbDir(DB_NAME)

    @JvmStatic
    fun defaultDbPath(): String = LogStorage.getRootDbPath(DB_NAME)

    // Other folders.
    @JvmStatic
    fun getStorageRoot(): File = LogStorage.getStorageRoot()

    @JvmStatic
    fun getBrowserImagesDir(): String = LogStorage.getBrowserImagesDir()

    @JvmStatic
    fun getBrowserImagesPath(): String = LogStorage.getBrowserImagesDir()

    @JvmStatic
    @get:JvmName("imagesDirectoryValue")
    val imagesDirectory: String
        get() = LogStorage.getBrowserImagesDir()

    @JvmStatic
    fun getVelrevelFilesDir(): String = LogStorage.getVelrevelFilesDir()

    @JvmStatic
    fun getFilesDirPath(): String = LogStorage.getVelrevelFilesDir()

    @JvmStatic
    fun getRestoreDir(): String = LogStorage.getRestoreDir()

    @JvmStatic
    fun getRestorePath(): String = LogStorage.getRestoreDir()

    @JvmStatic
    fun getDcimDir(): String = LogStorage.getDcimDir()

    @JvmStatic
    fun getDcimPath(): String = LogStorage.getDcimDir()

    @JvmStatic
    fun getCaptureDir(): String = LogStorage.getDcimDir()

    @JvmStatic
    fun getTransferCachePath(): String = LogStorage.getTransferCacheDir()

    @JvmStatic
    @get:JvmName("transferCachePathValue")
    val transferCachePath: String
        get() = LogStorage.getTransferCacheDir()

    @JvmStatic
    fun getDriveCacheDir(): File = LogStorage.getDriveCacheDir()

    @JvmStatic
    fun getBackupDir(): File = LogStorage.getBackupDir()

    @JvmStatic
    @get:JvmName("backupDirValue")
    val backupDir: File
        get() = LogStorage.getBackupDir()

    @JvmStatic
    fun createErrorLogFile(): File? = LogStorage.createErrorLogFile()

    // Permission.
    @JvmStatic
    @JvmOverloads
    fun hasStoragePermission(context: Context = VelreVelApplication.appContext): Boolean =
        LogStorage.hasStoragePermission(context)

    @JvmStatic
    fun hasWritePermission(): Boolean = LogStorage.hasStoragePermission()

    @JvmStatic
    fun hasStorageAccess(): Boolean = LogStorage.hasStoragePermission()

    @JvmStatic
    fun hasExternalAccess(): Boolean = LogStorage.hasStoragePermission()

    @JvmStatic
    fun checkWritable(): Boolean = LogStorage.hasStoragePermission()

    @JvmStatic
    fun isStorageReady(): Boolean = LogStorage.hasStoragePermission()

    @JvmStatic
    fun isStorageAvailable(): Boolean = LogStorage.hasStoragePermission()

    @JvmStatic
    fun isToClean(): Boolean = LogStorage.hasStoragePermission()

    @JvmStatic
    fun isStorageUnavailable(): Boolean = !LogStorage.hasStoragePermission()

    @JvmStatic
    @JvmOverloads
    fun requestStoragePermission(context: Context, granted: Invokable = Invokable { null }, denied: Invokable = Invokable { null }) =
        LogStorage.requestStoragePermission(context, granted, denied)

    // Free space.
    @JvmStatic
    fun getAvailableStorageBytes(): Long = LogStorage.getAvailableStorageBytes()

    @JvmStatic
    fun getTotalStorageBytes(): Long = LogStorage.getTotalStorageBytes()

    /** At least 800 MB free. */
    @JvmStatic
    fun hasMinimumStorage(): Boolean = LogStorage.hasMinimumStorage()

    /** True when less than 10 MB is free; shows the not-enough-space toast when asked. */
    @JvmStatic
    @JvmOverloads
    fun checkLowSpace(showToast: Boolean = false): Boolean = LogStorage.checkLowSpace(showToast)

    @JvmStatic
    @JvmOverloads
    fun isLowOnSpace(showToast: Boolean = false): Boolean = LogStorage.checkLowSpace(showToast)

    @JvmStatic
    fun isLowSpace(): Boolean = LogStorage.checkLowSpace()

    @JvmStatic
    fun isDiskFull(): Boolean = LogStorage.checkLowSpace()

    @JvmStatic
    fun isBackupBlocked(showToast: Boolean): Boolean = LogStorage.checkLowSpace(showToast)

    @JvmStatic
    fun isStorageLimitReached(showToast: Boolean): Boolean = LogStorage.checkLowSpace(showToast)

    /** True when more than [requiredBytes] is free. */
    @JvmStatic
    @JvmOverloads
    fun checkSpaceFor(requiredBytes: Long, showToast: Boolean = false): Boolean = LogStorage.checkSpaceFor(requiredBytes, showToast)

    @JvmStatic
    fun hasSpaceFor(requiredBytes: Long): Boolean = LogStorage.checkSpaceFor(requiredBytes)
}
