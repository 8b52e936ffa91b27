/*
 * Resolves app storage folders, measures free space and handles the storage permission, which from
 * API 30 onward is treated as always held. Free space is measured on the download folder when the
 * permission is held and on the data partition otherwise. checkStorageSpace and
 * checkStorageSpaceFor build on that figure, showing a toast on request and logging a stat when
 * space is short.
 */
package galbetor

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import com.renrafen.velrevel.browser.R
import java.io.File

object StorageUtil {

    private val internalFilesDirectory: File
        get() = AppContext.getInstance().getContext().filesDir

    private val externalCacheDirectory: File?
        get() = AppContext.getInstance().getContext().externalCacheDir?.absoluteFile

    private val downloadDirectory: File
        get() {
            // With external storage mounted, the public Downloads folder is used; otherwise the
            // app's external files folder is used, and failing that its internal files folder.
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            }
            return AppContext.getInstance().getContext().getExternalFilesDir(null)
                ?: internalFilesDirectory
        }

    private fun getAvailableBytes(dir: String): Long {
        try {
            val statFs = StatFs(dir)
            val blockSize = statFs.blockSizeLong
            val availableBlocks = statFs.availableBlocksLong
            // Free bytes are available blocks times block size: for example, 1,000 blocks of 4,096
            // bytes give 4,096,000. Any failure, such as a bad path, reports 0, which makes both
            // space checks treat storage as full.
            return availableBlocks * blockSize
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    private fun invokeGranted(granted: () -> kotlin.Unit) {
        granted()
    }

    private fun invokeDeniedIfNotAllowed(denied: () -> kotlin.Unit) {
        if (!hasStoragePermission()) {
            denied()
        }
    }

    fun getImagesDirectory(): String {
        // Without an external cache directory the app's internal cache directory is used.
        val imageFolder =
            File(externalCacheDirectory ?: AppContext.getInstance().getContext().cacheDir, "images")
        if (!imageFolder.exists()) {
            imageFolder.mkdirs()
        }
        return imageFolder.absolutePath
    }


    fun getBrowserDirectory(): File {
        val downloadDirectory = downloadDirectory
        val browserDirectory =
            File(downloadDirectory, ConfigHolder.getConfig()?.getName() ?: "Browser")
        if (!browserDirectory.exists()) {
            browserDirectory.mkdirs()
        }
        return browserDirectory
    }

    fun getAvailableStorageBytes(): Long {
        if (hasStoragePermission()) {
            return getAvailableBytes(downloadDirectory.path)
        }
        return getAvailableBytes(Environment.getDataDirectory().path)
    }

    fun hasStoragePermission(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true
        }
        return PermissionUtils.hasAllPermissions(
            AppContext.getInstance().getContext(),
            0,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    fun checkStorageSpace(showToast: Boolean = false): Boolean {
        // The flag is true when fewer than 10240 bytes remain, so a true result means space is
        // short: 8,000 free bytes give true and 20,000 give false.
        val hasAvailableSpace = getAvailableStorageBytes() < 10240L
        if (hasAvailableSpace && showToast) {
            AppUtils2.showToast(R.string.app_warning_not_enough_space)
        }
        if (hasAvailableSpace) {
            AdStats.logAlmostFullDisk()
        }
        return hasAvailableSpace
    }

    fun checkStorageSpaceFor(bytes: Long, showToast: Boolean = false): Boolean {
        val storageBytes = getAvailableStorageBytes()
        // The comparison is strict, so asking for exactly the free amount, for example 500 of 500
        // bytes, returns false and logs both figures.
        val hasAvailableSpace = bytes < storageBytes
        if (!hasAvailableSpace && showToast) {
            AppUtils2.showToast(R.string.app_warning_not_enough_space)
        }
        if (!hasAvailableSpace) {
            AdStats.logNotEnoughFreeSpace(bytes, storageBytes)
        }
        return hasAvailableSpace
    }

    fun requestStoragePermission(
        context: Context,
        granted: () -> kotlin.Unit = {},
        denied: () -> kotlin.Unit = {}
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            granted()
            return
        }

        // A finishing or destroyed activity is replaced by the application context, so the request
        // and its description string do not depend on that activity.
        val requestContext =
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                AppContext.getInstance().getContext()
            } else {
                context
            }

        PermissionHelper.createRequests(
            requestContext,
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
            )
        ).configureAndRequest { request ->
            request.setArguments(DialogArguments().apply {
                setDescription(requestContext.getString(R.string.browser2_permission_description))
                setTheme(1)
            })
            // granted runs from the grant callback. denied is decided in the result callback by
            // checking the permissions again, so it fires only when they are still missing.
            request.setGrantedCallback { _, _, _ -> invokeGranted(granted) }
            request.setResultCallback { invokeDeniedIfNotAllowed(denied) }
        }
    }
}
