/*
 * Holds one snapshot of battery readings in public fields, which callers fill in directly. It
 * turns the status code into a localized label and the temperature into a Celsius string.
 */
package galbetor;

import android.content.Context;
import android.os.BatteryManager;

import com.ixrazo.launcher.R;
import com.android.launcher3.LauncherApplication;

public class BatteryInfo {

    public String technology;

    public int temperature;

    public int voltage;

    public int scale;

    public int level;

    public boolean present;

    public int plugged;

    public int status;

    public int health;

    /**
     * Returns localized strings for charging, full and unknown. Any other status, such as
     * discharging or not charging, falls to the default device_uncharge label.
     */
    public String getStatusText() {
        Context context = LauncherApplication.getAppContext();
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                return context.getString(R.string.device_charging);
            case BatteryManager.BATTERY_STATUS_FULL:
                return context.getString(R.string.device_charge_full);
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                return context.getString(R.string.n_a);
            default:
                return context.getString(R.string.device_uncharge);
        }
    }

    // Temperature is reported in tenths of a degree Celsius
    public String getTemperatureText() {
        // Integer division and remainder truncate toward zero, so both parts are made positive and
        // the sign is added once. For example, -57 gives "-" + 5 + "." + 7 = "-5.7℃", and 253
        // gives "25.3℃".
        return (temperature < 0 ? "-" : "") + Math.abs(temperature / 10) + "."
                + Math.abs(temperature % 10) + "℃";
    }

    @Override
    public String toString() {
        // Lists every raw field for logging, with the raw status code rather than its label and
        // temperature in tenths.
        return "BatteryInfo{" +
                "technology='" + technology + '\'' +
                ", temperature=" + temperature +
                ", voltage=" + voltage +
                ", scale=" + scale +
                ", level=" + level +
                ", present=" + present +
                ", plugged=" + plugged +
                ", status=" + status +
                ", health=" + health +
                '}';
    }
}
