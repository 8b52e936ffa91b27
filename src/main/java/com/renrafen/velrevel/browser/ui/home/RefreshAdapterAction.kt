/*
 * A no-argument callback that only confirms the sniff video dialog's download.
 */
package com.renrafen.velrevel.browser.ui.home

class RefreshAdapterAction(
        private val fragment: HomeFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.sniffVideoDialog.confirmDownload()
    }
}
