/*
 * Watches system broadcasts for the Wi-Fi state, location provider changes and the Bluetooth
 * adapter state. It reports each relevant change to the subclass through onStateChanged as "wifi",
 * "gps" or "ble". startListening resets the three skip flags and registers one receiver on the
 * application context, and unregister removes it. The receiver reads and clears those flags, so
 * broadcasts that arrive right after registration are filtered out before the subclass hears of
 * them.
 */
package galbetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.calculator.velrevel.VelreVelApplication;

public abstract class NetworkStateMonitor {
    public static final Companion companion = new Companion((ReservedSlot80) null);
    /**
     * All three flags are set back to true by every startListening call and cleared by the
     * receiver when it skips the first broadcast of that kind.
     */
    private boolean wifiReady = true;
    private boolean gpsReady = true;
    private boolean bluetoothReady = true;
    // The first broadcast of each kind after registering is skipped; for gps only when it is the
    // initial sticky broadcast.
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or a null action is ignored.
            String intentAction = intent != null ? intent.getAction() : null;
            if (intentAction == null) {
                return;
            }
            // The hash comparisons only pick a branch; each branch then checks the full action
            // string with equals. An action whose hash happens to match is therefore still
            // ignored, and only the three registered actions can reach onStateChanged.
            int hashCode = intentAction.hashCode();
            if (hashCode != -1875733435) {
                if (hashCode != -1530327060) {
                    if (hashCode != -1184851779 || !intentAction.equals("android.location.PROVIDERS_CHANGED")) {
                        return;
                    }
                    if (NetworkStateMonitor.this.gpsReady && isInitialStickyBroadcast()) {
                        NetworkStateMonitor.this.gpsReady = false;
                        return;
                    } else {
                        NetworkStateMonitor.this.onStateChanged("gps");
                        return;
                    }
                }
                if (!intentAction.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                    return;
                }
                // Unlike gps, the first Bluetooth broadcast after registering is dropped whether
                // or not it is sticky, and whatever its extra holds.
                if (NetworkStateMonitor.this.bluetoothReady) {
                    NetworkStateMonitor.this.bluetoothReady = false;
                    return;
                }
                // The extra reads as -1 when absent, and only the values 10 and 12 produce a "ble"
                // callback; any other value is dropped.
                int intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);
                if (intExtra != 10) {
                    if (intExtra != 12) {
                        return;
                    }
                    NetworkStateMonitor.this.onStateChanged("ble");
                    return;
                }
                NetworkStateMonitor.this.onStateChanged("ble");
                return;
            }
            if (!intentAction.equals("android.net.wifi.WIFI_STATE_CHANGED")) {
                return;
            }
            // As with Bluetooth, the first Wi-Fi broadcast is dropped regardless of whether it is
            // sticky.
            if (NetworkStateMonitor.this.wifiReady) {
                NetworkStateMonitor.this.wifiReady = false;
                return;
            }
            // A missing extra reads as 0 and is ignored; only 1 and 3 report "wifi".
            int intExtra2 = intent.getIntExtra("wifi_state", 0);
            if (intExtra2 != 1) {
                if (intExtra2 != 3) {
                    return;
                }
                NetworkStateMonitor.this.onStateChanged("wifi");
                return;
            }
            NetworkStateMonitor.this.onStateChanged("wifi");
        }
    };

    public abstract void onStateChanged(String type);

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 defaultConstructorMarker) {
            this();
        }
    }

    public final void startListening() {
        this.wifiReady = true;
        this.gpsReady = true;
        this.bluetoothReady = true;
        // Unregistering first means a repeated call re-registers the receiver instead of
        // registering it on top of an existing registration.
        unregister();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.location.PROVIDERS_CHANGED");
        filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
        VelreVelApplication.companion.getAppContext().registerReceiver(this.receiver, filter);
    }

    public final void unregister() {
        // unregisterReceiver throws when the receiver is not registered, as happens on the first
        // startListening call, so any exception is swallowed.
        try {
            VelreVelApplication.companion.getAppContext().unregisterReceiver(this.receiver);
        } catch (Exception e) {
        }
    }
}
