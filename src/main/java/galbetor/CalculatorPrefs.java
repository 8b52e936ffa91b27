/*
 * Stores a few lock-screen values in the preference file named calculator_track: where a password
 * reset came from, the last unlock time, and two first-time flags.
 */
package galbetor;

public final class CalculatorPrefs extends PreferenceStore {
    @Override
    public String getPrefsName() {
        return "calculator_track";
    }

    public final String getResetPwdFrom() {
        // The default is an empty string when no reset source has been saved.
        return getString3("reset_pwd_from", "");
    }

    public final long getLastUnlockTime() {
        // The value is in epoch milliseconds, and 0 means no unlock has been recorded.
        return getLong3("last_unlock_time", 0L);
    }

    public final boolean isFirstPermissionSuccess() {
        // The flag reads true until markFirstPermissionDone writes false, and nothing in this
        // class sets it back.
        return getBoolean4("is_first_permission_success", true);
    }

    public final void setResetPwdFrom(String from) {
        Intrinsics.checkNotNullParameter(from, "from");
        putString3("reset_pwd_from", from);
    }

    public final void markFirstPermissionDone() {
        putBoolean4("is_first_permission_success", false);
    }

    public final boolean isFirstSet() {
        // Works like the permission flag: true until markFirstSetDone has run once.
        return getBoolean4("is_first_set", true);
    }

    public final void markFirstSetDone() {
        putBoolean4("is_first_set", false);
    }

    public final void updateLastUnlockTime() {
        putLong4("last_unlock_time", System.currentTimeMillis());
    }
}
