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
        // (7).
        int type = MeizuSecurityLauncher.instance.isFlymeDevice() ? 1 : HuaweiHelper.INSTANCE.isHuawei() ? 2 : PermissionLauncher.instance.isOppo() ? 3 : OverlayIntentLauncherC.INSTANCE.isQihoo() ? 4 : MiuiPermissionHelper.INSTANCE.isMiui() ? 5 : CtaLauncher.INSTANCE.isSonyDevice() ? 10 : LetvPermissionLauncher.instance.isLetvDevice() ? 7 : OtherDeviceCheck.INSTANCE.isMatch() ? 8 : SamsungDeviceCheck.INSTANCE.isSamsung() ? 9 : VivoDeviceCheck.INSTANCE.isVivo() ? 6 : AccessLockSettingsLauncher.INSTANCE.isLgDevice() ? 11 : SmartisanRomChecker.INSTANCE.isSmartisan() ? 12 : 0;
        romType = type;
        // parseInt throws if the version name is not a plain integer. That fails class
        // initialization and makes RomDetector unusable.
        int version = type == 5 ? Integer.parseInt(MiuiPermissionHelper.INSTANCE.getMiuiVersionName()) : -1;
        romVersion = version;
        String name = type == 2 ? HuaweiHelper.INSTANCE.getEmuiVersion() : "";
        romName = name;
        // Computed on its own and does not depend on romType.
        flagged = DeviceRomUtils.isRomVersion3() || DeviceRomUtils.isRomVersion5() || DeviceRomUtils.isRomVersion1();
    }

    public final int getRomType() { return romType; }
    public final int getRomVersion() { return romVersion; }
    public final String getRomName() { return romName; }
    public final boolean isFlagged() { return flagged; }
}
