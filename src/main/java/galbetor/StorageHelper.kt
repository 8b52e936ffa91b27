/*
 * Resolves where the app writes files and how much room is left there, using the context from
 * AppContext. The external root is the public Downloads folder when external storage is mounted.
 * Otherwise it is the app's external files folder or, failing that, its internal files folder.
 * getBrowserDirectory and the free-space checks build on that root. Free space is measured on that
 * root when storage permission is held and on the data directory otherwise. Both checks log a
 * shortfall to AdStats whether or not they show a toast. From API 30 on, permission counts as
 * held, so requests succeed at once.
 */
package galbetor

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import com.renrafen.velrevel.browser.R
import java.io.File

/**
 * Storage directories, free-space checks and storage permission requests.
 */
object StorageHelper {

    private fun getExternalCacheDirectory(): File? {
        val context: Context = AppContext.getInstance().getContext()
        val externalCacheDir: File? = context.externalCacheDir
        return if (externalCacheDir != null) {
            externalCacheDir.getAbsoluteFile()
        } else {
            null
        }
    }

    private fun getInternalFilesDirectory(): File {
        val context: Context = AppContext.getInstance().getContext()
        val filesDir: File = context.filesDir
        return filesDir
    }

    private fun getExternalRootDirectory(): File {
        // Any state other than the literal "mounted", including read-only, takes the app-specific
        // fallback path.
        if (Environment.getExternalStorageState() != "mounted") {
            val context: Context = AppContext.getInstance().getContext()
            val externalFilesDir: File? = context.getExternalFilesDir(null)
            return if (externalFilesDir != null) externalFilesDir else getInternalFilesDirectory()
        }
        val externalStoragePublicDirectory: File =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        return externalStoragePublicDirectory
    }

    private fun getAvailableBytesAt(path: String): Long {
        var availableBytes: Long
        try {
            val statFs = StatFs(path)
            val blockSize: Long = statFs.blockSizeLong
            // Free bytes are available blocks times block size: 1000 blocks of 4096 bytes give
            // 4,096,000. An unreadable path yields 0, which makes both space checks report a
            // shortage.
            availableBytes = statFs.availableBlocksLong * blockSize
        } catch (e: Exception) {
            e.printStackTrace()
            availableBytes = 0L
        }
        return availableBytes
    }

    /**
     * Returns true when less than 10240 bytes are available.
     */
    fun checkSpaceAndWarn(showWarning: Boolean = false): Boolean {
        // The comparison is strict: exactly 10240 available bytes is not low space, but 10239 is.
        val isLowSpace: Boolean = getAvailableStorageBytes() < 10240
        if (isLowSpace && showWarning) {
            AppUtils2.showToast(R.string.app_warning_not_enough_space)
        }
        if (isLowSpace) {
            AdStats.logAlmostFullDisk()
        }
        return isLowSpace
    }

    fun getBrowserDirectory(): File {
        val externalRootDirectory: File = getExternalRootDirectory()
        val appConfig = ConfigHolder.getConfig()
        var dirName = "Browser"
        // A missing config and a null name both fall back to the folder name Browser.
        if (appConfig != null) {
            var folderName: String? = appConfig.getName()
            if (folderName == null) {
                folderName = "Browser"
            }
            dirName = folderName
        }
        val file = File(externalRootDirectory, dirName)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun getImagesDirectoryPath(): String {
        val externalCacheDirectory: File? =
            getExternalCacheDirectory() ?: AppContext.getInstance().getContext().cacheDir
        val file = File(externalCacheDirectory, "images")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.getAbsolutePath()
    }

    fun getAvailableStorageBytes(): Long {
        // hasStoragePermission returns true from API 30 on, so those versions always measure the
        // external root.
        if (hasStoragePermission()) {
            return getAvailableBytesAt(getExternalRootDirectory().getPath())
        }
        return getAvailableBytesAt(Environment.getDataDirectory().getPath())
    }

    fun hasStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true
        }
        val context: Context = AppContext.getInstance().getContext()
        return PermissionChecker.checkPermissions(
            context,
            0,
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
    }

    /**
     * Returns true when more than [requiredBytes] are available.
     */
    fun hasEnoughSpace(requiredBytes: Long, showWarning: Boolean = false): Boolean {
        val availableStorageBytes: Long = getAvailableStorageBytes()
        // Equal values count as too little: requiring 500 bytes with 500 available returns false
        // and logs both numbers.
        val hasSpace: Boolean = requiredBytes < availableStorageBytes
        if (!hasSpace && showWarning) {
            AppUtils2.showToast(R.string.app_warning_not_enough_space)
        }
        if (!hasSpace) {
            AdStats.logNotEnoughFreeSpace(requiredBytes, availableStorageBytes)
        }
        return hasSpace
    }

    fun requestStoragePermission(
        context: Context,
        granted: () -> Unit = {},
        denied: () -> Unit = {}
    ) {
        // No dialog is shown on these versions; granted runs synchronously before the method
        // returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            granted()
            return
        }
        var targetContext = context
        // A finishing or destroyed activity is swapped for the application context
        if (context is Activity && ((context as Activity).isFinishing() || (context as Activity).isDestroyed())) {
            targetContext = AppContext.getInstance().getContext()
        }
        val permissions: Array<String> = arrayOf(
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
        )
        val dialogArgs = DialogArguments()
        dialogArgs.setDescription(getAppString(R.string.browser2_permission_description))
        dialogArgs.setTheme(1)
        PermissionHelper.createRequests(targetContext, permissions)
            .setArguments(dialogArgs)
            .configureAndRequest { request ->
                request.setGrantedCallback { _, _, _ -> granted() }
                // The result callback re-checks the permission itself, so denied runs only when
                // hasStoragePermission still returns false after the request.
                request.setResultCallback {
                    if (!StorageHelper.hasStoragePermission()) {
                        denied()
                    }
                }
            }
    }
}
