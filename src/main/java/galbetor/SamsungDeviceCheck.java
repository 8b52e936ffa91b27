package galbetor;

public final class SamsungDeviceCheck extends StartableAction {

    /**
     * Singleton; use INSTANCE, because the constructor is private.
     */
    public static final SamsungDeviceCheck INSTANCE = new SamsungDeviceCheck();

    private SamsungDeviceCheck() {
    }

    public boolean isSamsung() {
        return kotlin.text.OooOO0.o000oOoO(DeviceUtils2.getManufacturer(), "SAMSUNG", false, 2, null);
    }

}
