/*
 * Hosts a Wi-Fi Direct group that other devices can join, then shares its credentials through a QR
 * code and a BLE advertisement. initialize() gets the P2P and Bluetooth services and registers
 * p2pStateReceiver. Once P2P is enabled, the receiver creates a group and moves groupState through
 * NOT_INIT, CREATING, CREATED and READY. On READY it stores the SSID and passphrase and reports
 * the owner address to the subclass. Each failure goes through retryCreateGroup, which resets
 * everything and registers again, up to 20 times. All coroutines run on the main thread through
 * coroutineScope, and release() cancels that scope.
 */
package galbetor

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.AdvertiseCallback
import android.bluetooth.le.AdvertiseData
import android.bluetooth.le.AdvertiseSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.NetworkInfo
import android.net.wifi.p2p.WifiP2pConfig
import android.net.wifi.p2p.WifiP2pGroup
import android.net.wifi.p2p.WifiP2pInfo
import android.net.wifi.p2p.WifiP2pManager
import android.os.Build
import android.os.Looper
import android.os.ParcelUuid
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import java.security.SecureRandom
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@Suppress("unused")
abstract class WifiTransferReceiver {
    /**
     * Group creation states in the order they are reached; any failure drops back to NOT_INIT.
     */
    companion object {
        private const val WIFI_P2P_GROUP_NOT_INIT = 0
        private const val WIFI_P2P_GROUP_CREATING = 1
        private const val WIFI_P2P_GROUP_CREATED = 2
        private const val WIFI_P2P_GROUP_READY = 3

        /**
         * Only used to make the state readable in logs; values outside 0..3 give "unknown".
         */
        fun describeState(state: Int): String {
            return when (state) {
                WIFI_P2P_GROUP_NOT_INIT -> {
                    "status_not_init"
                }

                WIFI_P2P_GROUP_CREATING -> {
                    "status_creating"
                }

                WIFI_P2P_GROUP_CREATED -> {
                    "status_created"
                }

                WIFI_P2P_GROUP_READY -> {
                    "status_ready"
                }

                else -> {
                    "unknown"
                }
            }
        }
    }
    /**
     * Only logs the result of starting BLE advertising; nothing else waits on these callbacks.
     */
    class AdvertiseListener : AdvertiseCallback() {
        override fun onStartSuccess(settingsInEffect: AdvertiseSettings?) {
            AppLogger.d("TransferReceiver", "advertise start success")
        }

        override fun onStartFailure(errorCode: Int) {
            AppLogger.d("TransferReceiver", "advertise start fail. errorCode = $errorCode")
        }
    }

    /**
     * Filled from the group extras when the group connects, and cleared by resetConnection;
     * createQrBitmap and buildAdvertisingPayload need both of these set.
     */
    var networkName: String? = null
    var networkPassword: String? = null
    /**
     * Set only by createQrBitmap and then put into the BLE payload, so a payload built before any
     * QR code carries "null" here.
     */
    var groupChannel: Int? = null
        private set

    private var p2pManager: WifiP2pManager? = null
    private var p2pChannel: WifiP2pManager.Channel? = null
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Counts retries across attempts; only release() sets it back to zero, so after 20 failures
     * every later failure reports at once.
     */
    private var groupIssue = 0
    private var groupState: Int = WIFI_P2P_GROUP_NOT_INIT
    private val transferPrefs: UserPreferences =
        UserPreferences(VelreVelApplication.appContext.getSharedPreferences("TransferSp", Context.MODE_PRIVATE))
    /**
     * Replaced in initialize() when release() has cancelled it, because a cancelled scope starts
     * no coroutines.
     */
    private var coroutineScope: CoroutineScope = MainScope()
    private val secureRandom = SecureRandom()
    /**
     * The subclass gets created=true when the group exists, or created=false once retries run out;
     * the owner address comes later, when the group is connected.
     */
    abstract fun onGroupStateChanged(created: Boolean)
    abstract fun onOwnerAddressReady(ownerAddress: String?)

    private val advertiseCallback: AdvertiseCallback = AdvertiseListener()

    /**
     * The same UUID serves as the service UUID and as the key of the payload bytes, so a scanner
     * can filter on the UUID and read the data under it.
     */
    private fun buildAdvertiseData(serviceUuid: String, payload: ByteArray, includeName: Boolean): AdvertiseData {
        return AdvertiseData.Builder()
            .addServiceUuid(ParcelUuid.fromString(serviceUuid))
            .setIncludeDeviceName(includeName)
            .addServiceData(ParcelUuid.fromString(serviceUuid), payload)
            .build()
    }

    /**
     * A timeout of 0 keeps advertising until it is stopped; any other value stops it after that
     * many milliseconds.
     */
    private fun buildAdvertiseSettings(timeoutMillis: Int): AdvertiseSettings {
        return AdvertiseSettings.Builder()
            .setAdvertiseMode(AdvertiseSettings.ADVERTISE_MODE_LOW_LATENCY)
            .setTimeout(timeoutMillis)
            .build()
    }

    /**
     * Call this before anything else: the receiver's group creation uses p2pChannel, and the
     * channel must exist before registerReceivers() can deliver a state broadcast.
     */
    fun initialize() {
        if (!coroutineScope.isActive) {
            coroutineScope = MainScope()
        }
        bluetoothAdapter = (VelreVelApplication.appContext.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        p2pManager = VelreVelApplication.appContext.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager
        val channel = p2pManager?.initialize(VelreVelApplication.appContext, Looper.getMainLooper()) {
            onChannelDisconnected()
        }
        p2pChannel = channel
        registerReceivers()
    }

    /**
     * Makes its own SSID and passphrase instead of letting the system choose them, and limits the
     * group to 2.4 GHz. WifiP2pConfig.Builder needs API 29, which is why the receiver checks the
     * SDK version first.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    @SuppressLint("MissingPermission")
    private fun createCustomGroup() {
        groupState = WIFI_P2P_GROUP_CREATING
        // Builds a name of the form DIRECT-xx-xxxxxxxx. The passphrase is four random bytes as 8
        // hex characters, which meets the 8-character minimum for a passphrase.
        val r1 = randomHexByte()
        var r2 = ""
        for (i in 0..3) r2 += randomHexByte()
        var r3 = ""
        for (i in 0..3) r3 += randomHexByte()
        val config =
            WifiP2pConfig.Builder().setNetworkName("DIRECT-$r1-$r2").setPassphrase(r3).setGroupOperatingBand(
                WifiP2pConfig.GROUP_OWNER_BAND_2GHZ).build()
        // Success only means the group exists. READY comes later, when the connection-changed
        // broadcast shows it connected.
        p2pManager?.createGroup(p2pChannel!!, config, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                AppLogger.d("TransferReceiver", "createGroup init success..")
                onGroupStateChanged(true)
                groupState = WIFI_P2P_GROUP_CREATED
            }

            override fun onFailure(reason: Int) {
                groupState = WIFI_P2P_GROUP_NOT_INIT
                AppLogger.error("TransferReceiver", "createGroup init onFailure reason = $reason")
                // 23 marks a failed custom-group attempt in the analytics reported when retries
                // run out.
                retryCreateGroup(23)
            }
        })
    }

    /**
     * Used below API 29; the system picks the name and passphrase, and 24 marks its failures.
     */
    @SuppressLint("MissingPermission")
    private fun createGroup() {
        groupState = WIFI_P2P_GROUP_CREATING
        p2pManager?.createGroup(p2pChannel, object : WifiP2pManager.ActionListener {
            override fun onSuccess() {
                AppLogger.d("TransferReceiver", "createGroup success..")
                onGroupStateChanged(true)
                groupState = WIFI_P2P_GROUP_CREATED
            }

            override fun onFailure(reason: Int) {
                groupState = WIFI_P2P_GROUP_NOT_INIT
                AppLogger.error("TransferReceiver", "createGroup init onFailure reason = $reason")
                retryCreateGroup(24)
            }
        })
    }

    private fun onChannelDisconnected() {
        AppLogger.warn("TransferReceiver", "channel disconnected")
    }

    private fun randomHexByte(): String {
        // nextInt(256) gives 0..255. A value such as 10 gives "a", so it is padded to "0a" and
        // every byte adds exactly two characters.
        val hex = secureRandom.nextInt(256).toString(16)
        return if (hex.length == 1) "0$hex" else hex
    }

    /**
     * Unregisters first, so each call leaves the receiver registered once under this filter.
     */
    private fun reregisterReceivers() {
        unregisterReceivers()
        val intentFilter = IntentFilter().apply {
            addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
            addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        }
        VelreVelApplication.appContext.registerReceiver(p2pStateReceiver, intentFilter)
    }

    /**
     * The reason codes are 21 (P2P not enabled), 22 (connection lost), 23 and 24 (creation
     * failed). Only the last one reaches analytics.
     */
    private fun retryCreateGroup(reason: Int) {
        AppLogger.error("TransferReceiver", "retryCreateGroup $reason , count is :$groupIssue")
        // Tears the group down, waits one second, then registers again. With groupState back at
        // NOT_INIT, the next P2P-enabled broadcast starts creation again. The count is raised only
        // after the delay.
        if (groupIssue < 20) {
            coroutineScope.launch {
                resetConnection()
                delay(1000)
                registerReceivers()
                groupIssue++
            }
        } else {
            // Gives up: the subclass gets created=false and the receiver stays unregistered,
            // because resetConnection ran during an earlier retry.
            groupState = WIFI_P2P_GROUP_NOT_INIT
            onGroupStateChanged(false)
            VelreVelAnalytics.trackCreateCode(false, reason)
        }
    }

    private val p2pStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION -> {
                    val state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1)
                    // Creation starts only from NOT_INIT, so repeated state broadcasts during
                    // CREATING or afterwards do not create a second group.
                    if (groupState == WIFI_P2P_GROUP_NOT_INIT) {
                        if (state == WifiP2pManager.WIFI_P2P_STATE_ENABLED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                createCustomGroup()
                            } else {
                                createGroup()
                            }
                        } else {
                            retryCreateGroup(21)
                        }
                    }
                }

                WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION -> {
                    val networkInfo: NetworkInfo? = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO)
                    AppLogger.d("TransferReceiver", "get WIFI_P2P_CONNECTION_CHANGED_ACTION , status is ${describeState(groupState)}")
                    AppLogger.d("TransferReceiver", "get networkInfo $networkInfo")
                    // Acts only after creation succeeded; in READY later changes are logged and
                    // ignored, so a lost connection then does not trigger a retry.
                    if (groupState == WIFI_P2P_GROUP_CREATED && networkInfo != null) {
                        AppLogger.d("TransferReceiver", "isConnected = ${networkInfo.isConnected}")
                        if (networkInfo.isConnected) {
                            val p2pInfo: WifiP2pInfo? = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO)
                            val p2pGroup: WifiP2pGroup? = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_GROUP)
                            networkName = p2pGroup?.networkName
                            networkPassword = p2pGroup?.passphrase
                            val ownerAddress = p2pInfo?.groupOwnerAddress?.hostAddress
                            onOwnerAddressReady(ownerAddress)
                            groupState = WIFI_P2P_GROUP_READY
                            AppLogger.d("TransferReceiver", "networkName = $networkName, ownerAddress = $ownerAddress")
                        } else if (!networkInfo.isConnectedOrConnecting) {
                            retryCreateGroup(22)
                        }
                    }
                }
            }
        }
    }

    private fun registerReceivers() {
        reregisterReceivers()
    }

    /**
     * Catches Throwable so that a missing permission or a Bluetooth stack error while stopping
     * never reaches the caller.
     */
    @SuppressLint("MissingPermission")
    private fun stopAdvertising() {
        try {
            val advertiser = bluetoothAdapter?.bluetoothLeAdvertiser
            if (TransferUtil.hasBluetoothPermissions() && advertiser != null) {
                advertiser.stopAdvertising(advertiseCallback)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The short payload must be built before networkName is cleared, because
     * buildAdvertisingPayload does nothing when the name is null. Built without the name, it
     * advertises "0" instead of the credentials with a 2000 ms timeout, and a stop follows 5 s
     * later. The listeners passed as null mean that results from cancelConnect and removeGroup are
     * not observed.
     */
    private fun resetConnection() {
        unregisterReceivers()
        buildAdvertisingPayload(false)
        stopAdvertisingDelayed()
        p2pManager?.cancelConnect(p2pChannel, null)
        p2pManager?.removeGroup(p2pChannel, null)
        groupState = WIFI_P2P_GROUP_NOT_INIT
        networkName = null
        networkPassword = null
    }

    private fun unregisterReceivers() {
        try {
            VelreVelApplication.appContext.unregisterReceiver(p2pStateReceiver)
        } catch (_: Exception) {
            // the receiver was not registered
        }
    }

    /**
     * After this, initialize() must run again before the class can be used.
     */
    fun release() {
        resetConnection()
        p2pChannel = null
        p2pManager = null
        groupIssue = 0
        coroutineScope.cancel()
    }

    @SuppressLint("MissingPermission")
    private fun startBleAdvertising(payload: String, broadcastName: Boolean) {
        if (!TransferUtil.hasBluetoothPermissions()) {
            return
        }
        stopAdvertising()
        // Advertising that carries the name runs until it is stopped; the short form ends by
        // itself after 2 seconds.
        val timeout = if (broadcastName) 0 else 2000
        try {
            val byteArray = payload.toByteArray()
            // payloads longer than 20 bytes are split between advertising data and scan response
            if (byteArray.size > 20) {
                // For example, a 35-byte payload goes out as bytes 0..19 under UUID 9999 in the
                // advertisement and bytes 20..34 under UUID 8888 in the scan response. A receiver
                // has to join the two in that order.
                val part1 = ByteArray(20)
                System.arraycopy(byteArray, 0, part1, 0, part1.size)
                val part2 = ByteArray(byteArray.size - part1.size)
                System.arraycopy(byteArray, part1.size, part2, 0, part2.size)
                if (bluetoothAdapter != null) {
                    bluetoothAdapter?.bluetoothLeAdvertiser?.apply {
                        startAdvertising(
                            buildAdvertiseSettings(timeout),
                            buildAdvertiseData("00009999-0000-1000-8000-00805F9B34FB", part1, false),
                            buildAdvertiseData("00008888-0000-1000-8000-00805F9B34FB", part2, false),
                            advertiseCallback
                        )
                    }
                }
            } else {
                if (bluetoothAdapter != null) {
                    bluetoothAdapter?.bluetoothLeAdvertiser?.apply {
                        startAdvertising(
                            buildAdvertiseSettings(timeout),
                            buildAdvertiseData("00009999-0000-1000-8000-00805F9B34FB", byteArray, false),
                            advertiseCallback
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null until the group is connected and has a non-empty SSID and passphrase. The QR
     * text is "ssid:password:channel:userName", with fields split by colons.
     */
    fun createQrBitmap(ctx: Context, channelParam: Int, qrSize: Int): Bitmap? {
        if (!networkName.isNullOrEmpty() && !networkPassword.isNullOrEmpty()) {
            groupChannel = channelParam
            return QrCodeGenerator.createQrCode(
                "$networkName:$networkPassword:$channelParam:${transferPrefs.userName}",
                qrSize,
                Color.BLACK,
                ContextCompat.getColor(ctx, R.color.gray_a9),
                null
            )
        }
        return null
    }

    /** True while a QR dialog shows this group; the group is advertised over BLE meanwhile. */
    private var qrShowing = false

    /** The port the last QR code carried (set by createQrBitmap); null before one was built. */
    fun getPort(): Int? = groupChannel

    fun getSsid(): String? = networkName

    fun getPassword(): String? = networkPassword

    /**
     * A shown QR advertises the group with the user's name, as the QR screen does once its code is
     * ready; hiding it stops the advertising after the usual delay.
     */
    fun setQrShowing(showing: Boolean) {
        // Showing restarts advertising with the full payload; hiding leaves it running for 5 more
        // seconds.
        qrShowing = showing
        if (showing) buildAdvertisingPayload(true) else stopAdvertisingDelayed()
    }

    /**
     * Checks the flag so that a dismissal without a shown QR does not schedule a stop.
     */
    fun onQrDismissed() {
        if (qrShowing) setQrShowing(false)
    }

    /**
     * Each call starts its own timer; none of them cancels an earlier one.
     */
    fun stopAdvertisingDelayed() {
        coroutineScope.launch {
            delay(5000)
            stopAdvertising()
        }
    }

    /**
     * The payload is the SSID without its first 7 characters, then ":0", or with the name
     * ":password:channel:userHead:name". For DIRECT-ab-0123abcd that gives "ab-0123abcd:0".
     */
    fun buildAdvertisingPayload(broadcastName: Boolean) {
        if (networkName != null) {
            var payload = networkName!!.substring(7)
            val part2 = if (broadcastName) {
                "$networkPassword:$groupChannel:${transferPrefs.userHead}"
            } else {
                "0"
            }
            payload = "$payload:$part2"
            if (broadcastName) {
                var partial = ""
                var nameBuilder = ""
                // keep only the name characters that still fit into the advertised payload
                for (c in transferPrefs.userName) {
                    partial += c
                    // Compares name bytes with payload characters. If the payload is 30 characters
                    // long, the name must stay below 12 bytes, so at most 11 bytes are kept. Since
                    // partial only grows, the characters kept always form a prefix of the name.
                    if (partial.toByteArray().size < 42 - payload.length) {
                        nameBuilder += c
                    }
                }
                payload = "$payload:$nameBuilder"
            }
            startBleAdvertising(payload, broadcastName)
        }
    }
}
