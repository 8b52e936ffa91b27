/*
 * A singleton that reports whether the upper-cased manufacturer string contains "VIVO", using a
 * case-sensitive match because ignoreCase is false.
 */
package galbetor;

import kotlin.text.StringsKt;

public final class VivoDeviceCheck extends ActivityStarter {

    public static final VivoDeviceCheck INSTANCE = new VivoDeviceCheck();

    private VivoDeviceCheck() {
    }

    public boolean isCurrentDevice() {
        return StringsKt.contains(DeviceRomUtils.getManufacturerUpper(), "VIVO", false);
    }

}
