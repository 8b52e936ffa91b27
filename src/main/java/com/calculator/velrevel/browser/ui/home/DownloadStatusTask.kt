/*
 * Maps a download event's action code to a reaction: 1 may set a saved ad flag, 4 hides and 5
 * shows the home toolbar, and other codes do nothing.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserPrefs

import galbetor.DownloadEvent
import com.renrafen.velrevel.base.model.utils.UiUtils
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.remoteconfig.RemoteConfigHelper

internal fun downloadStatusTask(event: DownloadEvent, fragment: HomeFragment) {
    when (event.action) {
        // download started
        1 -> {
            println("Robin download start")
            // The flag is written only when VIP is unsupported, remote config enables the download
            // manager ad, and a network is present.
            if (!UiUtils.isVipSupported() && RemoteConfigHelper.isBrowserDownloadManagerAd() &&
                NetUtil.hasNetWork(fragment.requireContext())
            ) {
                BrowserPrefs.BrowserFlagPrefs().putBoolean2(
                    "showDownloadStartOrDownloadClickAD", true
                )
            }
        }

        4 -> HomeFragment.forwardSetToolbarVisible(
            fragment,
            false
        )
        5 -> HomeFragment.forwardSetToolbarVisible(
            fragment,
            true
        )
    }
}
