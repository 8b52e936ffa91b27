/*
 * Singleton reporting whether DeviceRomUtils.getManufacturerUpper() contains SMARTISAN, matched
 * case-sensitively because ignoreCase is passed as false.
 */
package galbetor;

import kotlin.text.StringsKt;

    public final class SmartisanRomChecker extends ActivityStarter {
        public static final SmartisanRomChecker INSTANCE = new SmartisanRomChecker();

        private SmartisanRomChecker() {
        }

        public boolean isSmartisan() {
            return StringsKt.contains(DeviceRomUtils.getManufacturerUpper(), "SMARTISAN", false);
        }
    }
