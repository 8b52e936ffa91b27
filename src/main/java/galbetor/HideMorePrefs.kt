/*
 * Keeps a per-package hidden flag in the "hide_more.sp" store, keyed by "hide_more_" plus the
 * package name.
 */
package galbetor

object HideMorePrefs : BaseSharedPrefs() {
    override fun getPrefsName(): String = "hide_more.sp"

    fun isHidden(pkg: String): Boolean {
        return this.getBoolean3("hide_more_$pkg")
    }

    /**
     * A null package name is ignored, so nothing is written.
     */
    fun setHidden(packageName: String?, hidden: Boolean = true) {
        packageName?.let {
            putBoolean2("hide_more_$it", hidden)
        }
    }

    fun clearHideMore(packageName: String?) {
        packageName?.let {
            remove3("hide_more_$it")
        }
    }
}
