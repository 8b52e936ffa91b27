package galbetor;

    public final class SmartisanRomChecker extends ActivityStarter {
        public static final SmartisanRomChecker INSTANCE = new SmartisanRomChecker();

        private SmartisanRomChecker() {
        }

        /**
         * Decided only by the manufacturer string from DeviceRomUtils.
         */
        public boolean isSmartisan() {
            return kotlin.text.OooOOO.Oooo000(DeviceRomUtils.getManufacturerUpper(), "SMARTISAN", false, 2, null);
        }
    }
