/*
 * Joins a Wi-Fi hotspot by one of three paths and reports the outcome through abstract callbacks.
 * The path is a Wi-Fi Direct group connect, a network request with a network specifier, or a
 * legacy network configuration, chosen by platform level and Wi-Fi Direct support. A broadcast
 * receiver watches P2P connection and Wi-Fi network-state changes and calls onConnected with the
 * group owner or gateway address, while failed attempts go through scheduleRetry and one shared
 * retry counter. In parallel, a filtered BLE scan decodes service data into colon-separated
 * strings kept in a timestamped cache, and a once-per-second sweep drops stale entries; both sides
 * call onDevicesFound with the whole list when the cache changes. init must run before connect so
 * the managers, P2P channel, receiver and scan exist, and reset tears them down and cancels the
 * scope, which init then recreates.
 */
package galbetor

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Looper
import android.os.ParcelUuid
import android.os.PatternMatcher
import androidx.annotation.RequiresApi
import com.calculator.velrevel.VelreVelApplication
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * WiFi连接工具类
 * 用于管理WiFi连接、P2P(WiFi Direct)连接以及BLE设备扫描
 */
abstract class HotspotConnector() {

    companion object {
    }

    // WiFi相关管理器
    private var wifiManager: WifiManager? = null
    // 网络管理器
    private var connectivityManager: ConnectivityManager? = null

    // WiFi P2P相关
    private var p2pManager: WifiP2pManager? = null
    private var p2pChannel: WifiP2pManager.Channel? = null

    // 连接状态标志
    private var wifiConnected = false
    // 蓝牙适配器
    private var bluetoothAdapter: BluetoothAdapter? = null
    // 重试次数计数
    private var retryCount = 0
    // 当前连接的SSID
    private var currentSsid: String? = null
    // BLE扫描任务
    private var scanJob: Job? = null
    // Current hotspot network request callback
    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    /**
     * Keyed by the first colon-separated field of the decoded service data; the value pairs the
     * SystemClock2.now() stamp of the last sighting with the full decoded string, e.g.
     * "abc:1:2:3:4" is stored under "abc".
     */
    private val deviceCache = ConcurrentHashMap<String, Pair<Long, String>>()

    // 协程作用域
    private var scope: CoroutineScope = MainScope()

    // WiFi状态广播接收器
    private val wifiReceiver = WifiStateReceiver()
    // BLE扫描设置
    private val scanSettings: ScanSettings = ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
        .build()

    /**
     * Scratch list for the sweep in startBleScan: filled with stale keys, used to remove them,
     * then cleared on every pass.
     */
    private val expiredKeys = mutableListOf<String>()

    /**
     * WiFi状态变化接收器
     * 处理WiFi连接、断开等状态变化
     */
    private inner class WifiStateReceiver() : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                // P2P连接状态改变
                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                    // P2P broadcasts are handled only on Q and above, which matches connect, where
                    // the Wi-Fi Direct path is taken only on Q and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val networkInfo =
                            intent.getParcelableExtra<NetworkInfo?>(WifiP2pManager.EXTRA_NETWORK_INFO)
                        networkInfo?.let {
                            VelrevelLog.debugFull(
                                WifiStateReceiver::class.java.simpleName,
                                "isConnected = " + it.isConnected
                            )
                            // The group owner address can be null if the info extra is missing;
                            // onConnected is still called with it before the log line.
                            if (it.isConnected) {
                                val p2pInfo =
                                    intent.getParcelableExtra<WifiP2pInfo?>(WifiP2pManager.EXTRA_WIFI_P2P_INFO)
                                val p2pGroup =
                                    intent.getParcelableExtra<WifiP2pGroup?>(WifiP2pManager.EXTRA_WIFI_P2P_GROUP)
                                val networkName = p2pGroup?.networkName
                                val ownerAddress = p2pInfo?.groupOwnerAddress?.hostAddress
                                this@HotspotConnector.onConnected(ownerAddress)
                                VelrevelLog.debugFull(
                                    WifiStateReceiver::class.java.simpleName,
                                    "networkName = " + networkName + ", ownerAddress = " + ownerAddress
                                )
                            }
                        }
                    }
                }
                // WiFi状态改变
                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    val networkInfo =
                        intent.getParcelableExtra<NetworkInfo?>(WifiManager.EXTRA_NETWORK_INFO)
                    networkInfo?.let { netInfo ->
                        if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                            when (netInfo.state) {
                                NetworkInfo.State.CONNECTED -> {
                                    val info = wifiManager?.connectionInfo
                                    info?.let {
                                        if (!wifiConnected) {
                                            currentSsid?.let {
                                                // Containment rather than equality lets the quoted
                                                // form that WifiInfo.ssid usually returns, such as
                                                // "\"Hotspot\"", match Hotspot; an empty currentSsid
                                                // never matches.
                                                if (it.isNotEmpty() && info.ssid.contains(it)) {
                                                    wifiConnected = true
                                                    val ipAddress =
                                                        ConnectivityUtil.getWifiGatewayAddress(VelreVelApplication.context)
                                                    VelrevelLog.debugFull(
                                                        WifiStateReceiver::class.java.simpleName,
                                                        "连上热点.. ssid = " + info.ssid + ", wifiIPAddress = " + ipAddress
                                                    )
                                                    this@HotspotConnector.onConnected(ipAddress)
                                                }
                                            }
                                        }
                                    }
                                }

                                // A disconnect only logs and clears the flag; no retry is started
                                // from here.
                                NetworkInfo.State.DISCONNECTED -> {
                                    if (wifiConnected) {
                                        VelrevelLog.errorFull(
                                            WifiStateReceiver::class.java.simpleName,
                                            "网络断开连接"
                                        )
                                        wifiConnected = false
                                    }
                                }

                                else -> {}
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * One instance is reused so that stopScan receives the same callback object that startScan
     * registered.
     */
    private val scanCallback = BleScanCallback()

    /**
     * BLE扫描回调
     */
    private inner class BleScanCallback() : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            VelrevelLog.debugFull(BleScanCallback::class.java.simpleName, "onScanFailed.. errorCode = " + errorCode)
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // Each result is handled in its own coroutine, started undispatched so cache updates
            // run in arrival order. These run alongside the expiry sweep, which is why the cache
            // is a ConcurrentHashMap.
            scope.launch(Dispatchers.Default, start = CoroutineStart.UNDISPATCHED) {
                result?.let { scanResult ->
                    var bleChanged = false
                    // A scan record may carry data under either UUID, both, or neither; each
                    // lookup yields null when absent.
                    val serviceData: ByteArray? = scanResult.scanRecord?.getServiceData(
                        ParcelUuid.fromString(
                            "00009999-0000-1000-8000-00805F9B34FB"
                        )
                    )
                    val serviceDataS: ByteArray? = scanResult.scanRecord?.getServiceData(
                        ParcelUuid.fromString(
                            "00008888-0000-1000-8000-00805F9B34FB"
                        )
                    )
                    // The two payloads are concatenated in fixed order, e.g. 6 and 4 bytes give a
                    // 10-byte array with the second copied at position 6; a total of 0 means
                    // nothing is done.
                    val totalLength = (serviceData?.size ?: 0) + (serviceDataS?.size ?: 0)
                    if (totalLength > 0) {
                        val combinedData = ByteArray(totalLength)
                        var position = 0
                        serviceData?.let {
                            System.arraycopy(it, 0, combinedData, position, it.size)
                            position += it.size
                        }
                        serviceDataS?.let {
                            System.arraycopy(it, 0, combinedData, position, it.size)
                        }
                        // The bytes are read as UTF-8 and split on ':'; only results with 2 or 5
                        // parts affect the cache, and any other count is ignored.
                        val strData = String(combinedData, Charsets.UTF_8)
                        VelrevelLog.debugFull("DEV", "strData: ${strData}")
                        val dataParts = strData.split(":")
                        when (dataParts.size) {
                            // A two-part message whose second field is "0" removes that key; it
                            // counts as a change only if the key was present.
                            2 -> {
                                // 删除设备
                                if (dataParts[1] == "0") {
                                    if (deviceCache.remove(dataParts[0]) != null) {
                                        bleChanged = true
                                    }
                                }
                            }

                            // A new key, or a stored string that differs from this one, marks a
                            // change; the timestamp is refreshed either way, so repeated identical
                            // advertisements keep the entry alive against the sweep without
                            // notifying.
                            5 -> {
                                // 添加边设备
                                val cache = deviceCache[dataParts[0]]
                                if (deviceCache[dataParts[0]] == null) {
                                    bleChanged = true
                                } else {
                                    cache?.second?.let { value ->
                                        bleChanged = value != strData
                                    }
                                }
                                deviceCache[dataParts[0]] = Pair(SystemClock2.now(), strData)
                            }
                        }
                        // The callback receives a fresh list of every cached string, in map
                        // iteration order, and runs on the IO dispatcher.
                        if (bleChanged) {
                            withContext(Dispatchers.IO) {
                                onDevicesFound(deviceCache.values.map { it.second }.toMutableList())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 构建BLE扫描过滤器
     */
    private fun buildScanFilters(): List<ScanFilter> {
        // With several filters in the list, a result matching either service UUID is delivered.
        val filters = mutableListOf<ScanFilter>()
        val filterA = ScanFilter.Builder()
            .setServiceUuid(
                ParcelUuid.fromString(
                    "00009999-0000-1000-8000-00805F9B34FB"
                )
            )
            .build()
        val filterB = ScanFilter.Builder()
            .setServiceUuid(
                ParcelUuid.fromString(
                    "00008888-0000-1000-8000-00805F9B34FB"
                )
            )
            .build()
        filters.add(filterA)
        filters.add(filterB)
        return filters
    }

    /**
     * 使用WifiNetworkSpecifier API连接WiFi(Android 10+)
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @Suppress("DEPRECATION")
    private fun connectWithSpecifier(ssid: String, pass: String) {
        // Recorded before the version check so the receiver can match the SSID once the platform
        // connects.
        currentSsid = ssid
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 创建WiFi网络请求
            val networkSpecifier =
                WifiSpecifierFactory.newSpecifierBuilder().setSsidPattern(PatternMatcher(ssid, PatternMatcher.PATTERN_PREFIX)).setWpa2Passphrase(pass).build()
            val networkRequest =
                NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                    .setNetworkSpecifier(networkSpecifier).build()
            val listener = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    // Binding routes this process's traffic over the hotspot network; onConnected
                    // is not called here but from the Wi-Fi state broadcast.
                    connectivityManager?.bindProcessToNetwork(network)
                }

                override fun onUnavailable() {
                    // An unavailable network retries with connectFailed false, which takes the
                    // delayed path in scheduleRetry.
                    this@HotspotConnector.scheduleRetry(ssid, pass, false)
                }
            }
            // Must precede the assignment, since releaseNetworkRequest reads networkCallback and
            // would otherwise unregister the new listener.
            releaseNetworkRequest()
            networkCallback = listener
            connectivityManager?.requestNetwork(networkRequest, listener)
        }
    }

    private fun releaseNetworkRequest() {
        // The field is cleared before unregistering, so repeated calls are no-ops; an exception
        // from unregistering, such as for a callback not registered, is ignored.
        val callback = networkCallback ?: return
        networkCallback = null
        try {
            connectivityManager?.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Undoes the process binding made in onAvailable.
            connectivityManager?.bindProcessToNetwork(null)
        }
    }

    /**
     * 注册WiFi状态改变接收器
     * 监听WiFi连接状态变化
     */
    private fun registerStateReceiver() {
        // Unregistering first keeps the receiver registered at most once; unregisterStateReceiver
        // ignores the error when it was not registered.
        unregisterStateReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        VelreVelApplication.context.registerReceiver(wifiReceiver, intentFilter)
    }

    /**
     * 连接失败
     */
    abstract fun onConnectFailed(code: Int)

    /**
     * 任务重试
     * 根据当前重试次数决定是继续尝试还是报告连接失败
     */
    private fun scheduleRetry(ssid: String, pass: String, connectFailed: Boolean) {
        // Up to ten retries are made; once retryCount has reached 10, the next failure reports
        // onConnectFailed instead.
        if (retryCount < 10) {
            retryCount++
            if (connectFailed) {
                connect(ssid, pass)
            } else {
                scope.launch(Dispatchers.IO) {
                    if (!ConnectivityUtil.supportsWifiDirect(VelreVelApplication.context)) {
                        // 不支持直接连接，直接重试
                        delay(1000)
                        connect(ssid, pass)
                    } else {
                        // 支持直接连接，取消当前连接重新连接
                        disconnectP2p()
                        delay(1000)
                        startStateListening()
                        delay(1000)
                        connect(ssid, pass)
                    }
                }
            }
        } else {
            if (connectFailed) {
                // Code 12 is reported for the legacy path and 11 for the P2P and specifier paths.
                this@HotspotConnector.onConnectFailed(12)
            } else {
                this@HotspotConnector.onConnectFailed(11)
            }
        }
    }

    /**
     * 停止BLE扫描
     */
    @SuppressLint("MissingPermission")
    private fun stopBleScan() {
        // The sweep job is cancelled even without Bluetooth permission; stopScan is called only
        // with permission.
        scanJob?.cancel()
        if (ConnectivityUtil.hasBluetoothPermissions()) {
            bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
        }
    }

    /**
     * 开始BLE扫描
     */
    @SuppressLint("MissingPermission")
    private fun startBleScan() {
        // Without permission, neither the scan nor the expiry sweep is started.
        if (!ConnectivityUtil.hasBluetoothPermissions()) {
            return
        }
        // Stopping first leaves only one active scan and one sweep job after repeated calls.
        stopBleScan()
        bluetoothAdapter?.bluetoothLeScanner?.startScan(buildScanFilters(), scanSettings, scanCallback)
        scanJob = scope.launch(Dispatchers.Default) {
            // Entries whose age by SystemClock2.now() exceeds 10 * 1000 are dropped, e.g. one
            // stamped at 5000 is removed by the first sweep after now passes 15000.
            val maxTime = 10 * 1000
            while (true) {
                var scanChange = false
                // Stale keys are collected first and removed in a second pass rather than during
                // the iteration.
                deviceCache.forEach { (key, value) ->
                    if (SystemClock2.now() - value.first > maxTime) {
                        expiredKeys.add(key)
                    }
                }
                expiredKeys.forEach { key ->
                    scanChange = true
                    deviceCache.remove(key)
                }
                expiredKeys.clear()
                if (scanChange) {
                    withContext(Dispatchers.IO) {
                        onDevicesFound(deviceCache.values.map { it.second }.toMutableList())
                    }
                }
                // The loop runs until the job is cancelled; delay is where cancellation takes
                // effect.
                delay(1000)
            }
        }
    }

    /**
     * 发现BLE设备
     */
    abstract fun onDevicesFound(devices: MutableList<String>)

    /**
     * Throws when the receiver is not registered, which is expected on first registration and
     * repeated disconnects.
     */
    private fun unregisterStateReceiver() {
        try {
            VelreVelApplication.context.unregisterReceiver(wifiReceiver)
        } catch (e: Exception) {
        }
    }

    /**
     * 使用传统方式连接WiFi(Android 10以下)
     */
    @Suppress("DEPRECATION")
    private fun connectLegacy(ssid: String, pass: String) {
        currentSsid = ssid
        scope.launch(Dispatchers.IO) {
            // A scan is requested and one second is allowed to pass before the SSID's capabilities
            // are looked up.
            wifiManager?.startScan()
            delay(1000)
            val capabilities = ConnectivityUtil.getNetworkCapabilities(VelreVelApplication.context, ssid)
            // No capabilities for the SSID leads to an immediate retry through connect, with
            // connectFailed true.
            if (capabilities.isNullOrEmpty()) {
                VelrevelLog.debugFull(this::class.java.simpleName, "capabilities = " + capabilities)
                scheduleRetry(ssid, pass, true)
            } else {
                val wifiConfig = ConnectivityUtil.createWifiConfiguration(VelreVelApplication.context, ssid, pass, capabilities)
                // A missing WifiManager yields -1 and takes the same retry branch as a failed
                // addNetwork.
                val netId = wifiManager?.addNetwork(wifiConfig) ?: -1
                // addNetwork returns -1 on failure. Any non-negative result is a valid id.
                if (netId >= 0) {
                    // Success is not reported here; onConnected comes from the
                    // NETWORK_STATE_CHANGED broadcast when the SSID matches.
                    val enable = wifiManager?.enableNetwork(netId, true)
                    VelrevelLog.debugFull(this::class.java.simpleName, "capabilities = " + capabilities + ", netId = " + netId + ", enable = " + enable)
                } else {
                    VelrevelLog.debugFull(this::class.java.simpleName, "capabilities = " + capabilities + ", netId = " + netId)
                    scheduleRetry(ssid, pass, true)
                }
            }
        }
    }

    /**
     * 开始连接WiFi热点
     * 根据Android版本选择不同的连接方式
     */
    fun connect(ssid: String, pass: String) {
        // Q and above with Wi-Fi Direct support use a P2P group connect, Q and above without it
        // use a network specifier, and older levels use the legacy configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ConnectivityUtil.supportsWifiDirect(VelreVelApplication.context)) {
                // Without a channel, as before init or after reset, the attempt goes to the
                // delayed retry path.
                if (p2pChannel == null) {
                    scheduleRetry(ssid, pass, false)
                } else {
                    // The group config is non-persistent and uses push-button WPS setup with the
                    // given name and passphrase.
                    val config = WifiP2pConfig.Builder().setNetworkName(ssid).setPassphrase(pass)
                        .enablePersistentMode(false).build()
                    config.wps.setup = WpsInfo.PBC
                    p2pManager?.connect(p2pChannel, config, object : WifiP2pManager.ActionListener {
                        override fun onSuccess() {
                            // Success only means the connect request was accepted; the connection
                            // itself is reported through the P2P connection broadcast.
                            VelrevelLog.debugFull(this::class.java.simpleName, "connect group init success")
                        }

                        override fun onFailure(reason: Int) {
                            VelrevelLog.debugFull(this::class.java.simpleName, "connect group init fail reason = " + reason)
                            scheduleRetry(ssid, pass, false)
                        }
                    })
                }
            } else {
                // Android 10+使用新的WiFi连接API
                connectWithSpecifier(ssid, pass)
            }
        } else {
            // Android 10以下使用传统方式
            connectLegacy(ssid, pass)
        }
    }

    /**
     * 重置连接器
     * 清理所有资源和状态
     */
    fun reset() {
        // Runs before the channel and manager are nulled, because disconnectP2p uses both.
        disconnectP2p()
        p2pChannel = null
        p2pManager = null
        retryCount = 0
        releaseNetworkRequest()
        stopBleScan()
        deviceCache.clear()
        // Cancelling the scope stops pending retries and the expiry sweep; init creates a new
        // scope.
        scope.cancel()
    }

    /**
     * 初始化连接器
     * 设置WiFi、蓝牙和P2P相关组件
     */
    fun init() {
        // Needed after reset, since a cancelled scope cannot launch new coroutines.
        if (!scope.isActive) {
            scope = MainScope()
        }
        bluetoothAdapter = (VelreVelApplication.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        wifiManager = VelreVelApplication.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager = VelreVelApplication.context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        p2pManager = VelreVelApplication.context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        // The channel delivers its callbacks on the main looper; it stays null if the P2P manager
        // is absent.
        p2pChannel = p2pManager?.initialize(VelreVelApplication.context, Looper.getMainLooper(), null)
        // The receiver is registered and the cache emptied before scanning starts, so stale
        // entries from a previous session are not reported.
        startStateListening()
        deviceCache.clear()
        startBleScan()
    }

    /**
     * 连接成功回调
     */
    abstract fun onConnected(ownerAddress: String?)

    /**
     * 设置BLE扫描状态
     */
    fun setBleScanning(scanEnabled: Boolean) {
        // Turning scanning on restarts both the scan and the sweep, and turning it off stops both;
        // the cache is not cleared either way.
        if (scanEnabled) {
            startBleScan()
        } else {
            stopBleScan()
        }
    }

    /**
     * Public wrapper also used by scheduleRetry to re-register the receiver after disconnectP2p
     * removed it.
     */
    fun startStateListening() {
        registerStateReceiver()
    }

    /**
     * 断开P2P连接
     */
    @SuppressLint("MissingPermission")
    fun disconnectP2p() {
        // Unregistering the receiver here means no state broadcasts are handled until
        // startStateListening or init runs again.
        unregisterStateReceiver()
        // Both calls pass no listener, so their results are ignored; with a null manager nothing
        // is sent.
        p2pManager?.cancelConnect(p2pChannel, null)
        p2pManager?.removeGroup(p2pChannel, null)
        wifiConnected = false
        currentSsid = null
    }
}
