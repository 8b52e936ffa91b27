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

object LockPrefs {

    /**
     * Holds the external storage root once looked up; getExternalRootDir fills it on first use and
     * reuses it afterwards.
     */
    private var externalRootPath: String = ""


    /**
     * Returns the path to the hidden vault directory, creating it if needed.
     */
    fun getVaultDir(): String {
        // ensureDir creates the full chain, so the .nomedia file below can be written into an
        // existing directory.
        val root = ensureDir(".dont_delete_me_by_velrevel/files/h/i/d/e/u/0")

        // A .nomedia file tells Android media scanners to skip this directory, so vault files stay
        // out of gallery apps.
        val nomedia = File(root, ".nomedia")
        if (!nomedia.exists()) {
            AppUtils2.createFile(nomedia)
        }
        return root.absolutePath
    }


    /**
     * Returns the path of the given database file, or of the database directory when [dbName] is empty.
     */
    fun getDatabaseFilePath(dbName: String = ""): String {
        // Unlike getDatabaseDirPath, this only builds the path and never creates the directory.
        val path = if (dbName.isEmpty()) {
            val rootDir = getExternalRootDir().absolutePath + "/.dont_delete_me_by_velrevel/db"
            rootDir
        } else {
            val dbDirPath = getExternalRootDir().absolutePath + "/.dont_delete_me_by_velrevel/db/" + dbName
            dbDirPath
        }
        return path
    }

    /**
     * Returns the absolute path to the hidden vault directory.
     */
    fun getVaultPath(): String {
        // Same path as getVaultDir, but nothing is created and no .nomedia file is written.
        val rootDir = getExternalRootDir().absolutePath + "/.dont_delete_me_by_velrevel/files/h/i/d/e/u/0"
        return rootDir
    }

    /**
     * Returns the path to the database directory, or of a file in it when [dbName] is not empty.
     */
    fun getDatabaseDirPath(dbName: String = ""): String {
        // Creates the db directory first, so a returned file path always has an existing parent
        // directory when creation succeeds.
        val dir = ensureDir(".dont_delete_me_by_velrevel/db")
        val path = if (dbName.isEmpty()) {
            dir.absolutePath
        } else {
            val fullPath = "${dir.absolutePath}/$dbName"
            fullPath
        }
        return path
    }

    /**
     * Returns the absolute path to the browser images directory.
     */
    fun getBrowserImagesPath(): String {
        val imagesDir = ensureDir(".dont_delete_me_by_velrevel/browser/images")
        val absolutePath = imagesDir.absolutePath
        return absolutePath
    }

    /**
     * Returns the path to the VelreVel files directory.
     */
    fun getFilesDirPath(): String {
        return ensureDir("VelreVel/Files").absolutePath
    }

    /**
     * Returns the absolute path to the device's DCIM directory.
     */
    fun getDcimPath(): String {
        val dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        val absolutePath = dcimDir.absolutePath
        return absolutePath
    }

    /**
     * Returns the cache path used for transfers.
     */
    fun getTransferCachePath(): String {
        val cacheDir = ensureDir("VelreVel/TransferCache")
        val absolutePath = cacheDir.absolutePath
        return absolutePath
    }

    /**
     * Returns the path used for restoring.
     */
    fun getRestorePath(): String {
        val restoreDir = ensureDir("VelreVel/Restore")
        val absolutePath = restoreDir.absolutePath
        return absolutePath
    }

    /**
     * Returns the path to the backup archive directory.
     */
    fun getBackupDir(): File {
        // Uses app-internal storage, so this works without any storage permission.
        val context = VelreVelApplication.getAppContext()
        val backupDirectory = File(context.filesDir, "backup")
        
        // Create the directory if it doesn't exist
        if (!backupDirectory.exists()) {
            backupDirectory.mkdirs()
        }
        
        return backupDirectory
    }

    /**
     * Returns the path to the drive cache directory.
     */
    fun getDriveCacheDir(): File {
        val context = VelreVelApplication.getAppContext()
        val cacheDir = File(context.cacheDir, "drive")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Returns the marker file inside the hidden VelreVel directory.
     */
    fun getHiddenRootDir(): File {
        // Only builds the path. ensureDir creates this entry as a file, not a directory.
        val hiddenDirName = ".dont_delete_me_by_velrevel/${AppUtils2.getAppString(R.string.app_name)}"
        val externalRootDir = getExternalRootDir()
        val actualRootDir = File(externalRootDir, hiddenDirName)
        return actualRootDir
    }

    /**
     * Check VelreVel available storage
     * @return Bytes available for VelreVel
     */
    fun getAvailableStorageBytes(): Long {
        // Without storage permission the external root cannot be measured, so free space on the
        // data partition is reported instead.
        return if (hasStoragePermission()) {
            val externalRootDirPath = getExternalRootDir().path
            getAvailableBytes(externalRootDirPath)
        } else {
            val dataDirPath = Environment.getDataDirectory().path
            getAvailableBytes(dataDirPath)
        }
    }

    /**
     * Checks if there's enough available space for saving a file of a specific size
     *
     * This method verifies whether the device has sufficient storage space to save a file
     * of the specified size. If there is not enough space, it will optionally display
     * a toast message to inform the user that additional space must be freed up.
     *
     * @param fileLength The size of the file to be saved, in bytes.
     * @param showToast Whether to show a toast message if there is not enough space. Defaults to false.
     * @return true if there is enough space, false otherwise.
     */
    fun hasEnoughSpace(fileLength: Long, showToast: Boolean = false): Boolean {
        val availableBytes = getAvailableStorageBytes()
        // Strict comparison: a file exactly as large as the free space counts as not fitting.
        val hasEnough = fileLength < availableBytes

        if (hasEnough.not() && showToast) {
            FileUtils.showToast(R.string.storage_full)
        }
        // Reported on every failed check, whether or not a toast is shown.
        if (hasEnough.not()) {
            AnalyticsEvents.trackNotEnoughFreeSpace(fileLength, availableBytes)
        }
        return hasEnough
    }

    /**
     * Checks if the app has sufficient storage space availability.
     *
     * This method verifies whether there is a minimum required amount of storage
     * space available to perform operations such as file creation, modification,
     * or saving data.
     *
     * @return true if sufficient space is available; false otherwise
     */
    fun hasSufficientSpace(): Boolean {
        val availableBytes = getAvailableStorageBytes()
        // 800 × 1024 × 1024 = 838860800 bytes.
        val hasAvailableSpace = availableBytes >= 838860800L // 800 MB
        return hasAvailableSpace
    }

    /**
     * Checks if the app has the necessary storage permissions.
     *
     * This method verifies whether the app has been granted the required storage
     * permissions to read from and write to external storage.
     *
     * @return true if all required storage permissions are granted; false otherwise
     */
    fun hasStoragePermission(context: Context = VelreVelApplication.getAppContext()): Boolean {
        // From Android 11 this requires all-files access; the context argument is used only on
        // older releases.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val isExternalStorageManager = Environment.isExternalStorageManager()
            isExternalStorageManager
        } else {
            val hasWritePermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            val hasReadPermission = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED

            hasWritePermission && hasReadPermission
        }
    }

    /**
     * Checks if the device is running low on storage space.
     *
     * @param showPrompt If true, a toast message will be shown when the disk is almost full
     * @return true if the disk is almost full, false otherwise
     */
    fun isLowOnSpace(showPrompt: Boolean = false): Boolean {
        val availableBytes = getAvailableStorageBytes()
        // 10 × 1024 × 1024 = 10485760 bytes. A failed measurement yields 0, so it also counts as
        // low.
        val isLowOnSpace = availableBytes < 10485760L // 10 MB

        if (isLowOnSpace && showPrompt) {
            FileUtils.showToast(R.string.storage_full)
        }
        if (isLowOnSpace) {
            AnalyticsEvents.trackAlmostFullDisk()
        }

        return isLowOnSpace
    }

    /**
     * Requests the necessary storage permissions.
     *
     * @param granted Callback to be invoked when permissions are granted
     * @param denied Callback to be invoked when the permissions are still missing after the request
     */
    fun requestStoragePermission(
        context: Context,
        granted: () -> Unit = {},
        denied: () -> Unit = {}
    ) {
        // A finishing or destroyed Activity cannot host the request, so the application context is
        // used instead.
        val safeContext = if (context is Activity && (context.isFinishing || context.isDestroyed)) {
            VelreVelApplication.getAppContext()
        } else {
            context
        }
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }
        PermissionUtils.createRequest(safeContext, permissions).runWith {
            setGrantedCallback { _, _, _ ->
                granted()
            }
            setResultCallback { _ ->
                if (hasStoragePermission().not()) {
                    denied()
                }
            }
        }
    }

    /**
     * Ensures that the directory exists.
     */
    private fun ensureDir(path: String): File {
        // Every call also creates the shared hidden root, its .nomedia file and the app-name
        // entry, whatever path is asked for.
        val externalRootDir1 = getExternalRootDir()
        val dir1 = File(externalRootDir1, path)
        if (!dir1.exists()) {
            // The result of mkdirs is ignored; the File is returned even when creation failed.
            dir1.mkdirs()
        }

        val noMediaDir = File(externalRootDir1, ".dont_delete_me_by_velrevel")
        if (!noMediaDir.exists()) {
            noMediaDir.mkdirs()
        }
        val noMediaFile = File(noMediaDir, ".nomedia")
        if (!noMediaFile.exists()) {
            AppUtils2.createFile(noMediaFile)
        }

        val appNameDir = File(noMediaDir, AppUtils2.getAppString(R.string.app_name))
        if (!appNameDir.exists()) {
            AppUtils2.createFile(appNameDir)
        }

        return dir1
    }

    /**
     * Returns the external storage root directory, cached after the first lookup.
     */
    fun getExternalRootDir(): File {
        if (externalRootPath.isEmpty()) {
            externalRootPath = Environment.getExternalStorageDirectory().absolutePath
        }
        val file = File(externalRootPath)
        return file
    }

    private fun getAvailableBytes(dirPath: String): Long {
        return try {
            val stat = StatFs(dirPath)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            // Example: 4096-byte blocks × 1000 free blocks = 4096000 bytes.
            blockSize * availableBlocks
        } catch (e: Exception) {
            e.printStackTrace()
            // Any StatFs failure reads as no free space, so space checks fail rather than pass.
            0L
        }
    }

    fun getErrorLogFile(): File? {
        val targetPermission = VelreVelApplication.getAppContext()
        if (!hasStoragePermission(targetPermission)) {
            // Without storage permission no log file is created, and the caller gets null.
            return null
        }
        val targetDir = ensureDir("VelreVel/log")
        if (!targetDir.exists()) {
            // Returned when the log directory could not be created, so the caller gets a non-null
            // File.
            return File("")
        }
        val calendar = Date(System.currentTimeMillis())
        // The name has one-second resolution, so two calls within the same second return the same
        // file.
        val dateFormat = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(calendar)
        val targetFile = File(targetDir, "error_$dateFormat.log")
        if (!targetFile.exists()) {
            targetFile.createNewFile()
        }
        return targetFile
    }
}
