/*
 * Keeps three test settings in the preferences file named by getPrefsName, through one shared
 * instance. Each property reads with a default and writes straight back under its own key.
 */
package galbetor

class TestConfigStore : BaseSharedPrefs() {

    public override fun getPrefsName(): String = "sp_test.sp"

    companion object {
        private val instance: TestConfigStore = TestConfigStore()

        /**
         * Reads give "A,B,C" while unset.
         */
        var strTip: String
            get() = instance.getString3("StrTip", "A,B,C")
            set(value) = instance.putString2("StrTip", value)
        var testRemoteConfig: String
            get() = instance.getString3("getTestRemoteConfig", "")
            set(value) = instance.putString2("getTestRemoteConfig", value)
        var isTestRemoteConfig: Boolean
            get() = instance.getBoolean3("isTestRemoteConfig", false)
            set(value) = instance.putBoolean2("isTestRemoteConfig", value)
    }
}
