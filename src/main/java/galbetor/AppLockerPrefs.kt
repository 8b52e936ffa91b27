package galbetor

/**
 * Single shared store backed by the "sp_applocker.sp" file. Every getter falls back to the default
 * shown when its key is unset.
 */
class AppLockerPrefs: BasePrefs() {
    override fun getPrefsName(): String {
        return "sp_applocker.sp"
    }

    companion object {
        fun getInstance(): AppLockerPrefs {
            return sInstance
        }

        private val sInstance = AppLockerPrefs()

        /**
         * Reads true until setAppLockFirstOpen(false) is stored.
         */
        fun isAppLockFirstOpen() = getInstance().getBoolean("isAppLockFirstOpen", true)

        fun setAppLockFirstOpen(isFirstOpen: Boolean) {
            getInstance().putBoolean("isAppLockFirstOpen", isFirstOpen)
        }

        /**
         * App lock counts as on unless it was explicitly turned off.
         */
        fun isAppLockEnabled() = getInstance().getBoolean("enableAppLock", true)
        fun setAppLockEnabled(enabled : Boolean) {
            getInstance().putBoolean("enableAppLock", enabled)
        }

        fun isHideTrack() = getInstance().getBoolean("hideTrack", false)
        fun setHideTrack(hideTrack : Boolean) {
            getInstance().putBoolean("hideTrack", hideTrack)
        }

        fun getLastLockedPkg() = getInstance().getString("lastLockedPkg", "")
        fun setLastLockedPkg(pkg : String) {
            getInstance().putString("lastLockedPkg", pkg)
        }

        fun isPasswordType() = getInstance().getBoolean("passwordType", false)
        fun setPasswordType(isPasswordType : Boolean) {
            getInstance().putBoolean("passwordType", isPasswordType)
        }

        fun getPassword() = getInstance().getString("password", "")
        fun setPassword(password : String) {
            getInstance().putString("password", password)
        }

        /**
         * Reads the same "password" key as getPassword. This is true for any non-empty value.
         */
        fun hasPassword() = getInstance().getString("password", "").isNotEmpty()

        /**
         * Both index getters default to 0 when nothing is saved.
         */
        fun getReLockOptionIndex() = getInstance().getInt("reLockOptionIndex", 0)
        fun setReLockOptionIndex(index : Int) {
            getInstance().putInt("reLockOptionIndex", index)
        }

        fun getDelayReLockIndex() = getInstance().getInt("delayReLockIndex", 0)
        fun setDelayReLockIndex(index : Int) {
            getInstance().putInt("delayReLockIndex", index)
        }

        fun isVibration() = getInstance().getBoolean("vibration", true)
        fun setVibration(enabled : Boolean) {
            getInstance().putBoolean("vibration", enabled)
        }

        fun isWeatherNewsOpen() = getInstance().getBoolean("weatherNewsOpen", true)
        fun setWeatherNewsOpen(enabled : Boolean) {
            getInstance().putBoolean("weatherNewsOpen", enabled)
        }
    }
}
