/*
 * Reacts to a download event by its action code. Code 1 may set a flag to show a download ad, code
 * 4 hides the download UI, code 5 shows it, and any other code does nothing.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserPrefs

import galbetor.AdPolicy
import galbetor.DownloadEvent
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.remoteconfig.RemoteConfig

internal class DownloadStartCheckJob(
    private val download : DownloadEvent,
    private val fragment: HomeFragment
) {
    fun run() {
        when(download.action) {

            1 -> {
                System.out.println("Mira download start")
                // The flag is set only when the user is not ad free, remote config enables
                // download ads, and a network is available.
                if (!AdPolicy.isAdFree()) {
                    if (RemoteConfig.isDownloadAdEnabled() && NetUtil.hasNetWork(fragment.requireContext())) {
                        BrowserPrefs.BrowserFlagPrefs().putBoolean("showDownloadStartOrDownloadClickAD", true)
                    }
                }
            }

            4 ->
                HomeFragment.setDownloadVisible(fragment,false)

            5 ->
                HomeFragment.setDownloadVisible(fragment,true)

        }
    }
}
