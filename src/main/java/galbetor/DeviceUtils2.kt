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

private val unsupportedModels = CollectionUtils.listOf(
    "SONY#F8332",
    "..."
)

/**
 * The manufacturer is upper-cased once with Locale.ENGLISH, so keys like "SONY#F8332" match under
 * any device locale. Build.MODEL is compared as is, so the model part is case-sensitive.
 */
private val manufacturerUpper = Build.MANUFACTURER.uppercase(Locale.ENGLISH)

/**
 * A null receiver means no activity can handle it. MATCH_DEFAULT_ONLY counts only activities that
 * startActivity could pick.
 */
fun Intent?.canResolveIntent(context: Context): Boolean {
    if (this == null) {
        return false
    }
    val resolveInfo = context.packageManager.queryIntentActivities(this, PackageManager.MATCH_DEFAULT_ONLY)
    return resolveInfo.size > 0
}

fun getSystemProperty(propertyName: String?): String? {
    return readSystemProperty(propertyName)
}

fun getAppChannel(): String {
    return DeviceFlags.getVersionName()
}

fun getManufacturer(): String = manufacturerUpper

fun getRomType(): Int = DeviceFlags.getDeviceType()

fun getRomVersionCode(): Int = DeviceFlags.getNumericVersion()

/**
 * Runs the getprop shell command and returns only its first output line. An IOException from
 * starting or reading the process yields null.
 */
private fun readSystemProperty(propertyName: String?): String? {
    var line: String?
    var reader: BufferedReader? = null
    try {
        val p = Runtime.getRuntime().exec("getprop $propertyName")
        reader = BufferedReader(InputStreamReader(p.inputStream), 1024)
        line = reader.readLine()
    } catch (e: IOException) {
        line = null
    } finally {
        // The reader is closed even when reading fails. A failure to close does not replace the
        // line already read.
        try {
            reader?.close()
        } catch (e: IOException) {
            // a failure to close the reader is ignored
        }
    }
    return line
}

fun ActivityStarter.openAppSettings(requestCode: Int) {
    // The "package" URI opens the details page of this app. The result comes back under
    // requestCode.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.fromParts("package", getPackageName(), null))
    startActivityForResult(intent, requestCode)
}

fun isUnsupportedModel(): Boolean {
    return unsupportedModels.contains("$manufacturerUpper#${Build.MODEL}")
}

fun isRomTypeOne(): Boolean {
    return getRomType() == 1
}

fun isRomTypeThree(): Boolean {
    return getRomType() == 3
}

fun isRomFlagSet(): Boolean {
    return DeviceFlags.isSpecialDevice()
}

fun isRomTypeFive(): Boolean {
    return getRomType() == 5
}
