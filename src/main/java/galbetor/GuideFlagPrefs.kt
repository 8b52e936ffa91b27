package galbetor

/** Flag that the photos changed while the photo preview was open, so the preview reloads them. */
class GuideFlagPrefs : BaseSharedPrefs() {
    override fun getPrefsName(): String = "guide_flag"

    fun getBoolean(key: String, default: Boolean) = getBoolean3(key, default)

    fun putBoolean(key: String, value: Boolean) = putBoolean2(key, value)

    companion object {
        fun guideKey(): String = "preview_needs_reload"
    }
}
