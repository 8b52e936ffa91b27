/*
 * Looks up the URL through the tab manager on the calling coroutine's dispatcher, logs the result,
 * then on the main thread sets or clears the bookmark icon.
 */
package com.calculator.velrevel.browser.ui.home

import galbetor.AppConfig
import galbetor.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditTextUpdater(
    private val fragment:HomeFragment,
    private val url:String
){
    suspend operator fun invoke() {
        val entity = AppConfig.tabManager.findByKey(url)
        AppLogger.d("HomeFragment", "updateEditText:$url, $entity ")

        val state= ApplyBookmarkState(fragment,entity)
        withContext(Dispatchers.Main){
            state()
        }
    }
}
