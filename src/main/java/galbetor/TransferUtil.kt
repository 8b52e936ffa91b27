/*
 * Collects helpers for a transfer feature: reading and switching Wi-Fi, GPS and Bluetooth state,
 * checking the runtime permissions those radios need on each Android version, launching and
 * inspecting installed packages and APK files, and building a WifiConfiguration for joining a
 * network by SSID. Most helpers get system services from the application context and return false
 * or null when the service, package or file cannot be had. enableBluetooth and
 * requestBluetoothPermissions call each other: a missing permission starts a request whose granted
 * callback tries enabling again. createWifiConfiguration uses findConfiguredNetwork, and its
 * capabilities argument takes the form getNetworkCapabilities returns.
 */
package galbetor

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.text.format.Formatter
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.safedk.android.utils.Logger
import java.util.Locale

/**
 * The lint permission check is suppressed for every member of the object, so the permission state
 * has to be checked through hasBluetoothPermissions, hasWifiPermissions or by the caller.
 */
@SuppressLint("MissingPermission")
object TransferUtil {

    /**
     * Maps a numeric tab code to a localized title; any code not listed falls back to the same
     * files string as code 2, so 99 returns the files title.
     */
    fun getTabTitle(title: Int): String {
        val context = VelreVelApplication.context
        return when (title) {
            2 -> context.resources.getString(R.string.files)
            7 -> context.resources.getString(R.string.transfer_tab_apps)
            10 -> context.resources.getString(R.string.transfer_tab_document)
            11 -> context.resources.getString(R.string.transfer_tab_photos)
            12 -> context.resources.getString(R.string.transfer_tab_videos)
            13 -> context.resources.getString(R.string.transfer_tab_audio)
            else -> context.resources.getString(R.string.files)
        }
    }

    fun isWifiEnabled2(context: Context): Boolean {
        val applicationContext = context.applicationContext
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE)
        // Checking the service type instead of casting makes a missing or unexpected Wi-Fi service
        // give false rather than throw.
        return if (wifiManager is WifiManager) {
            wifiManager.isWifiEnabled
        } else {
            false
        }
    }

    fun isGpsEnabled(context: Context): Boolean {
        val locationService = context.getSystemService(Context.LOCATION_SERVICE)
        return if (locationService is LocationManager) {
            locationService.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } else {
            false
        }
    }

    fun enableWifi(context: Context) {
        val applicationContext = context.applicationContext
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE)
        // Does nothing when the Wi-Fi service is missing or of another type.
        if (wifiManager is WifiManager) {
            wifiManager.isWifiEnabled = true
        }
    }

    fun isBluetoothEnabled(context: Context): Boolean {
        // Without the Bluetooth permissions this returns false without touching the service; a
        // null adapter, as on a device with no Bluetooth, also gives false through the == true
        // comparison.
        return if (hasBluetoothPermissions(context)) {
            val bluetoothService = context.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE)
            if (bluetoothService is BluetoothManager) {
                bluetoothService.adapter?.isEnabled == true
            } else {
                false
            }
        } else false
    }

    fun hasBluetoothPermissions(context: Context = VelreVelApplication.context): Boolean {
        // On Android 12 and later all three of scan, advertise and connect must be granted;
        // earlier versions always return true because these runtime permissions are only checked
        // from Android 12 on.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionUtils.hasAllPermissions(
                context,
                0,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else true
    }

    fun hasWifiDirect(context: Context): Boolean {
        // The elvis fallback turns any null in the call chain into false.
        return context.applicationContext
            ?.packageManager
            ?.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT) ?: false
    }

    /**
     * Returns the same permission sets that hasWifiPermissions checks, so the two methods must be
     * changed together: Android 13 and later use nearby Wi-Fi devices, older versions fine and
     * coarse location.
     */
    fun getWifiPermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.NEARBY_WIFI_DEVICES
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }

    fun hasWifiPermissions(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.hasAllPermissions(
                context,
                0,
                Manifest.permission.NEARBY_WIFI_DEVICES
            )
        } else {
            PermissionUtils.hasAllPermissions(
                context,
                0,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }
    }

    /**
     * With permissions missing, this only starts the request and returns; once they are granted
     * the callback calls enableBluetooth again, which then passes the check and shows the system
     * enable dialog.
     */
    fun enableBluetooth(activity: Activity) {
        if (!hasBluetoothPermissions()) {
            requestBluetoothPermissions(activity)
            return
        }
        try {
            // The action string is the platform's request-enable action for the Bluetooth adapter,
            // and the result comes back to the activity with request code 3.
            safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(activity, Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 3)
            ActivityIntentUtils.setNeedLock(activity, false)
        } catch (e: Exception) {
            // Failures to start the dialog are logged and swallowed, so the caller gets no signal.
            CrashLogger.errorWithThrowable("TransferUtil", "open bluetooth error", e)
        }
    }

    private fun requestBluetoothPermissions(activity: Activity) {
        // Below Android 12 nothing is requested; hasBluetoothPermissions returns true there, so
        // enableBluetooth does not reach this path on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionHelper.createRequests(
                activity,
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            ).configureAndRequest {
                it.setGrantedCallback { _, _, _ -> enableBluetooth(activity = activity) }
                // The result callback is empty, so a denial leaves Bluetooth off with no further
                // action.
                it.setResultCallback { }
            }
        }
    }

    // Logs the call, then forwards a non-null intent to startActivityForResult.
    @JvmStatic
    fun safedk_Activity_startActivityForResult_206f42f0b65887e835d87ee52d14d221(
        activity: Activity,
        intent: Intent?,
        requestCode: Int,
    ) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V")
        // A null intent is dropped without starting anything.
        if (intent == null) {
            return
        }
        activity.startActivityForResult(intent, requestCode)
    }

    // Logs the call, then forwards a non-null intent to startActivity.
    @JvmStatic
    fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context, intent: Intent?) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
        if (intent == null) {
            return
        }
        context.startActivity(intent)
    }

    fun launchPackage(pkgName: String) {
        try {
            // getLaunchIntentForPackage gives null for a package that is not installed or has no
            // launcher activity, and then nothing is started.
            VelreVelApplication.context.packageManager.getLaunchIntentForPackage(pkgName)
                ?.let {
                    safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(VelreVelApplication.context, it)
                }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
    }

    fun isPackageInstalled(pkgName: String): Boolean {
        // getPackageInfo throws when the package is not installed; every exception here maps to
        // false.
        val info = try {
            VelreVelApplication.context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: Exception) {
            null
        }
        return info != null
    }

    fun getPackageVersionCode(packageName: String?): Long? {
        // Null or empty names return null before the package manager is queried.
        if (packageName.isNullOrEmpty()) {
            return null
        }
        val pm = VelreVelApplication.context.packageManager
        return try {
            val packageInfo = pm?.getPackageInfo(packageName, 0)
            // From Android P on, longVersionCode is read; older versions widen the int
            // versionCode, so both paths return a Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo?.longVersionCode
            } else packageInfo?.versionCode?.toLong()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    fun getApkVersionCode(context: Context?, sourceDir: String?): Long? {
        if (sourceDir.isNullOrEmpty()) {
            return null
        }
        val pm = context?.packageManager
        return try {
            // getPackageArchiveInfo parses an APK file that need not be installed and gives null
            // when the file cannot be parsed, which carries through the safe calls as a null
            // result.
            val packageInfo = pm?.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES)
            // The archive path is written into both source-dir fields, the same steps
            // getApkPackageName and getApkIcon take.
            packageInfo?.applicationInfo?.sourceDir = sourceDir
            packageInfo?.applicationInfo?.publicSourceDir = sourceDir
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo?.longVersionCode
            } else packageInfo?.versionCode?.toLong()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    fun getApkPackageName(context: Context?, sourceDir: String?): String? {
        if (sourceDir.isNullOrEmpty()) {
            return null
        }
        val pm = context?.packageManager
        return try {
            val packageInfo = pm?.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES)
            packageInfo?.applicationInfo?.sourceDir = sourceDir
            packageInfo?.applicationInfo?.publicSourceDir = sourceDir
            packageInfo?.applicationInfo?.packageName
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    fun getApkIcon(context: Context?, sourceDir: String?): Drawable? {
        if (sourceDir.isNullOrEmpty()) {
            return null
        }
        val pm = context?.packageManager
        return try {
            val packageInfo = pm?.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES)
            // Pointing sourceDir and publicSourceDir at the archive lets loadIcon read the icon
            // from the APK file itself rather than from an installed copy.
            packageInfo?.applicationInfo?.sourceDir = sourceDir
            packageInfo?.applicationInfo?.publicSourceDir = sourceDir
            packageInfo?.applicationInfo?.loadIcon(pm)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            null
        }
    }

    fun getFileTypeCode(mimeType: String?): Int {
        // The APK MIME type is compared case-insensitively and maps to 7, the code getTabTitle
        // turns into the apps title; a null MIME type compares as empty and is passed on unchanged
        // to the mapper.
        return if ((mimeType ?: "").lowercase(Locale.ROOT) == "application/vnd.android.package-archive") {
            7
        } else MimeCategory.MIME_MAPPER.typeCodeOf(mimeType)
    }

    fun getAppLabel(context: Context, packageName: String?): String {
        val packageManager = context.packageManager
        return try {
            // A package that is not installed yields an empty label.
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName!!, PackageManager.GET_META_DATA)).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Capabilities are checked in order WPA, then WEP, then open; for example
     * "[WPA2-PSK-CCMP][ESS]" contains "WPA" and gets WPA-PSK with both TKIP and CCMP ciphers
     * allowed, and the "WPA2" default from getNetworkCapabilities lands in the same branch.
     */
    fun createWifiConfiguration(
        context: Context,
        ssid: String,
        password: String,
        capabilities: String,
    ): WifiConfiguration {
        val wifiConfig = WifiConfiguration()
        // Every allowed-set is cleared first, so only the bits set in the chosen branch below are
        // present.
        wifiConfig.allowedAuthAlgorithms.clear()
        wifiConfig.allowedGroupCiphers.clear()
        wifiConfig.allowedKeyManagement.clear()
        wifiConfig.allowedPairwiseCiphers.clear()
        wifiConfig.allowedProtocols.clear()
        // SSID and keys are wrapped in double quotes, the form WifiConfiguration uses for
        // plain-text values.
        wifiConfig.SSID = "\"$ssid\""

        val applicationContext = context.applicationContext
        val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE)
        if (wifiManager is WifiManager) {
            // Any saved network with the same SSID is removed before the new configuration is
            // returned, so a stale entry with old credentials is not kept next to it.
            val existNetwork = findConfiguredNetwork(context, ssid)
            if (existNetwork != null) {
                val existNetworkId = existNetwork.networkId
                val removeNetwork = wifiManager.removeNetwork(existNetworkId)
                CrashLogger.debugWithTrace(this::class.java.simpleName, "existNetworkId = $existNetworkId, removeNetwork = $removeNetwork")
            }
        }

        when {
            capabilities.contains("WPA") -> {
                wifiConfig.preSharedKey = "\"$password\""
                wifiConfig.hiddenSSID = true
                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                wifiConfig.status = WifiConfiguration.Status.ENABLED
            }

            capabilities.contains("WEP") -> {
                wifiConfig.hiddenSSID = true
                // The WEP key goes in slot 0, matching wepTxKeyIndex 0, and shared-key
                // authentication is used.
                wifiConfig.wepKeys[0] = "\"" + password + "\""
                wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                wifiConfig.wepTxKeyIndex = 0
            }

            else -> {
                // Open networks get no key management and an empty key in slot 0.
                wifiConfig.wepKeys[0] = ""
                wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                wifiConfig.wepTxKeyIndex = 0
            }
        }

        return wifiConfig
    }

    /**
     * Walks the current scan results for an exact SSID match, which scan results report without
     * quotes, and returns the first match's capabilities; with no match or no Wi-Fi service the
     * result stays "WPA2".
     */
    fun getNetworkCapabilities(context: Context, ssid: String): String {
        var capabilities = "WPA2"
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE)

        if (wifiManager is WifiManager) {
            wifiManager.scanResults?.forEach {
                if (ssid == it.SSID) {
                    capabilities = it.capabilities
                    CrashLogger.debugWithTrace(this::class.java.simpleName, "ssid = $ssid, capabilities = $capabilities")
                    return capabilities
                }
            }
        }
        return capabilities
    }

    @Suppress("DEPRECATION")
    fun getGatewayIp(context: Context?): String? {
        val wifiManager =
            context?.applicationContext?.getSystemService(Context.WIFI_SERVICE)
        if (wifiManager is WifiManager) {
            // dhcpInfo.gateway holds the IPv4 address as an int, which formatIpAddress turns into
            // dotted form; null is returned only when there is no context or Wi-Fi service.
            val gatewayIP = wifiManager.dhcpInfo.gateway
            return Formatter.formatIpAddress(gatewayIP)
        }

        return null
    }

    private fun findConfiguredNetwork(
        context: Context,
        ssid: String,
    ): WifiConfiguration? {
        val wifiManager =
            context.applicationContext.getSystemService(Context.WIFI_SERVICE)

        if (wifiManager is WifiManager) {
            // configuredNetworks may be null, and saved SSIDs are stored with quotes, so the
            // comparison below adds them around the given SSID.
            val configuredNetworks = wifiManager.configuredNetworks
            if (configuredNetworks != null) {
                configuredNetworks.forEach {
                    if (it.SSID == "\"${ssid}\"")
                        return it
                }
            }
        }

        return null
    }

    /**
     * Maps a transfer type code to a history or category name; codes outside the listed ones, such
     * as 7, return null.
     */
    fun getHistoryTypeName(transferType: Int): String? {
        return when (transferType) {
            0 -> "history_received"
            1 -> "history_sent"
            2 -> "video"
            3 -> "photo"
            4 -> "audio"
            5 -> "document"
            6 -> "files"
            8 -> "apps_hidden"
            9 -> "apps_packages"
            else -> null
        }
    }
}
