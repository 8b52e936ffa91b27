/*
 * Stores app-lock settings in a preference file named sp_applocker.sp, through one static
 * instance. The nested Companion reads and writes each setting with a typed get or put on that
 * instance. Each setting has its own key and a default that is used when nothing is stored.
 */
package galbetor;

import kotlin.jvm.internal.DefaultConstructorMarker;
import androidx.annotation.NonNull;

public final class FeatureFlags2 extends PreferenceStore {

  /**
   * The instance is built eagerly when the class loads, and getInstance and every Companion
   * accessor return this same object.
   */
  @NonNull private static final FeatureFlags2 instance = new FeatureFlags2();

  @NonNull
  @Override
  public String getSpName() {
    return "sp_applocker.sp";
  }

  @NonNull
  public static FeatureFlags2 getInstance() {
    return instance;
  }

  public static final class Companion {
    private Companion() {}

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    @NonNull
    public FeatureFlags2 getSpConfig() {
      return FeatureFlags2.getInstance();
    }

    public boolean isAppLockEnabled() {
      // The lock reads as on until it has been set to false.
      return getSpConfig().getBoolean4(KEY_APP_LOCK_ENABLED, true);
    }

    public void setAppLockEnabled(boolean enable) {
      getSpConfig().putBoolean4(KEY_APP_LOCK_ENABLED, enable);
    }

    public boolean isPasswordType() {
      return getSpConfig().getBoolean4(KEY_APP_PWD_TYPE, false);
    }

    public void setPasswordType(boolean type) {
      getSpConfig().putBoolean4(KEY_APP_PWD_TYPE, type);
    }

    public boolean isHideTrack() {
      return getSpConfig().getBoolean4(KEY_HIDE_TRACK, false);
    }

    public void setHideTrack(boolean hideTrack) {
      getSpConfig().putBoolean4(KEY_HIDE_TRACK, hideTrack);
    }

    /**
     * The vibration, weather-news and first-open flags also default to true, while hide-track and
     * password type default to false.
     */
    public boolean isVibrationEnabled() {
      return getSpConfig().getBoolean4(KEY_VIBRATION, true);
    }

    public void setVibration(boolean vibration) {
      getSpConfig().putBoolean4(KEY_VIBRATION, vibration);
    }

    public void setWeatherNewsOpen(boolean open) {
      getSpConfig().putBoolean4(KEY_WEATHER_NEWS_OPEN, open);
    }

    public boolean isWeatherNewsOpen() {
      return getSpConfig().getBoolean4(KEY_WEATHER_NEWS_OPEN, true);
    }

    public boolean isAppLockFirstOpen() {
      return getSpConfig().getBoolean4(KEY_APP_LOCK_FIRST_OPEN, true);
    }

    public void setAppLockFirstOpen(boolean first) {
      getSpConfig().putBoolean4(KEY_APP_LOCK_FIRST_OPEN, first);
    }

    public boolean hasPassword() {
      // An unset password reads as the empty default, so this is false until setPassword stores a
      // non-empty string.
      return getSpConfig().getString3(KEY_PWD, "").length() > 0;
    }

    @NonNull
    public String getPassword() {
      return getSpConfig().getString3(KEY_PWD, "");
    }

    public void setPassword(@NonNull String password) {
      getSpConfig().putString3(KEY_PWD, password);
    }

    @NonNull
    public String getLastLockedPkg() {
      // Reads an empty string when no package has been saved.
      return getSpConfig().getString3(KEY_LAST_LOCKED_PKG, "");
    }

    public void setLastLockedPkg(@NonNull String pkg) {
      getSpConfig().putString3(KEY_LAST_LOCKED_PKG, pkg);
    }

    public int getReLockOptionIndex() {
      // Both index settings read 0 when nothing is stored.
      return getSpConfig().getInt2(KEY_RE_LOCK_OPTION, 0);
    }

    public void setReLockOptionIndex(int index) {
      getSpConfig().putInt3(KEY_RE_LOCK_OPTION, index);
    }

    public int getDelayReLockIndex() {
      return getSpConfig().getInt2(KEY_DELAY_RE_LOCK_INDEX, 0);
    }

    public void setDelayReLockIndex(int index) {
      getSpConfig().putInt3(KEY_DELAY_RE_LOCK_INDEX, index);
    }
  }

  /**
   * The shared Companion instance, built through the marker constructor with null.
   */
  @NonNull public static final Companion Companion2 = new Companion(
          null);

  /**
   * These strings are the stored keys; renaming one leaves any value saved under the old name
   * unread.
   */
  private static final String KEY_APP_LOCK_ENABLED = "enableAppLock";

  private static final String KEY_APP_PWD_TYPE = "passwordType";

  private static final String KEY_HIDE_TRACK = "hideTrack";

  private static final String KEY_VIBRATION = "vibration";

  private static final String KEY_WEATHER_NEWS_OPEN = "weatherNewsOpen";

  private static final String KEY_APP_LOCK_FIRST_OPEN = "isAppLockFirstOpen";

  private static final String KEY_PWD = "password";

  private static final String KEY_LAST_LOCKED_PKG = "lastLockedPkg";

  private static final String KEY_RE_LOCK_OPTION = "reLockOptionIndex";

  private static final String KEY_DELAY_RE_LOCK_INDEX = "delayReLockIndex";
}
