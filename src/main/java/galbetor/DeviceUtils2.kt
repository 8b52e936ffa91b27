/*
 * Answers device queries. It checks whether an intent resolves to a default-category activity and
 * reads a system property through getprop. It exposes the ROM values held by RomDetector.INSTANCE
 * and checks whether the manufacturer and model pair is listed as unsupported. It can also open
 * the starter package's app-details settings screen and wait for a result under the given request
 * code.
 */
package galbetor

import app.arch.permissions.ActivityStarter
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

object DeviceUtils2 {

/**
 * Entries use the MANUFACTURER#MODEL form and are matched exactly against the uppercased
 * manufacturer plus the model as reported.
 */
private val unsupportedModels = listOf(
    "SONY#F8332",
    "..."
)

/**
 * The English locale keeps the uppercasing independent of the device language. The value is
 * computed once, when the object is initialized.
 */
private val manufacturerUpper = Build.MANUFACTURER.uppercase(Locale.ENGLISH)

@JvmStatic
fun canResolveIntent(intent: Intent?, context: Context): Boolean {
    if (intent == null) {
        return false
    }
    val resolveInfo = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    return resolveInfo.size > 0
}

@JvmStatic
fun getSystemProperty(propertyName: String?): String? {
    return readSystemProperty(propertyName)
}

@JvmStatic
fun getAppChannel(): String {
    return RomDetector.INSTANCE.romName
}

@JvmStatic
fun getManufacturer(): String = manufacturerUpper

@JvmStatic
fun getRomType(): Int = RomDetector.INSTANCE.romType

@JvmStatic
fun getRomVersionCode(): Int = RomDetector.INSTANCE.romVersion

/**
 * Runs getprop and returns only the first output line. An IOException, or no output at all, yields
 * null, and the reader is closed and the process destroyed in every case.
 */
private fun readSystemProperty(propertyName: String?): String? {
    var line: String?
    var reader: BufferedReader? = null
    var p: Process? = null
    try {
        p = Runtime.getRuntime().exec("getprop $propertyName")
        reader = BufferedReader(InputStreamReader(p.inputStream), 1024)
        line = reader.readLine()
    } catch (e: IOException) {
        line = null
    } finally {
        try {
            reader?.close()
        } catch (e: IOException) {
            // a failure to close the reader is ignored
        }
        p?.destroy()
    }
    return line
}

@JvmStatic
fun openAppSettings(starter: ActivityStarter, requestCode: Int) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        .setData(Uri.fromParts("package", starter.packageName, null))
    starter.startActivityForResult(intent, requestCode)
}

@JvmStatic
fun isUnsupportedModel(): Boolean {
    return unsupportedModels.contains("$manufacturerUpper#${Build.MODEL}")
}

@JvmStatic
fun isRomTypeOne(): Boolean {
    return getRomType() == 1
}

@JvmStatic
fun isRomTypeThree(): Boolean {
    return getRomType() == 3
}

@JvmStatic
fun isRomFlagSet(): Boolean {
    return RomDetector.INSTANCE.isFlagged
}

@JvmStatic
fun isRomTypeFive(): Boolean {
    return getRomType() == 5
}
}
