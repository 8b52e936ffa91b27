/*
 * Watches Wi-Fi, location-provider and Bluetooth broadcasts through one receiver and passes each
 * counted change to the subclass's onStateChanged with a short radio label. registerStateReceiver
 * resets the skip flags, removes any earlier registration and then registers on the application
 * object. unregisterStateReceiver ignores any exception, so it can be called whether or not the
 * receiver is registered.
 */
package galbetor

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager

import com.calculator.velrevel.VelreVelApplication

abstract class RadioStateMonitor {
    // Each flag swallows the first (sticky) broadcast delivered right after registering
    private var wifiPending = true
    private var gpsPending = true
    private var bluetoothPending = true

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "android.net.wifi.WIFI_STATE_CHANGED" -> {
                    // The first Wi-Fi broadcast after registering is always skipped. Later ones
                    // report only the enabled and disabled states, so the enabling and disabling
                    // states are ignored.
                    if (wifiPending) {
                        wifiPending = false
                    } else {
                        when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                            WifiManager.WIFI_STATE_ENABLED -> onStateChanged("wifi")
                            WifiManager.WIFI_STATE_DISABLED -> onStateChanged("wifi")
                        }
                    }
                }
                "android.location.PROVIDERS_CHANGED" -> {
                    // The location flag clears only on the initial sticky broadcast. A non-sticky
                    // first broadcast is reported, and the flag stays set.
                    if (gpsPending && isInitialStickyBroadcast) {
                        gpsPending = false
                    } else {
                        onStateChanged("gps")
                    }
                }
                "android.bluetooth.adapter.action.STATE_CHANGED" -> {
                    if (bluetoothPending) {
                        bluetoothPending = false
                    } else {
                        when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                            BluetoothAdapter.STATE_OFF -> onStateChanged("ble")
                            BluetoothAdapter.STATE_ON -> onStateChanged("ble")
                        }
                    }
                }
            }
        }
    }

    fun registerStateReceiver() {
        wifiPending = true
        gpsPending = true
        bluetoothPending = true
        // Unregistering first keeps the receiver from being registered twice. The flags are reset
        // before this, so the next first broadcast is skipped again.
        unregisterStateReceiver()
        val filter = IntentFilter().apply {
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction("android.location.PROVIDERS_CHANGED")
            addAction("android.bluetooth.adapter.action.STATE_CHANGED")
        }
        VelreVelApplication.app.registerReceiver(stateReceiver, filter)
    }

    fun unregisterStateReceiver() {
        try {
            VelreVelApplication.app.unregisterReceiver(stateReceiver)
        } catch (_: Exception) { }
    }

    abstract fun onStateChanged(radio: String)

    companion object
}
