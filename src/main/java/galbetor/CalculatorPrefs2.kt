/*
 * Stores calculator-lock tracking values in the shared-preferences file named by PREFS_NAME,
 * through the BaseSharedPrefs accessors. Both first-time flags read true until their setter stores
 * false, so each flips only once. The unlock time reads 0 until setLastUnlockTime stores the
 * current wall-clock milliseconds.
 */
package galbetor

class CalculatorPrefs2 : BaseSharedPrefs() {

    override fun getPrefsName(): String = PREFS_NAME

    companion object {
        private const val PREFS_NAME = "calculator_track"

        private const val KEY_RESET_PWD_FROM = "reset_pwd_from"
        private const val KEY_LAST_UNLOCK_TIME = "last_unlock_time"
        private const val KEY_IS_FIRST_PERMISSION_SUCCESS = "is_first_permission_success"
        private const val KEY_IS_FIRST_SET = "is_first_set"
    }

    /**
     * 重置密码的来源
     */

    fun setResetPwdFrom(from: String) = putString2(KEY_RESET_PWD_FROM, from)

    fun getResetPwdFrom() = getString3(KEY_RESET_PWD_FROM, "")

    /**
     * 设置上次计算器解锁时间
     */
    fun setLastUnlockTime() = putLong2(KEY_LAST_UNLOCK_TIME, System.currentTimeMillis())
    fun getLastUnlockTime() = getLong2(KEY_LAST_UNLOCK_TIME,0)

    fun isFirstPermissionSuccess() = getBoolean3(KEY_IS_FIRST_PERMISSION_SUCCESS, true)

    fun setFirstPermissionSuccess() = putBoolean2(KEY_IS_FIRST_PERMISSION_SUCCESS, false)

    /**
     * 设置密码时是否为第一次设置
     */
    fun isFirstSet() = getBoolean3(KEY_IS_FIRST_SET, true)

    fun setFirstSet() = putBoolean2(KEY_IS_FIRST_SET, false)
}
