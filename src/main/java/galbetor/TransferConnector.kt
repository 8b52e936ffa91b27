/*
 * Joins a peer's Wi-Fi hotspot or Wi-Fi Direct group and discovers peers from BLE advertisements,
 * reporting results through three abstract callbacks. initialize() gets the system services, opens
 * a P2P channel, registers a Wi-Fi broadcast receiver and starts a BLE scan; release() undoes
 * these and cancels the coroutine scope, which initialize() recreates when it is no longer active.
 * connectHotspot chooses one of three connection paths by API level and Wi-Fi Direct support, and
 * failures on those paths go to retryConnect, which gives up after ten attempts with an error
 * code. Scan payloads are cached per peer key, stale ones are pruned by a repeating job, and each
 * change pushes the whole cached list to onDevicesFound on the main thread.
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
import android.net.wifi.WifiNetworkSpecifier
import android.net.wifi.WpsInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Looper
import android.os.ParcelUuid
import android.os.PatternMatcher
import com.calculator.velrevel.VelreVelApplication
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Subclasses supply the three callbacks; initialize() must run before connectHotspot or scanning
 * do anything, because every manager field starts null.
 */
abstract class TransferConnector {
    private var wifiManager: WifiManager? = null
    private var connectivityManager: ConnectivityManager? = null
    private var wifiP2pManager: WifiP2pManager? = null
    private var p2pChannel: WifiP2pManager.Channel? = null
    /**
     * Stops repeated NETWORK_STATE_CHANGED broadcasts from reporting the same hotspot connection
     * more than once; cleared on DISCONNECTED and by disconnectHotspot.
     */
    private var hotspotConnected: Boolean = false
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bleScanJob: Job? = null
    /**
     * Counts retries across all connection paths; only release() sets it back to 0.
     */
    private var retryCount: Int = 0
    /**
     * Set when a hotspot path starts and cleared by disconnectHotspot; while it is null or empty
     * the receiver reports no hotspot connection.
     */
    private var targetSsid: String? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * Key is the first colon-separated field of a payload; value is the time it was last seen plus
     * the full payload text. Written from IO coroutines and read by the prune job, hence the
     * concurrent map.
     */
    private val scanResultMap = ConcurrentHashMap<String, Pair<Long, String>>()
    /**
     * A var because release() cancels it and initialize() replaces it with a fresh scope.
     */
    private var scope = MainScope()
    private val wifiStateReceiver = object : BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                // This branch does not check targetSsid or hotspotConnected, so every connected
                // P2P broadcast on Q and later calls onHotspotConnected with the group owner
                // address, which may be null.
                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val info = intent?.getParcelableExtra<NetworkInfo>(WifiP2pManager.EXTRA_NETWORK_INFO)
                        if (info != null) {
                            AppLogger.debugWithTrace(
                                javaClass.simpleName,
                                "isConnected = ${info.isConnected}"
                            )
                            if (info.isConnected) {
                                val wifiP2pInfo =
                                    intent?.getParcelableExtra<WifiP2pInfo>(WifiP2pManager.EXTRA_WIFI_P2P_INFO)
                                val group =
                                    intent?.getParcelableExtra<WifiP2pGroup>(WifiP2pManager.EXTRA_WIFI_P2P_GROUP)
                                val networkName = group?.networkName
                                val wifiIPAddress = wifiP2pInfo?.groupOwnerAddress?.hostAddress
                                this@TransferConnector.onHotspotConnected(wifiIPAddress)
                                AppLogger.debugWithTrace(
                                    javaClass.simpleName,
                                    "networkName = $networkName, ownerAddress = $wifiIPAddress"
                                )
                            }
                        }
                    }
                }

                WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                    val info =
                        intent?.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                    info?.let {
                        // Leaves onReceive entirely for non-Wi-Fi network info.
                        if (it.type != ConnectivityManager.TYPE_WIFI) return
                        when (it.state) {
                            NetworkInfo.State.CONNECTED -> {
                                // The SSID from WifiInfo is normally wrapped in quotes, so a
                                // substring test is used rather than equality; the Q path also
                                // accepts any SSID with the requested prefix.
                                wifiManager?.connectionInfo?.let { wifiInfo ->
                                    if (!hotspotConnected && !targetSsid.isNullOrEmpty() && wifiInfo.ssid.contains(
                                            targetSsid!!
                                        )
                                    ) {
                                        hotspotConnected = true
                                        // On a hotspot the peer is the gateway, so the gateway
                                        // address is what gets reported as the peer IP.
                                        val wifiIPAddress =
                                            TransferUtil.getGatewayIp(VelreVelApplication.context)
                                        AppLogger.debugWithTrace(
                                            javaClass.simpleName,
                                            "连上热点.. ssid = ${wifiInfo.ssid}, wifiIPAddress = $wifiIPAddress"
                                        )
                                        this@TransferConnector.onHotspotConnected(wifiIPAddress)
                                    }
                                }
                            }

                            NetworkInfo.State.DISCONNECTED -> {
                                if (hotspotConnected) {
                                    AppLogger.debug(
                                        javaClass.simpleName,
                                        "网络断开连接"
                                    )
                                    hotspotConnected = false
                                }
                            }

                            else -> return
                        }
                    }
                }
            }
        }
    }
    private val scanSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build()
    /**
     * Scratch list used only by the prune loop to collect expired keys before removing them;
     * cleared after every pass.
     */
    private val pendingAddresses = mutableListOf<String>()
    private val scanCallback = object : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            AppLogger.debugWithTrace(
                javaClass.simpleName,
                "onScanFailed.. errorCode = $errorCode"
            )
        }

        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // Started undispatched, so cache updates run in arrival order.
            scope.launch(Dispatchers.IO, start = CoroutineStart.UNDISPATCHED) {
                // A null result does nothing.
                result?.apply {
                    val sdBytes =
                        scanRecord?.getServiceData(ParcelUuid.fromString("00009999-0000-1000-8000-00805F9B34FB"))
                    val cdBytes =
                        scanRecord?.getServiceData(ParcelUuid.fromString("00008888-0000-1000-8000-00805F9B34FB"))
                    var isNew = false
                    // Service data under the two UUIDs is joined in order: for example 6 bytes
                    // under the first and 4 under the second give a 10-byte array, the first six
                    // copied at offset 0 and the next four at offset 6, then decoded as text and
                    // split on colons.
                    val totalSize = (sdBytes?.size ?: 0) + (cdBytes?.size ?: 0)
                    if (totalSize > 0) {
                        val combined = ByteArray(totalSize)
                        sdBytes?.let { System.arraycopy(it, 0, combined, 0, it.size) }
                        cdBytes?.let { System.arraycopy(it, 0, combined, sdBytes?.size ?: 0, it.size) }
                        val strData = combined.decodeToString()
                        AppLogger.debugWithTrace("MORGAN", "strData: $strData")
                        val parts = strData.split(":")
                        // Five fields refresh the entry; only a payload whose text differs from
                        // the cached one notifies, so repeating "a:b:c:d:e" updates the timestamp
                        // but notifies once. Two fields with the second equal to "0", such as
                        // "a:0", remove key "a" and notify only if it existed. Any other field
                        // count is ignored.
                        when (parts.size) {
                            5 -> {
                                val unNotify = scanResultMap[parts[0]]?.second != strData
                                scanResultMap[parts[0]] = SystemClock2.now() to strData
                                isNew = unNotify
                            }

                            2 -> {
                                if (parts[1] == "0") {
                                    scanResultMap.remove(parts[0])?.apply {
                                        isNew = true
                                    }
                                }
                            }
                        }
                        if (isNew) {
                            flushScanResults()
                        }
                    }
                }
            }
        }
    }

    /**
     * Always sends a snapshot of every cached payload on the main thread, not just the one that
     * changed.
     */
    private suspend fun flushScanResults() {
        withContext(Dispatchers.Main) {
            onDevicesFound(scanResultMap.values.map { it.second }.toList())
        }
    }

    companion object {
    }

    /**
     * Android reports a result that matches any one filter, so a device advertising either service
     * UUID is delivered to scanCallback.
     */
    private fun createScanFilters(): List<ScanFilter> {
        val filters = mutableListOf<ScanFilter>()
        val filter1 = ScanFilter.Builder()
            .setServiceUuid(ParcelUuid.fromString("00009999-0000-1000-8000-00805F9B34FB"))
            .build()
        val filter2 = ScanFilter.Builder()
            .setServiceUuid(ParcelUuid.fromString("00008888-0000-1000-8000-00805F9B34FB"))
            .build()
        filters.add(filter1)
        filters.add(filter2)
        return filters
    }

    /**
     * Called only on Q and later without Wi-Fi Direct; the prefix pattern lets any SSID beginning
     * with ssid match, using WPA2 with the given passphrase.
     */
    private fun connectHotspotQ(ssid: String, pass: String) {
        targetSsid = ssid
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val specifier = WifiNetworkSpecifier.Builder()
                .setSsidPattern(PatternMatcher(ssid, PatternMatcher.PATTERN_PREFIX))
                .setWpa2Passphrase(pass)
                .build()

            val request = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
                .setNetworkSpecifier(specifier)
                .build()

            val callback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    //传输使用这个WI-FI网络 否则请求会走你的手机数据流量
                    connectivityManager?.bindProcessToNetwork(network)
                }

                override fun onUnavailable() {
                    // Goes back through the non-below-Q retry branch, which checks Wi-Fi Direct
                    // support again before reconnecting.
                    retryConnect(ssid, pass, isBelowQ = false)
                }
            }
            // Drops any earlier request first so at most one network callback is registered and
            // stored at a time.
            releaseNetworkRequest()
            networkCallback = callback
            connectivityManager?.requestNetwork(request, callback)
        }
    }

    /**
     * Clears the field before unregistering so a second call is a no-op; an unregister failure is
     * swallowed, and on M and later the process is unbound from any network it was bound to.
     */
    private fun releaseNetworkRequest() {
        val callback = networkCallback ?: return
        networkCallback = null
        try {
            connectivityManager?.unregisterNetworkCallback(callback)
        } catch (e: Exception) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            connectivityManager?.bindProcessToNetwork(null)
        }
    }

    /**
     * Starts a Wi-Fi scan, waits one second for results, then looks up the target's capabilities;
     * no capabilities found counts as a failed attempt and retries.
     */
    private fun connectHotspotBelowQ(ssid: String, pass: String) {
        targetSsid = ssid
        scope.launch(Dispatchers.Main) {
            wifiManager?.startScan()
            delay(1000)
            val context = VelreVelApplication.context
            val capabilities =
                TransferUtil.getNetworkCapabilities(context, ssid)
            if (capabilities.isNullOrEmpty()) {
                AppLogger.debugWithTrace(
                    javaClass.simpleName,
                    "capabilities = $capabilities"
                )
                retryConnect(ssid, pass, isBelowQ = true)
            } else {
                val conf =
                    TransferUtil.createWifiConfiguration(
                        context,
                        ssid,
                        pass,
                        capabilities
                    )
                val netId = wifiManager?.addNetwork(conf) ?: -1
                // addNetwork returns -1 on failure, and a missing WifiManager is mapped to -1 as
                // well, so both cases end up retrying. Any non-negative result is a valid id.
                if (netId >= 0) {
                    val enable = wifiManager?.enableNetwork(netId, true)
                    AppLogger.debugWithTrace(
                        javaClass.simpleName,
                        "capabilities = $capabilities, netId = $netId, enable = $enable"
                    )
                } else {
                    AppLogger.debugWithTrace(
                        javaClass.simpleName,
                        "capabilities = $capabilities, netId = $netId"
                    )
                    retryConnect(ssid, pass, isBelowQ = true)
                }
            }
        }
    }

    private fun registerWifiReceiver() {
        // Unregistering first keeps the receiver from being registered twice.
        unregisterWifiReceiver()
        val filter = IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }
        VelreVelApplication.context.registerReceiver(wifiStateReceiver, filter)
    }

    /**
     * Example: with retryCount at 9 one more attempt runs and the count becomes 10; the next
     * failure reports error 12 from the below-Q path or 11 from the others, with no further
     * attempt.
     */
    private fun retryConnect(ssid: String, pass: String, isBelowQ: Boolean) {
        if (retryCount < 10) {
            retryCount++
            if (isBelowQ) {
                // No delay here because connectHotspotBelowQ already waits one second after
                // starting its scan.
                connectHotspot(ssid, pass)
            } else {
                scope.launch(Dispatchers.Main) {
                    if (!TransferUtil.hasWifiDirect(VelreVelApplication.context)) {
                        delay(1000)
                        connectHotspot(ssid, pass)
                    } else {
                        // disconnectHotspot unregisters the receiver, so startWifiMonitor must
                        // re-register it before reconnecting or the connection broadcast would be
                        // missed.
                        disconnectHotspot()
                        delay(1000)
                        startWifiMonitor()
                        delay(1000)
                        connectHotspot(ssid, pass)
                    }
                }
            }
        } else {
            if (isBelowQ) {
                onConnectError(12)
            } else {
                onConnectError(11)
            }
        }
    }

    /**
     * Cancels the prune job every time, but stops the scan only when the permission check passes.
     */
    @SuppressLint("MissingPermission")
    private fun stopBleScan() {
        bleScanJob?.cancel()
        if (TransferUtil.hasWifiPermissions()) {
            bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallback)
        }
    }

    @SuppressLint("MissingPermission")
    private fun startBleScan() {
        if (!TransferUtil.hasWifiPermissions()) return
        // Stopping first means a restart never leaves two scans or two prune jobs running.
        stopBleScan()
        bluetoothAdapter?.bluetoothLeScanner?.startScan(createScanFilters(), scanSettings, scanCallback)
        // Once a second, entries whose last-seen time is more than 10000 older than now are
        // removed: an entry last seen at 1000 goes on the first pass where now exceeds 11000. The
        // list is pushed again only when at least one entry was removed.
        bleScanJob = scope.launch(Dispatchers.IO) {
            val timeOut = 10000
            var refreshFail: Boolean
            while (true) {
                refreshFail = false
                scanResultMap.forEach {
                    if (SystemClock2.now() - it.value.first > timeOut) {
                        pendingAddresses.add(it.key)
                    }
                }
                pendingAddresses.forEach {
                    refreshFail = true
                    scanResultMap.remove(it)
                }
                pendingAddresses.clear()
                if (refreshFail) {
                    flushScanResults()
                }
                delay(1000)
            }
        }
    }
    /**
     * ipAddress may be null when the group owner or gateway address is not available.
     */
    abstract fun onHotspotConnected(ipAddress: String?)
    /**
     * Codes passed here are 12 after retries run out on the below-Q path and 11 after they run out
     * on the others.
     */
    abstract fun onConnectError(code: Int)
    /**
     * Receives the raw five-field payload strings currently cached, in map order.
     */
    abstract fun onDevicesFound(device: List<String>)

    /**
     * Unregistering a receiver that is not registered throws, and that is swallowed here.
     */
    private fun unregisterWifiReceiver() {
        try {
            VelreVelApplication.context.unregisterReceiver(wifiStateReceiver)
        } catch (e: Exception) {

        }
    }

    /**
     * On Q and later with Wi-Fi Direct, joins the group by name and passphrase using push-button
     * WPS; onSuccess only means the request was accepted, and the real connection arrives through
     * the P2P broadcast. A null channel, as before initialize or after release, counts as a failed
     * attempt.
     */
    @SuppressLint("MissingPermission")
    fun connectHotspot(ssid: String, pass: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (TransferUtil.hasWifiDirect(VelreVelApplication.context)) {
                val channel = p2pChannel
                if (channel != null) {
                    val config = WifiP2pConfig.Builder()
                        .setNetworkName(ssid)
                        .setPassphrase(pass)
                        .enablePersistentMode(false)
                        .build().apply {
                            wps.setup = WpsInfo.PBC
                        }
                    wifiP2pManager?.connect(channel, config, object : WifiP2pManager.ActionListener {
                        override fun onSuccess() {
                            AppLogger.debugWithTrace(
                                this::class.java.simpleName,
                                "connect group init success"
                            )
                        }

                        override fun onFailure(reason: Int) {
                            AppLogger.debugWithTrace(
                                this::class.java.simpleName,
                                "connect group init fail reason = $reason"
                            )
                            retryConnect(ssid, pass, false)
                        }
                    })
                } else {
                    retryConnect(ssid, pass, false)
                }
            } else {
                connectHotspotQ(ssid, pass)
            }
        } else {
            connectHotspotBelowQ(ssid, pass)
        }
    }

    /**
     * Disconnects and drops P2P state, resets retries, releases the network request, stops
     * scanning and clears the cache, then cancels the scope, which also cancels pending retry and
     * scan coroutines.
     */
    fun release() {
        disconnectHotspot()
        p2pChannel = null
        wifiP2pManager = null
        retryCount = 0
        releaseNetworkRequest()
        stopBleScan()
        scanResultMap.clear()
        scope.cancel()
    }

    /**
     * Recreates the scope if release() cancelled it, then clears the cache before scanning so
     * earlier entries are not reported.
     */
    fun initialize() {
        if (!scope.isActive) {
            scope = MainScope()
        }
        val context = VelreVelApplication.context
        bluetoothAdapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        connectivityManager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        wifiP2pManager = context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        p2pChannel = wifiP2pManager?.initialize(context, Looper.getMainLooper(), null)
        startWifiMonitor()
        scanResultMap.clear()
        startBleScan()
    }

    fun setBleScanEnabled(enabled: Boolean) {
        if (enabled) startBleScan() else stopBleScan()
    }

    fun startWifiMonitor() {
        registerWifiReceiver()
    }

    /**
     * Cancels any pending P2P connect and removes the group without listeners; clearing targetSsid
     * makes later Wi-Fi broadcasts report nothing until a new hotspot connection starts.
     */
    fun disconnectHotspot() {
        unregisterWifiReceiver()
        wifiP2pManager?.cancelConnect(p2pChannel, null)
        wifiP2pManager?.removeGroup(p2pChannel, null)
        hotspotConnected = false
        targetSsid = null
    }
}
