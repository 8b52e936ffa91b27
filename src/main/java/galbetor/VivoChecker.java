package galbetor;

public final class VivoChecker extends StartableAction {
    public static final VivoChecker INSTANCE = new VivoChecker();

    private VivoChecker() {
    }

    /**
     * Compares the device manufacturer with "VIVO" using the text helper.
     */
    public boolean isVivo() {
        return kotlin.text.OooOO0.o000oOoO(DeviceUtils2.getManufacturer(), "VIVO", false, 2, null);
    }
}
