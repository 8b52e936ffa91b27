/*
 * Supplies the SharedPreferences file name used by the BaseSharedPrefs storage that it extends.
 */
package galbetor

class SpPreferenceConfig(): BaseSharedPrefs() {
    companion object {}

    override fun getPrefsName(): String {
        return "sp_velrevel_pro.sp"
    }
}
