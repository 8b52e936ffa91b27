/*
 * Acts on a download status code. State 1 may preload the ad cache for non-VIP users. State 4
 * calls the fragment's loading setter with false, and state 5 calls it with true. Any other code
 * does nothing.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AdCacheLoader
import galbetor.DownloadStatus
import com.renrafen.velrevel.base.model.utils.VipUtils
import com.renrafen.lib.net.NetUtil
import com.calculator.velrevel.remoteconfig.RemoteConfigManager

internal suspend fun networkDownloadCoroutine(
    state: DownloadStatus,
    fragment: HomeFragment
) {
    when (state.state()) {
        1 -> {
            println("Dana download start")
            // VIP users skip the ad preload entirely, whatever the remote config says.
            if (!VipUtils.isVip()) {
                val config = RemoteConfigManager
                // Preload only for the "C" remote-config group when a network is available
                if (config.getDownloadAdGroup() == "C" && config.isDownloadAdEnabled() &&
                    NetUtil.hasNetWork(fragment.requireContext())
                ) {
                    AdCacheLoader.load(fragment.requireContext())
                }
            }
        }
        4 -> {
            fragment.forwardSetLoading(false)
        }
        5 -> {
            fragment.forwardSetLoading(true)
        }
    }
}
