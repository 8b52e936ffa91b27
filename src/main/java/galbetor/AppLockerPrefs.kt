/*
 * Keeps the app lock settings in one shared preferences store, reached through a single instance
 * in the companion object. Each setting is a getter and setter pair over one string key with a
 * fixed default, and a key that was never written reads as that default. The forwarding names near
 * the end reuse the same keys under other names.
 */
package galbetor

class AppLockerPrefs: BaseSharedPrefs() {
    override fun getPrefsName(): String {
        return "sp_applocker.sp"
    }

    companion object {
        fun getInstance(): AppLockerPrefs {
            return sInstance
        }

        /**
         * Created once with the companion object; every static helper below goes through
         * getInstance to this one object.
         */
        private val sInstance = AppLockerPrefs()

        /**
         * Defaults to true, so a fresh install reads as a first open until false is stored.
         */
        fun isAppLockFirstOpen() = getInstance().getBoolean3("isAppLockFirstOpen", true)

        fun setAppLockFirstOpen(isFirstOpen: Boolean) {
            getInstance().putBoolean2("isAppLockFirstOpen", isFirstOpen)
        }

        /**
         * Unset reads as enabled, so locking is on before the switch is ever changed.
         */
        fun isAppLockEnabled() = getInstance().getBoolean3("enableAppLock", true)
        fun setAppLockEnabled(enabled : Boolean) {
            getInstance().putBoolean2("enableAppLock", enabled)
        }

        fun isHideTrack() = getInstance().getBoolean3("hideTrack", false)
        fun setHideTrack(hideTrack : Boolean) {
            getInstance().putBoolean2("hideTrack", hideTrack)
        }

        fun getLastLockedPkg() = getInstance().getString3("lastLockedPkg", "")
        fun setLastLockedPkg(pkg : String) {
            getInstance().putString2("lastLockedPkg", pkg)
        }

        fun isPasswordType() = getInstance().getBoolean3("passwordType", false)
        fun setPasswordType(isPasswordType : Boolean) {
            getInstance().putBoolean2("passwordType", isPasswordType)
        }

        fun getPassword() = getInstance().getString3("password", "")
        fun setPassword(password : String) {
            getInstance().putString2("password", password)
        }

        /**
         * Same key as getPassword; a stored empty string counts as no password, just like a
         * missing one.
         */
        fun hasPassword() = getInstance().getString3("password", "").isNotEmpty()

        fun getReLockOptionIndex() = getInstance().getInt2("reLockOptionIndex", 0)
        fun setReLockOptionIndex(index : Int) {
            getInstance().putInt2("reLockOptionIndex", index)
        }

        fun getDelayReLockIndex() = getInstance().getInt2("delayReLockIndex", 0)
        fun setDelayReLockIndex(index : Int) {
            getInstance().putInt2("delayReLockIndex", index)
        }

        fun isVibration() = getInstance().getBoolean3("vibration", true)
        fun setVibration(enabled : Boolean) {
            getInstance().putBoolean2("vibration", enabled)
        }

        // Names the lock screens use for the same keys.
        val isLockEnabled get() = isAppLockEnabled()
        fun isPinCodeSelected() = isPasswordType()
        fun setIsPasswordType(isPasswordType: Boolean) = setPasswordType(isPasswordType)
        fun isVibrationEnabled() = isVibration()
        fun isStealthModeEnabled() = isHideTrack()
        fun setStealthModeEnabled(enabled: Boolean) = setHideTrack(enabled)
        /**
         * Inverse of hideTrack: with stealth mode on, the pattern path is hidden, and unset shows
         * it.
         */
        fun isPatternPathVisible() = !isHideTrack()
        /**
         * Writes weatherNewsOpen, the key isWeatherNewsOpen reads.
         */
        fun setWeatherShown(shown: Boolean) = setWeatherNewsOpen(shown)
        /**
         * Writes the lastLockedPkg key, so getLastLockedPkg returns the package passed here.
         */
        fun setUnlockedFlag(pkg: String) = setLastLockedPkg(pkg)

        /**
         * The app list marks locked apps with a lock icon instead of a check box when set; unset
         * reads as the check box list.
         */
        fun isLockIconMode() = getInstance().getBoolean3("lockIconMode", false)

        fun isWeatherNewsOpen() = getInstance().getBoolean3("weatherNewsOpen", true)
        fun setWeatherNewsOpen(enabled : Boolean) {
            getInstance().putBoolean2("weatherNewsOpen", enabled)
        }
    }
}
