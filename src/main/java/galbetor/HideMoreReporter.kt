/*
 * Sends fixed analytics events for the hide-more feature. The three methods without parameters use
 * the flagged send. The others send the given name or package under the key "name" through the
 * unflagged send.
 */
package galbetor

object HideMoreReporter {
    fun reportListView() {
        AnalyticsManager.sendEventWithFlag("hidemore_list_pv")
    }

    fun reportOpen() {
        AnalyticsManager.sendEventWithFlag("hidemore_open")
    }

    fun reportNoGooglePlay() {
        AnalyticsManager.sendEventWithFlag("hidemore_no_gp")
    }

    fun reportInstallHidden(name: String?) {
        // A null or empty name sends nothing. The other methods that take a name send whatever
        // they receive.
        if (name != null && name.length != 0) {
            AnalyticsManager.sendEventNoFlag("hidemore_install_hidden", mapOf("name" to name))
        }
    }

    fun reportUninstallSuccess(pkg: String) {
        AnalyticsManager.sendEventNoFlag("hidemore_uninstall_success", mapOf("name" to pkg))
    }

    fun reportInstallClick(pkg: String) {
        AnalyticsManager.sendEventNoFlag("hidemore_install_click", mapOf("name" to pkg))
    }

    fun reportInstallSuccess(pkg: String) {
        AnalyticsManager.sendEventNoFlag("hidemore_install_success", mapOf("name" to pkg))
    }
}
