package galbetor;

/**
 * The ROM check that RomDetector runs for type code 8. No vendor page in the app handles code 8
 * (every launcher's switch sends it to the default branch, like code 0), and no vendor string for
 * it is left in the tree, so no device is taken for it and detection goes on to the next check.
 */
public final class OtherDeviceCheck {

    public static final OtherDeviceCheck INSTANCE = new OtherDeviceCheck();

    private OtherDeviceCheck() {
    }

    public boolean isMatch() {
        return false;
    }
}
