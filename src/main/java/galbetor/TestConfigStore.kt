package galbetor

class TestConfigStore : BasePrefs() {

    /**
     * All values live in the "sp_test.sp" preferences file.
     */
    public override fun getPrefsName(): String = "sp_test.sp"

    companion object {
        private val instance: TestConfigStore = TestConfigStore()

        /**
         * Stored keys differ from the property names. Renaming a key orphans values already saved.
         */
        var strTip: String
            get() = instance.getString("StrTip", "A,B,C")
            set(value) = instance.putString("StrTip", value)
        var testRemoteConfig: String
            get() = instance.getString("getTestRemoteConfig", "")
            set(value) = instance.putString("getTestRemoteConfig", value)
        var isTestRemoteConfig: Boolean
            get() = instance.getBoolean("isTestRemoteConfig", false)
            set(value) = instance.putBoolean("isTestRemoteConfig", value)
    }
}
