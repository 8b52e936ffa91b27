/*
 * Names its preferences store after the KEY constant "is_first_open_recycle".
 */
package galbetor

class FirstOpenRecycleSetting : BaseSharedPrefs() {
    override fun getPrefsName(): String = KEY

    companion object {
        val KEY: String = "is_first_open_recycle"
    }
}
