package galbetor;

final class RomDetector {
    public static final RomDetector INSTANCE = new RomDetector();
    // ROM type code of the device; 0 when no known ROM matches.
    private static final int romType;
    // Version parsed for ROM type 5, otherwise -1.
    private static final int romVersion;
    // Version name for ROM type 2, otherwise empty.
    private static final String romName;
    private static final boolean flagged;

    private RomDetector() {
    }

    static {
        // The first check that matches wins, so the order decides the code on a device that
        // several checks accept. Codes do not follow check order: Sony (10) is tested before Letv
        // (7). Code 8 had a check (OtherDeviceCheck) that the tree does not hold.
        int type = MeizuSecurityLauncher.INSTANCE.isFlymeDevice() ? 1 : HuaweiUtils.INSTANCE.isHuawei() ? 2 : SafeCenterLauncher.INSTANCE.isOppoDevice() ? 3 : SettingsLauncher.INSTANCE.isQikuOrQihoo() ? 4 : MiuiChecker.INSTANCE.isMiuiDevice() ? 5 : SonyCtaStarter.INSTANCE.isSonyDevice() ? 10 : LetvPermissionLauncher.INSTANCE.isLetvDevice() ? 7 : SamsungDeviceCheck.INSTANCE.isSamsung() ? 9 : isManufacturer("VIVO", false) ? 6 : isManufacturer("LG", true) ? 11 : isManufacturer("SMARTISAN", false) ? 12 : 0;
        romType = type;
        // parseInt throws if the version name is not a plain integer. That fails class
        // initialization and makes RomDetector unusable.
        int version = type == 5 ? Integer.parseInt(MiuiChecker.INSTANCE.getMiuiVersion()) : -1;
        romVersion = version;
        String name = type == 2 ? HuaweiUtils.INSTANCE.getEmuiVersion() : "";
        romName = name;
        // Set for the ROM types 1, 3 and 5.
        flagged = type == 3 || type == 5 || type == 1;
    }

    /**
     * Vivo (6) and Smartisan (12) match a part of the manufacturer name, LG (11) the whole of it,
     * as VivoDeviceCheck, SmartisanRomChecker and AccessLockSettingsLauncher check it.
     */
    private static boolean isManufacturer(String name, boolean exact) {
        String manufacturer = DeviceUtils2.getManufacturer();
        return exact ? manufacturer.equals(name) : manufacturer.contains(name);
    }

    public final int getRomType() { return romType; }
    public final int getRomVersion() { return romVersion; }
    public final String getRomName() { return romName; }
    public final boolean isFlagged() { return flagged; }
}
