/*
 * Sets a flag when any shown link with this URL still has no icon. It then saves the icon on the
 * IO dispatcher, requesting a link refresh only when the flag is set.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun faviconSaveTask(
    icon: String,
    fragment: HomeFragment,
    url: String
) {
    var flag = false
    AppLogger.logDebugWithThrowable("HomeFragment", "saveFavicon: $icon")
    fragment.getLinkAdapter()?.getItems()?.forEach {
        val item = it.data.data
        if (item.url == url && it.data.icon.isNullOrEmpty()) {
            flag = true
        }
    }
    withContext(Dispatchers.IO) {
        faviconSaveCoroutine(fragment, url, icon, flag)
    }
}
