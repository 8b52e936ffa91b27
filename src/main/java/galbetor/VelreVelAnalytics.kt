/*
 * Sends file-sharing analytics events, many of them marked as first or repeat occurrences. Every
 * one-time or first-versus-later decision reads a flag from the shared TransferTrackConfig
 * instance and disables it right after sending, so the next call takes the other branch. Page-view
 * methods go through trackFirstPage, which always sends the event with a first parameter. Click
 * methods send a general event plus a first or second variant. The remaining methods send a single
 * event with their arguments as string parameters.
 */
package galbetor

import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import com.calculator.velrevel.VelreVelApplication

/**
 * 文件共享相关统计。
 */
internal object VelreVelAnalytics {

    /**
     * Flags are looked up by string key, mostly the event name itself, while the 5 GHz and
     * first-open checks use their own accessors.
     */
    private val flags = TransferTrackConfig()

    fun trackAppCount(count: Int) {
        // Sends the count only while the flag is enabled; after the first send the flag is
        // disabled and later calls do nothing.
        if (flags.isEventEnabled("count_apps")) {
            Analytics.trackEvent("count_apps", mapOf("count" to "$count"))
            flags.disableEvent("count_apps")
        }
    }

    fun trackStartup() {
        if (flags.isEventEnabled("fileshare_p2p_able")) {
            // Checks Wi-Fi Direct support through the package manager; the result is sent as the
            // text true or false.
            val supported = VelreVelApplication.getInstance().packageManager
                .hasSystemFeature(PackageManager.FEATURE_WIFI_DIRECT)
            Analytics.trackEvent("fileshare_p2p_able", mapOf("support" to "$supported"))
            flags.disableEvent("fileshare_p2p_able")
        }
        // The 5 GHz check has its own flag, independent of the Wi-Fi Direct one, so either can
        // fire on a call where the other is already done.
        if (flags.isSupport5g()) {
            val wifiManager = VelreVelApplication.getInstance().applicationContext
                .getSystemService(Context.WIFI_SERVICE) as WifiManager
            val supported = wifiManager.is5GHzBandSupported
            Analytics.trackEvent("fileshare_5g", mapOf("support" to "$supported"))
            flags.disableSupport5g()
        }
    }

    private fun trackOpen() {
        Analytics.trackEvent("fileshare_open")
    }

    private fun trackFirstOpen() {
        Analytics.trackEvent("fileshare_first_open")
    }

    fun trackOpenOnce() {
        // fileshare_open goes out on every call; fileshare_first_open goes out only while the
        // first-open flag is still set.
        trackOpen()
        if (flags.isFileShareFirstOpen()) {
            trackFirstOpen()
            flags.disableFileShareFirstOpen()
        }
    }

    fun trackReceiveClick() {
        Analytics.trackEvent("fileshare_receive_click")
        // The flag is keyed by the general event name, so the first call sends
        // fileshare_first_receive_click and every later call sends fileshare_second_receive_click.
        if (flags.isEventEnabled("fileshare_receive_click")) {
            Analytics.trackEvent("fileshare_first_receive_click")
            flags.disableEvent("fileshare_receive_click")
        } else {
            Analytics.trackEvent("fileshare_second_receive_click")
        }
    }

    private fun trackFirstPage(eventName: String) {
        val params = mutableMapOf<String, String>()
        // The flag is read before sending so the first call reports first=true; disabling it
        // afterwards makes every later call report first=false.
        val isFirst = flags.isEventEnabled(eventName)
        params["first"] = isFirst.toString()
        Analytics.trackEvent(eventName, params)
        if (isFirst) {
            flags.disableEvent(eventName)
        }
    }

    fun trackReceiverPermissionPv() {
        trackFirstPage("fileshare_receiver_permission_pv")
    }

    fun trackReceiverCodePv() {
        trackFirstPage("fileshare_receiver_code_pv")
    }

    fun trackReceiverConnectedPv() {
        trackFirstPage("fileshare_receiver_connected_pv")
    }

    fun trackSendClick() {
        Analytics.trackEvent("fileshare_send_click")
        if (flags.isEventEnabled("fileshare_send_click")) {
            Analytics.trackEvent("fileshare_first_send_click")
            flags.disableEvent("fileshare_send_click")
        } else {
            Analytics.trackEvent("fileshare_second_send_click")
        }
    }

    fun trackSenderPermissionPv() {
        trackFirstPage("fileshare_sender_permission_pv")
    }

    fun trackSenderScanPv() {
        trackFirstPage("fileshare_sender_scan_pv")
    }

    fun trackSenderSelectFilesPv() {
        trackFirstPage("fileshare_sender_select_files_pv")
    }

    fun trackSenderConnectedSend() {
        Analytics.trackEvent("fileshare_sender_connected_send")
    }

    fun trackSenderConnected(type: Int?) {
        // Type 1 maps to code, 2 to bluetooth, and null or any other value to other.
        val name = when (type) {
            1 -> "code"
            2 -> "bluetooth"
            else -> "other"
        }
        val params = mutableMapOf<String, String>()
        params["type"] = name
        val isFirst = flags.isEventEnabled("fileshare_sender_connected_pv")
        params["first"] = isFirst.toString()
        Analytics.trackEvent("fileshare_sender_connected_pv", params)
        if (isFirst) {
            flags.disableEvent("fileshare_sender_connected_pv")
        }
    }

    fun trackSenderScanBackClick() {
        Analytics.trackEvent("fileshare_sender_scan_back_click")
    }

    fun trackSenderLinkingCancel() {
        Analytics.trackEvent("fileshare_sender_linking_cancel")
    }

    fun trackSenderLinkingPv() {
        trackFirstPage("fileshare_sender_linking_pv")
    }

    fun trackCreateCode(success: Boolean, errorCode: Int = 0) {
        val params = mutableMapOf<String, String>()
        params["result"] = if (success) "success" else "failure"
        // error_code is sent only for failures; with the default argument it is "0".
        if (!success) {
            params["error_code"] = "$errorCode"
        }
        Analytics.trackEvent("fileshare_create_code", params)
    }

    fun trackReceiverConnectedSend() {
        Analytics.trackEvent("fileshare_receiver_connected_send")
    }

    fun trackSelectedFileCount(count: Int) {
        val params = mutableMapOf<String, String>()
        params["count"] = "$count"
        Analytics.trackEvent("fileshare_select_send_files_count", params)
    }

    fun trackFileSent(result: String, type: String) {
        val params = mutableMapOf<String, String>()
        params["result"] = result
        params["type"] = type
        Analytics.trackEvent("fileshare_file_sent", params)
    }

    fun trackFileReceived(result: String, type: String) {
        val params = mutableMapOf<String, String>()
        params["result"] = result
        params["type"] = type
        Analytics.trackEvent("fileshare_file_received", params)
    }

    fun trackDeviceConnectError(type: Int?, errorCode: Int) {
        val name = when (type) {
            1 -> "code"
            2 -> "bluetooth"
            else -> "other"
        }
        val params = mutableMapOf<String, String>()
        params["type"] = name
        params["error_code"] = "$errorCode"
        Analytics.trackEvent("fileshare_device_connect_error", params)
    }

    fun trackLoadTime(path: String?, time: Long, size: Int) {
        // A null or empty path sends nothing. The path serves as both the flag key and the type
        // value, so the first call for each path reports first=true. For example,
        // trackLoadTime("images", 120, 5) sends first=true, type=images, time=120 and count=5, and
        // a repeat with the same path sends first=false.
        if (path.isNullOrEmpty()) return
        val enable = flags.isEventEnabled(path)
        val params = mutableMapOf<String, String>()
        params["first"] = "$enable"
        params["type"] = path
        params["time"] = "$time"
        params["count"] = "$size"
        Analytics.trackEvent("load_time", params)
        if (enable) {
            flags.disableEvent(path)
        }
    }
}
