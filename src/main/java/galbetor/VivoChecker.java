/*
 * Singleton check of whether the manufacturer name starts with "VIVO". ignoreCase is false, so
 * "vivo" does not match.
 */
package galbetor;

import kotlin.text.StringsKt;

public final class VivoChecker extends StartableAction {
    public static final VivoChecker INSTANCE = new VivoChecker();

    private VivoChecker() {
    }

    public boolean isVivo() {
        return StringsKt.startsWith(DeviceUtils2.getManufacturer(), "VIVO", false);
    }
}
