/*
 * Exposes device and ROM facts as top-level functions and properties: a manufacturer/model
 * blocklist check, ROM type, version and name read from RomDetector.INSTANCE on each access, an
 * intent-resolvability check, opening the app's settings page, and reading system properties
 * through getprop. Only manufacturerUpper is computed once.
 */
@file:JvmName("DeviceRomUtils")

package galbetor

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

/**
 * Entries take the form MANUFACTURER#MODEL, matching the key isBlockedDevice builds.
 */
private val deviceBlocklist = listOf(
    "SONY#F8332",
    "...",
)

/**
 * The English locale keeps upper-casing independent of the user's language setting.
 */
val manufacturerUpper = Build.MANUFACTURER.uppercase(Locale.ENGLISH)

/**
 * Opens this app's details page in system settings; the result returns under requestCode.
 */
fun openAppSettings(starter: PermissionAwareActivity, requestCode: Int) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.fromParts("package", starter.packageName, null))
    starter.startActivityForRequest(intent, requestCode)
}

/**
 * The model part is compared exactly and case-sensitively; only the manufacturer is upper-cased.
 */
val isBlockedDevice: Boolean
    get() = deviceBlocklist.contains("$manufacturerUpper#${Build.MODEL}")

val isRomVersion1: Boolean get() = RomDetector.INSTANCE.romType == 1

val isRomVersion3: Boolean get() = RomDetector.INSTANCE.romType == 3

val hasRomFlag: Boolean get() = RomDetector.INSTANCE.isFlagged

val isRomVersion5: Boolean get() = RomDetector.INSTANCE.romType == 5

val romVersionCode: Int get() = RomDetector.INSTANCE.romType

val romSubVersionCode: Int get() = RomDetector.INSTANCE.romVersion

val romName: String get() = RomDetector.INSTANCE.romName

/**
 * False for a null intent or when no activity matching MATCH_DEFAULT_ONLY resolves it.
 */
fun canHandleIntent(intent: Intent?, context: Context): Boolean {
    return intent != null &&
            context.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                .size > 0
}

fun getSystemProperty(name: String): String? =
    readSystemProperty(name)

// Reads a system property through the getprop command; null when it cannot be run.
private fun readSystemProperty(key: String): String? {
    var reader: BufferedReader? = null
    val value: String?
    var process: Process? = null
    try {
        process = Runtime.getRuntime().exec("getprop $key")
        reader = BufferedReader(
            InputStreamReader(process.inputStream),
            1024,
        )
        // Only the first output line is kept; readLine gives null when getprop prints nothing.
        value = reader.readLine()
        try {
            reader.close()
        } catch (_: IOException) {
        }
        return value
    } catch (_: IOException) {
        // An IOException from starting or reading the process yields null; other throwables are
        // rethrown after closing the reader.
        if (reader != null) {
            try {
                reader.close()
            } catch (_: IOException) {
            }
        }
        return null
    } catch (t: Throwable) {
        if (reader != null) {
            try {
                reader.close()
            } catch (_: IOException) {
            }
        }
        throw t
    } finally {
        // Runs on every exit path, including the successful return.
        process?.destroy()
    }
}
