/*
 * Gathers device and ROM facts used to choose vendor permission pages and opens the standard
 * app-details settings screen. Manufacturer checks compare against a cached uppercase
 * manufacturer. System properties are read by running getprop, and ROM codes, channel and flag
 * come from DeviceUtils2.
 */
package arch.talent.permissions

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.arch.permissions.PermissionHost
import galbetor.DeviceUtils2
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object PermissionUtils {
    /**
     * Devices that need special permission handling, written as manufacturer + "#" + device model
     */
    private val SPECIAL_DEVICES: List<String> = listOf(
        "SONY#F8332",
        "..."
    )
    /**
     * This is computed once at object initialisation. Locale.ENGLISH keeps the uppercasing
     * independent of the device locale.
     */
    private val MANUFACTURER = Build.MANUFACTURER.uppercase(Locale.ENGLISH)

    /**
     * Whether some activity can handle the intent
     */
    fun canResolveIntent(intent: Intent?, context: Context): Boolean {
        // MATCH_DEFAULT_ONLY counts only activities that accept CATEGORY_DEFAULT. A null intent
        // returns false without querying.
        return intent != null && context.packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        ).size > 0
    }

    fun getProperty(propertyName: String?): String? {
        return readProperty(propertyName)
    }


    fun getRomName(): String {
        return DeviceUtils2.getAppChannel()
    }

    fun getManufacturer(): String {
        return MANUFACTURER
    }

    fun getRomCode(): Int {
        return DeviceUtils2.getRomType()
    }

    fun getRomVersion(): Int {
        return DeviceUtils2.getRomVersionCode()
    }

    /**
     * Runs the getprop shell command and returns the first line of its output, or null if starting
     * or reading the process throws IOException.
     */
    private fun readProperty(propertyName: String?): String? {
        var reader: BufferedReader? = null
        var p: Process? = null
        try {
            p = Runtime.getRuntime().exec("getprop $propertyName")
            reader = BufferedReader(InputStreamReader(p.inputStream), 1024)
            return reader.readLine()
        } catch (ignore: IOException) {
        } finally {
            // The reader is closed and the process destroyed in finally, so neither is left open
            // whether or not reading succeeded.
            try {
                reader?.close()
            } catch (ignore: IOException) {
            }
            p?.destroy()
        }
        return null
    }

    /**
     * Opens the system settings page with this app's details
     */
    fun openAppSettings(starter: PermissionHost, requestCode: Int) {
        // The data URI has the form package:<packageName>, which tells the details screen which
        // app to show.
        val intent: Intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", starter.packageName, null))
        starter.startActivityForResult2(intent, requestCode)
    }

    /**
     * Whether this device is in the list of special devices
     */
    fun isSpecialDevice(): Boolean {
        return SPECIAL_DEVICES.contains(MANUFACTURER + "#" + Build.MODEL)
    }

    /**
     * Each isRomType value compares the code from getRomCode with a fixed number, and every access
     * reads the code again.
     */
    val isRomType1: Boolean
        get() = getRomCode() == 1
    val isRomType3: Boolean
        get() = getRomCode() == 3
    val isRomTypeFlag: Boolean
        get() = DeviceUtils2.isRomFlagSet()
    val isRomType5: Boolean
        get() = getRomCode() == 5
}
