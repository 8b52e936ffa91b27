package galbetor;

public final class VivoDeviceCheck extends ActivityStarter {

    public static final VivoDeviceCheck INSTANCE = new VivoDeviceCheck();

    private VivoDeviceCheck() {
    }

    /**
     * The literal is upper case to match what getManufacturerUpper() returns.
     */
    public boolean isCurrentDevice() {
        return kotlin.text.OooOOO.Oooo000(DeviceRomUtils.getManufacturerUpper(), "VIVO", false, 2, null);
    }

}
