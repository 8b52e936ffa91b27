/*
 * Reports file-share analytics events through AnalyticsManager. Events with parameters are sent
 * with sendEventNoFlag and a HashMap of strings, and events without parameters are sent with
 * sendEventDefault. One TransferTrackEvents instance holds the per-event state. For click,
 * page-view, load-time and app-count events, its isEventTracked result picks the first/second
 * variant or the first flag, and markEvent runs only on the true branch, after sending.
 */
package galbetor

object FileShareAnalytics {

    /**
     * Shared by every method that checks or marks an event, so all of them read and update the
     * same per-event state.
     */
    private val tracker = TransferTrackEvents()

    // 创建传输口令结果
    fun reportCreateCode(success: Boolean, errorCode: Int = 0) {
        // result is always sent, but error_code is added only on failure, so
        // reportCreateCode(false) sends error_code "0" from the default.
        val map = HashMap<String, String>()
        map["result"] = if (success) "success" else "failure"

        if (!success) {
            map["error_code"] = "$errorCode"
        }
        AnalyticsManager.sendEventNoFlag("fileshare_create_code", map)
    }

    // 首次打开入口
    private fun reportFirstOpen() {
        AnalyticsManager.sendEventDefault("fileshare_first_open")
    }

    //设备连接失败
    fun reportDeviceConnectError(deviceType: Int?, errorCode: Int) {
        val map = HashMap<String, String>()
        map["type"] = deviceTypeName(deviceType)
        map["error_code"] = "$errorCode"
        AnalyticsManager.sendEventNoFlag("fileshare_device_connect_error", map)
    }

    //文件发送结果
    fun reportFileSent(result: String, type: String) {
        var hashMap = HashMap<String, String>()
        hashMap["result"] = result
        hashMap["type"] = type
        AnalyticsManager.sendEventNoFlag("fileshare_file_sent", hashMap)
    }

    // 文件接收结果
    fun reportFileReceived(result: String, type: String) {
        var hashMap = HashMap<String, String>()
        hashMap["result"] = result
        hashMap["type"] = type
        AnalyticsManager.sendEventNoFlag("fileshare_file_received", hashMap)
    }

    // 各页面的加载时长
    fun reportLoadTime(eventId: String?, time: Long, count: Int) {
        // A null or empty id returns before anything is sent or marked.
        if (eventId.isNullOrEmpty()) {
            return
        }

        // Read before sending, so first reflects the tracker state before this call; markEvent
        // runs only afterwards and only when the value was true.
        val isFirst = tracker.isEventTracked(eventId)

        val map = HashMap<String, String>()
        map["first"] = "$isFirst"
        map["type"] = eventId
        map["time"] = "$time"
        map["count"] = "$count"
        AnalyticsManager.sendEventNoFlag("load_time", map)

        if (isFirst) tracker.markEvent(eventId)
    }

    // 接收按钮点击
    fun reportReceiveClick() {
        AnalyticsManager.sendEventDefault("fileshare_receive_click")
        // Checked after the plain click is sent, so every call sends fileshare_receive_click plus
        // exactly one of the first/second variants; markEvent runs only on the first-variant
        // branch.
        if (tracker.isEventTracked("fileshare_receive_click")) {
            AnalyticsManager.sendEventDefault("fileshare_first_receive_click")
            tracker.markEvent("fileshare_receive_click")
        } else {
            AnalyticsManager.sendEventDefault("fileshare_second_receive_click")
        }
    }

    // 接收方口令页面展示
    fun reportReceiverCodePv() {
        reportPageView("fileshare_receiver_code_pv")
    }

    // 接收页弹窗展示
    fun reportReceiverConnectedPv() {
        reportPageView("fileshare_receiver_connected_pv")
    }

    // 接收方未开启权限弹窗展示
    fun reportReceiverPermissionPv() {
        reportPageView("fileshare_receiver_permission_pv")
    }

    //接收页点击发送按钮
    fun reportReceiverConnectedSend() {
        AnalyticsManager.sendEventDefault("fileshare_receiver_connected_send")
    }

    // 选择待发送文件数量
    fun reportSelectSendFilesCount(count: Int) {
        val hashMap = HashMap<String, String>()
        hashMap["count"] = count.toString()
        AnalyticsManager.sendEventNoFlag("fileshare_select_send_files_count", hashMap)
    }

    // 发送按钮点击
    fun reportSendClick() {
        AnalyticsManager.sendEventDefault("fileshare_send_click")
        // Same pattern as reportReceiveClick: two events per call, and the tracker is marked only
        // when the first variant is sent.
        if (tracker.isEventTracked("fileshare_send_click")) {
            AnalyticsManager.sendEventDefault("fileshare_first_send_click")
            tracker.markEvent("fileshare_send_click")
        } else {
            AnalyticsManager.sendEventDefault("fileshare_second_send_click")
        }
    }

    //发送页点击发送按钮
    fun reportSenderConnectedSend() {
        AnalyticsManager.sendEventDefault("fileshare_sender_connected_send")
    }

    // 发送页弹窗展示
    fun reportSenderConnectedPv(deviceType: Int?) {
        val hashMap = HashMap<String, String>()
        hashMap["type"] = deviceTypeName(deviceType)
        // For example, deviceType 1 with tracked true sends type "code" and first "true", then
        // marks the event.
        val tracked = tracker.isEventTracked("fileshare_sender_connected_pv")
        hashMap["first"] = "$tracked"
        AnalyticsManager.sendEventNoFlag("fileshare_sender_connected_pv",hashMap)
        if (tracked) tracker.markEvent("fileshare_sender_connected_pv")
    }

    // 发送方取消连接次数
    fun reportSenderLinkingCancel() {
        AnalyticsManager.sendEventDefault("fileshare_sender_linking_cancel")
    }

    // 发送方选择文件页面展示次数
    fun reportSenderSelectFilesPv() {
        reportPageView("fileshare_sender_select_files_pv")
    }

    // 发送方未开启权限弹窗展示
    fun reportSenderPermissionPv() {
        reportPageView("fileshare_sender_permission_pv")
    }

    // 打开文件分享入口，首次打开时额外上报一次
    fun reportSenderScanStart() {
        reportOpen()
        // fileshare_open is sent on every call, but the first-open event and the mark follow only
        // while isFileShareFirstOpened returns true.
        if (tracker.isFileShareFirstOpened()) {
            reportFirstOpen()
            tracker.markFileShareFirstOpen()
        }
    }

    // 发送方连接中页面展示
    fun reportSenderLinkingPv() {
        reportPageView("fileshare_sender_linking_pv")
    }

    // 扫码点击返回
    fun reportSenderScanBackClick() {
        AnalyticsManager.sendEventDefault("fileshare_sender_scan_back_click")
    }

    // 发送方扫码页面展示
    fun reportSenderScanPv() {
        reportPageView("fileshare_sender_scan_pv")
    }

    fun reportAppCount(count: Int) {
        // count_apps is sent only when the tracker returns true for it, and that same branch marks
        // it; otherwise nothing is sent.
        if (tracker.isEventTracked("count_apps")) {
            val hashMap = HashMap<String, String>()
            hashMap["count"] = "$count"
            AnalyticsManager.sendEventNoFlag("count_apps", hashMap)
            tracker.markEvent("count_apps")
        }
    }

    /**
     * Used by the *_pv methods: each page event carries only a first flag, taken from the tracker
     * before sending and marked only when true.
     */
    private fun reportPageView(pageEventId: String) {
        val hashMap = HashMap<String, String>()
        val tracked = tracker.isEventTracked(pageEventId)
        hashMap["first"] = "$tracked"
        AnalyticsManager.sendEventNoFlag(pageEventId, hashMap)
        if (tracked) tracker.markEvent(pageEventId)
    }

    /**
     * Maps 2 to "bluetooth" and 1 to "code"; null and every other value, for example 0, become
     * "other".
     */
    private fun deviceTypeName(deviceType: Int?): String {
        return when (deviceType) {
            2 -> "bluetooth"
            1 -> "code"
            else -> "other"
        }
    }

    fun reportOpen() {
        AnalyticsManager.sendEventDefault("fileshare_open")
    }
}
