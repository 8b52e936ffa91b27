/*
 * Maps a download event's action code to a reaction in the home fragment: action 1 may set a
 * preferences flag, while 4 and 5 hide and show its circular progress bar.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.BrowserPrefs

import galbetor.DownloadEvent
import galbetor.isVipSupported
import androidx.core.view.isVisible
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

class DownloadStateHandler(
    private val downloadEvent: DownloadEvent,
    private val fragment: HomeFragment
) {
    fun handle() {
        when (downloadEvent.action) {
            1 -> {
                println("Kai download start")
                // The flag is set only when all three conditions hold, and is otherwise left
                // unchanged; requireContext needs the fragment to be attached.
                if (!isVipSupported() && RemoteConfigManager.isBrowserDownloadManagerAdEnabled &&
                    NetUtil.hasNetWork(fragment.requireContext())
                ) {
                    BrowserPrefs.BrowserFlagPrefs().putBoolean("showDownloadStartOrDownloadClickAD", true)
                }
            }

            // Any other code does nothing.
            4 -> fragment.getViewBinding()?.circleProgressBar?.isVisible = false
            5 -> fragment.getViewBinding()?.circleProgressBar?.isVisible = true
        }
    }
}
