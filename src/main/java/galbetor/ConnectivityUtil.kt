/*
 * Wraps Android system services for a file-transfer feature: it builds Wi-Fi network
 * configurations, reads permission, Wi-Fi, GPS and Bluetooth state, inspects installed apps and
 * APK files, and maps MIME types and category numbers to tab titles and keys. The Wi-Fi helpers
 * work together: getNetworkCapabilities supplies the capabilities string that
 * createWifiConfiguration branches on, and findConfiguredNetwork lets it drop an existing profile
 * for the same SSID first. Enabling Bluetooth is a loop: a missing permission starts a request,
 * and its granted callback calls requestEnableBluetooth again. Most helpers return false, null or
 * an empty string when a service or package is unavailable.
 */
package galbetor

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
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
import java.util.Locale

object ConnectivityUtil {
    /**
     * Returns a configuration for the caller to add; the only change it makes to the system is
     * removing any saved network with the same SSID.
     */
    fun createWifiConfiguration(context: Context, ssid: String, password: String, capabilities: String): WifiConfiguration {
        val config = WifiConfiguration()
        // All five bit sets are cleared so that each branch below sets exactly the algorithms it
        // needs.
        config.allowedAuthAlgorithms.clear()
        config.allowedGroupCiphers.clear()
        config.allowedKeyManagement.clear()
        config.allowedPairwiseCiphers.clear()
        config.allowedProtocols.clear()
        // The SSID is wrapped in double quotes, the form the saved configurations use and the form
        // findConfiguredNetwork compares against.
        config.SSID = "\"" + ssid + "\""

        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
        if (wifiManager is WifiManager) {
            // Removal happens before the new profile exists, so any stored password or settings
            // for that SSID are gone even if the caller never adds the result.
            findConfiguredNetwork(context, ssid)?.let {
                val removeNetwork = wifiManager.removeNetwork(it.networkId)
                VelrevelLog.d(javaClass.simpleName, "existNetworkId = ${it.networkId}, removeNetwork = $removeNetwork")
            }
        }

        // Matching is by substring and WPA is tested first: "[WPA2-PSK-CCMP][ESS]" contains "WPA"
        // and takes the first branch, as does the "WPA2" fallback from getNetworkCapabilities.
        return when {
            capabilities.contains("WPA") -> {
                // The passphrase is quoted like the SSID.
                config.preSharedKey = "\"" + password + "\""
                config.hiddenSSID = true
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                config.status = WifiConfiguration.Status.ENABLED
                config
            }
            // Reached only when the capabilities contain "WEP" but not "WPA"; the password goes
            // into key slot 0, which wepTxKeyIndex selects.
            capabilities.contains("WEP") -> {
                config.hiddenSSID = true
                config.wepKeys[0] = "\"" + password + "\""
                config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.wepTxKeyIndex = 0
                config
            }
            else -> {
                // Any other capabilities string, including an empty one, gives an open network
                // with no key management.
                config.wepKeys[0] = ""
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                config.wepTxKeyIndex = 0
                config
            }
        }
    }

    /**
     * Scans the last scan results for the first entry whose SSID equals the unquoted ssid exactly.
     */
    fun getNetworkCapabilities(context: Context, ssid: String): String {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
        if (wifiManager is WifiManager) {
            wifiManager.scanResults?.forEach { scanResult ->
                if (ssid == scanResult.SSID) {
                    VelrevelLog.d(ConnectivityUtil::class.java.simpleName, "ssid = $ssid, capabilities = ${scanResult.capabilities}")
                    return scanResult.capabilities
                }
            }
        }
        // With no match, or no WifiManager, "WPA2" is returned, which sends
        // createWifiConfiguration down its WPA branch.
        return "WPA2"
    }

    private fun findConfiguredNetwork(context: Context, ssid: String): WifiConfiguration? {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
        if (wifiManager is WifiManager) {
            // Saved SSIDs are quoted, so the plain ssid is quoted before comparing; only the first
            // match is returned.
            return wifiManager.configuredNetworks?.firstOrNull { it.SSID == "\"$ssid\"" }
        }
        return null
    }

    /**
     * Only NameNotFoundException becomes an empty label; packageName must not be null.
     */
    fun getAppLabel(context: Context, packageName: String?): String {
        val packageManager = context.packageManager
        return try {
            val info = packageManager.getApplicationInfo(packageName!!, PackageManager.GET_META_DATA)
            packageManager.getApplicationLabel(info).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * False both when GPS is off and when the location service is unavailable.
     */
    fun isGpsEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE)
        if (locationManager is LocationManager) {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        }
        return false
    }

    /**
     * Lists the same permissions that hasWifiScanPermissions checks on each side of API 33, so the
     * two must change together.
     */
    fun getRequiredWifiPermissions(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.NEARBY_WIFI_DEVICES)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    /**
     * Returns null for an empty path, a null context, an archive the package manager cannot parse,
     * or an OutOfMemoryError while loading.
     */
    fun getApkIcon(context: Context?, filePath: String?): Drawable? {
        if (filePath.isNullOrEmpty()) {
            return null
        }
        val packageManager = context?.packageManager
        try {
            val packageArchiveInfo = packageManager?.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
            val appInfo = packageArchiveInfo?.applicationInfo
            // Pointing both source directories at the archive lets loadIcon read the icon from the
            // file itself.
            appInfo?.sourceDir = filePath
            appInfo?.publicSourceDir = filePath
            return appInfo?.loadIcon(packageManager!!)
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns null for an empty path, a null context, an unreadable archive or an
     * OutOfMemoryError.
     */
    fun getApkVersionCode(context: Context?, filePath: String?): Long? = try {
        if (!filePath.isNullOrEmpty()) {
            val packageManager = context?.packageManager
            val packageArchiveInfo = packageManager?.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
            val appInfo = packageArchiveInfo?.applicationInfo
            appInfo?.sourceDir = filePath
            appInfo?.publicSourceDir = filePath
            // From API 28 the long version code is used; earlier the int versionCode is widened to
            // Long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageArchiveInfo?.longVersionCode
            } else {
                packageArchiveInfo?.versionCode?.toLong()
            }
        } else null
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        null
    }

    /**
     * Looks up an installed package by name and returns null for an empty name, a missing package
     * or an OutOfMemoryError.
     */
    fun getPackageVersionCode(packageName: String?): Long? = try {
        if (!packageName.isNullOrEmpty()) {
            // Uses the application context, not a caller's context.
            val packageManager = VelreVelApplication.context.packageManager
            val packageInfo = packageManager?.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo?.longVersionCode
            } else {
                packageInfo?.versionCode?.toLong()
            }
        } else null
    } catch (e: PackageManager.NameNotFoundException) {
        null
    } catch (e: OutOfMemoryError) {
        e.printStackTrace()
        null
    }

    /**
     * Returns the package name declared inside the APK file, or null for an empty path, null
     * context, unreadable archive or OutOfMemoryError.
     */
    fun getApkPackageName(context: Context?, filePath: String?): String? {
        if (filePath.isNullOrEmpty()) return null
        val packageManager = context?.packageManager
        try {
            val info = packageManager?.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
            return if (info != null) {
                val applicationInfo = info.applicationInfo
                applicationInfo?.sourceDir = filePath
                applicationInfo?.publicSourceDir = filePath
                applicationInfo?.packageName
            } else {
                null
            }
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Any exception from the lookup, not only a missing package, counts as not installed.
     */
    fun isPackageInstalled(pkgName: String): Boolean {
        val info = try {
            VelreVelApplication.context.packageManager.getPackageInfo(pkgName, 0)
        } catch (e: Exception) {
            null
        }
        return info != null
    }

    /**
     * Does nothing when the package has no launch intent; errors from starting the activity are
     * printed and swallowed.
     */
    fun launchApp(pkgName: String) {
        try {
            VelreVelApplication.context.packageManager.getLaunchIntentForPackage(pkgName)?.let {
                VelreVelApplication.context.startActivity(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * False when no package manager is reachable.
     */
    fun supportsWifiDirect(context: Context): Boolean {
        val packageManager = context.applicationContext?.packageManager
        return if (packageManager != null) {
            packageManager.hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)
        } else {
            false
        }
    }

    /**
     * Returns null for a null context or when the Wi-Fi service is unavailable.
     */
    fun getWifiGatewayAddress(context: Context?): String? {
        val wifiManager = context?.applicationContext?.getSystemService(Context.WIFI_SERVICE)
        return if (wifiManager is WifiManager) {
            Formatter.formatIpAddress(wifiManager.dhcpInfo.gateway)
        } else {
            null
        }
    }

    /**
     * The result of setting isWifiEnabled is not checked; callers learn the state only through
     * isWifiEnabled2.
     */
    fun enableWifi(context: Context) {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
        if (wifiManager is WifiManager) {
            wifiManager.isWifiEnabled = true
        }
    }

    fun isWifiEnabled2(context: Context): Boolean {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE)
        return if (wifiManager is WifiManager) {
            wifiManager.isWifiEnabled
        } else {
            false
        }
    }

    /**
     * Requires every listed permission; one missing permission gives false.
     */
    fun hasWifiScanPermissions(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionUtils.hasAllPermissions(context, 0, Manifest.permission.NEARBY_WIFI_DEVICES)
        } else {
            PermissionUtils.hasAllPermissions(context, 0, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    /**
     * The default context lets requestEnableBluetooth call this without passing its activity.
     */
    fun hasBluetoothPermissions(context: Context = VelreVelApplication.context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionUtils.hasAllPermissions(
                context,
                0,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_ADVERTISE,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            // Below API 31 these runtime permissions do not exist, so the check passes.
            true
        }
    }

    fun isBluetoothEnabled(context: Context): Boolean {
        // Without the permissions the adapter is never queried and the result is false.
        if (hasBluetoothPermissions(context)) {
            val bluetoothManager = context.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE)
            if (bluetoothManager is BluetoothManager) {
                // A device with no Bluetooth adapter gives false.
                return bluetoothManager.adapter?.isEnabled == true
            }
        }
        return false
    }

    /**
     * Either shows the system prompt to enable Bluetooth or, if permissions are missing, requests
     * them first; once granted, buildPermissionRequest's callback calls this method again, which
     * then reaches the prompt.
     */
    fun requestEnableBluetooth(activity: Activity) {
        if (!hasBluetoothPermissions()) {
            requestBluetoothPermissions(activity)
        } else {
            try {
                val actionRequestEnable = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // 3 is the request code of the enable-Bluetooth prompt
                activity.startActivityForResult(actionRequestEnable, 3)
                // Runs only if the prompt started without throwing.
                ContextStateUtil.setNeedLock(activity, false)
            } catch (e: Exception) {
                VelrevelLog.e("TransferUtil", "open bluetooth error", e)
            }
        }
    }

    /**
     * Does nothing below API 31, where hasBluetoothPermissions is already true and this is never
     * reached.
     */
    private fun requestBluetoothPermissions(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PermissionHelper.createRequests(
                activity,
                arrayOf(
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_ADVERTISE,
                    Manifest.permission.BLUETOOTH_CONNECT
                )
            ).configureAndRequest {
                buildPermissionRequest(activity, it)
            }
        }
    }

    /**
     * The empty result callback means a denial ends the flow with no prompt and no message.
     */
    private fun buildPermissionRequest(activity: Activity, request: PermissionBuilder) {
        request.setGrantedCallback { _, _, _ ->
            requestEnableBluetooth(activity)
        }
        request.setResultCallback { }
    }

    /**
     * Only the APK MIME type is compared case-insensitively; every other value, null included,
     * goes unchanged to FileCategory.
     */
    fun getMimeCategory(mimeType: String?): Int {
        val lowerMimeType = mimeType?.lowercase(Locale.ROOT) ?: ""
        return if (lowerMimeType == "application/vnd.android.package-archive") {
            // 7 is the same number getTabTitle maps to the apps tab.
            7
        } else FileCategory.helper.getCategoryId(mimeType)
    }

    /**
     * Category 2 and any unlisted number both give the files title.
     */
    fun getTabTitle(category: Int): String {
        val context = VelreVelApplication.context
        return when (category) {
            2 -> context.resources.getString(R.string.files)
            7 -> context.resources.getString(R.string.transfer_tab_apps)
            10 -> context.resources.getString(R.string.transfer_tab_document)
            11 -> context.resources.getString(R.string.transfer_tab_photos)
            12 -> context.resources.getString(R.string.transfer_tab_videos)
            13 -> context.resources.getString(R.string.transfer_tab_audio)
            else -> context.resources.getString(R.string.files)
        }
    }

    /**
     * Numbers not listed here, such as 7, have no key and give null.
     */
    fun getCategoryKey(category: Int): String? {
        return when (category) {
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
