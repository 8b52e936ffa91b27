package com.app.common.file.apk.info

import android.content.pm.PackageManager
import com.calculator.velrevel.VelreVelApplication
import java.io.File

/**
 * Reads what an APK file says about itself, for the rows of received apps.
 */
object FilePathHelper {

    private fun archiveInfo(path: String) = try {
        VelreVelApplication.appContext.packageManager.getPackageArchiveInfo(path, PackageManager.GET_META_DATA)
    } catch (e: Exception) {
        null
    }

    /** The package the APK at path installs, or null when it is not a readable APK. */
    fun getPackageName(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        return archiveInfo(path)?.packageName
    }

    /** The app's name and version as the APK declares them ("Name 1.2"), or null. */
    fun getDescription(file: File): String? {
        if (!file.isFile) return null
        val info = archiveInfo(file.absolutePath) ?: return null
        val app = info.applicationInfo ?: return info.versionName
        app.sourceDir = file.absolutePath
        app.publicSourceDir = file.absolutePath
        val label = app.loadLabel(VelreVelApplication.appContext.packageManager).toString()
        return listOfNotNull(label, info.versionName).joinToString(" ")
    }
}
