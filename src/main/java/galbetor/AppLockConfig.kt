package galbetor

/**
 * The app locker's settings under the names the older lock screens and trackers use: the same
 * "sp_applocker.sp" file and keys as AppLockerPrefs, which holds them.
 */
class AppLockConfig private constructor() {
    companion object {
        fun getPassword() = AppLockerPrefs.getPassword()
        fun isPasswordType() = AppLockerPrefs.isPasswordType()
        fun isHideTrack() = AppLockerPrefs.isHideTrack()
        fun setHideTrack(hideTrack: Boolean) = AppLockerPrefs.setHideTrack(hideTrack)
        fun isVibrationEnabled() = AppLockerPrefs.isVibration()
        fun isWeatherNewsOpen() = AppLockerPrefs.isWeatherNewsOpen()
        fun setWeatherNewsOpen(open: Boolean) = AppLockerPrefs.setWeatherNewsOpen(open)
        fun setLastLockedPkg(pkg: String) = AppLockerPrefs.setLastLockedPkg(pkg)
        fun setReLockOptionIndex(index: Int) = AppLockerPrefs.setReLockOptionIndex(index)
        fun setDelayReLockIndex(index: Int) = AppLockerPrefs.setDelayReLockIndex(index)
        fun isFirstOpen() = AppLockerPrefs.isAppLockFirstOpen()
        fun setFirstOpen(firstOpen: Boolean) = AppLockerPrefs.setAppLockFirstOpen(firstOpen)

        /** False until a locked set is stored with setLockedAppsSaved(true). */
        fun isLockedAppsSaved() = AppLockerPrefs.getInstance().getBoolean3("lockedAppsSaved", false)
        fun setLockedAppsSaved(saved: Boolean) = AppLockerPrefs.getInstance().putBoolean2("lockedAppsSaved", saved)
    }
}
