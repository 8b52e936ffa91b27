package galbetor

import com.calculator.velrevel.base.PreferenceStore

/**
 * Preference files of the vault browser.
 */
object BrowserPrefs {

    /**
     * Flags the browser sets and the download screen reads, e.g.
     * "showDownloadStartOrDownloadClickAD".
     */
    class BrowserFlagPrefs : PreferenceStore() {
        override fun getPreferenceName(): String = "browser_flags"
    }
}
