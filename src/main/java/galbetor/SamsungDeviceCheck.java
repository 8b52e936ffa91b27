/*
 * Singleton whose isSamsung reports whether the manufacturer string starts with SAMSUNG, compared
 * case-sensitively.
 */
package galbetor;

import kotlin.text.StringsKt;

public final class SamsungDeviceCheck extends StartableAction {

    public static final SamsungDeviceCheck INSTANCE = new SamsungDeviceCheck();

    private SamsungDeviceCheck() {
    }

    public boolean isSamsung() {
        return StringsKt.startsWith(DeviceUtils2.getManufacturer(), "SAMSUNG", false);
    }

}
