/*
 * Keeps a separate copy of each setting for every signed-in account, in the preferences file named
 * "sp_drive". Each getter and putter first asks GoogleLoginHelper for the current valid account
 * using the application context. It then appends that account's id to the key and reads or writes
 * through getPrefs() from the base store. The class is a singleton reached through INSTANCE. The
 * two static $default helpers fill in a default value when a mask bit says the caller left it out.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.drive.utils.GoogleLoginHelper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

/**
 * Shared preferences for Google Drive data; keys are suffixed with the signed-in account id.
 */
public final class DriveSharedPrefs extends SharedPrefsStore {
    /**
     * Private, so INSTANCE is the only instance.
     */
    private DriveSharedPrefs() {
    }

    @Override
    public String getPrefsName() {
        return "sp_drive";
    }

    public static final DriveSharedPrefs INSTANCE = new DriveSharedPrefs();

    /**
     * Default-value helper: when bit 2 of mask is set, defValue is replaced by false before
     * delegating. The marker argument is ignored.
     */
    public static boolean getBooleanForAccount$default(DriveSharedPrefs driveSharedPrefs, String keyName, boolean defValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            defValue = false;
        }
        return driveSharedPrefs.getBooleanForAccount(keyName, defValue);
    }

    /**
     * Same scheme as the boolean helper, but an omitted defValue becomes 0.
     */
    public static int getIntForAccount$default(DriveSharedPrefs driveSharedPrefs, String keyName, int defValue, int mask, Object marker) {
        if ((mask & 2) != 0) {
            defValue = 0;
        }
        return driveSharedPrefs.getIntForAccount(keyName, defValue);
    }

    /**
     * Returns defValue when no boolean has been stored under the suffixed key for the current
     * account.
     */
    public final boolean getBooleanForAccount(String keyName, boolean defValue) {
        Intrinsics.checkNotNullParameter(keyName, "keyName");
        GoogleLoginHelper googleLoginHelper = GoogleLoginHelper.INSTANCE;
        VelreVelApplication.Companion companion = VelreVelApplication.companion;
        GoogleSignInAccount lastValidAccount = googleLoginHelper.getValidAccount(companion.getAppContext());
        // The suffix is taken from getId() of the current account. For key "backup" and id "42"
        // the stored key is "backup42". With no valid account, Java string concatenation gives
        // "backupnull", so all signed-out calls share one key per name.
        return getPrefs().getBoolean(keyName + (lastValidAccount != null ? lastValidAccount.getId() : null), defValue);
    }

    /**
     * Looks up the account again on every call, so after an account switch the same keyName reads
     * a different stored value.
     */
    public final int getIntForAccount(String keyName, int defValue) {
        Intrinsics.checkNotNullParameter(keyName, "keyName");
        GoogleLoginHelper googleLoginHelper = GoogleLoginHelper.INSTANCE;
        VelreVelApplication.Companion companion = VelreVelApplication.companion;
        GoogleSignInAccount lastValidAccount = googleLoginHelper.getValidAccount(companion.getAppContext());
        return getPrefs().getInt(keyName + (lastValidAccount != null ? lastValidAccount.getId() : null), defValue);
    }

    /**
     * Uses apply(), so the value is visible to later reads right away but may not be written to
     * disk yet when this returns.
     */
    public final void putLongForAccount(String keyName, long value) {
        Intrinsics.checkNotNullParameter(keyName, "keyName");
        GoogleLoginHelper googleLoginHelper = GoogleLoginHelper.INSTANCE;
        VelreVelApplication.Companion companion = VelreVelApplication.companion;
        GoogleSignInAccount lastValidAccount = googleLoginHelper.getValidAccount(companion.getAppContext());
        getPrefs().edit().putLong(keyName + (lastValidAccount != null ? lastValidAccount.getId() : null), value).apply();
    }

    /**
     * Reads the value that putLongForAccount wrote under the same account. A value written while
     * signed out is stored under the "null" suffix and is not found once an account is present.
     */
    public final long getLongForAccount(String keyName, long defValue) {
        Intrinsics.checkNotNullParameter(keyName, "keyName");
        GoogleLoginHelper googleLoginHelper = GoogleLoginHelper.INSTANCE;
        VelreVelApplication.Companion companion = VelreVelApplication.companion;
        GoogleSignInAccount lastValidAccount = googleLoginHelper.getValidAccount(companion.getAppContext());
        return getPrefs().getLong(keyName + (lastValidAccount != null ? lastValidAccount.getId() : null), defValue);
    }

    /**
     * Writes asynchronously through apply(), using the key suffixed with the current account id.
     */
    public final void putBooleanForAccount(String keyName, boolean value) {
        Intrinsics.checkNotNullParameter(keyName, "keyName");
        GoogleLoginHelper googleLoginHelper = GoogleLoginHelper.INSTANCE;
        VelreVelApplication.Companion companion = VelreVelApplication.companion;
        GoogleSignInAccount lastValidAccount = googleLoginHelper.getValidAccount(companion.getAppContext());
        getPrefs().edit().putBoolean(keyName + (lastValidAccount != null ? lastValidAccount.getId() : null), value).apply();
    }

    /**
     * Uses the same suffixed key as getIntForAccount, so both must run under the same account to
     * see each other's value.
     */
    public final void putIntForAccount(String keyName, int value) {
        Intrinsics.checkNotNullParameter(keyName, "keyName");
        GoogleLoginHelper googleLoginHelper = GoogleLoginHelper.INSTANCE;
        VelreVelApplication.Companion companion = VelreVelApplication.companion;
        GoogleSignInAccount lastValidAccount = googleLoginHelper.getValidAccount(companion.getAppContext());
        getPrefs().edit().putInt(keyName + (lastValidAccount != null ? lastValidAccount.getId() : null), value).apply();
    }
}
